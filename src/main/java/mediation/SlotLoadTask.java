/*
 * Runnable that loads one banner slot through the owner's loadSlot with the captured slot values
 * and context, then reports an event under this class's name once loading has been started.
 */
package mediation;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

public final class SlotLoadTask implements Runnable {
    public final BannerLoader owner;
    public final MediationAdSlotValueSet slotValues;
    public final Context context;

    public SlotLoadTask(BannerLoader owner, MediationAdSlotValueSet slotValues, Context context) {
        this.owner = owner;
        this.slotValues = slotValues;
        this.context = context;
    }

    @Override
    public void run() {
        owner.loadSlot(slotValues, context);
        EventReporter.report(SlotLoadTask.class.getName(), context);
    }
}
