/*
 * Reports the result of SDK start to the adapter configuration: 1 on success, 0 on failure, with
 * the captured start time and the time the callback arrives, so the configuration gets both ends
 * of the init interval.
 */
package mediation;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtInitListener implements GDTAdSdk.OnStartListener {
    public final GdtAdapterConfiguration adapterConfig;
    public final long startTime;

    public GdtInitListener(GdtAdapterConfiguration configuration, long startTime) {
        this.adapterConfig = configuration;
        this.startTime = startTime;
    }

    @Override
    public void onStartSuccess() {
        long endTime = System.currentTimeMillis();
        adapterConfig.notifyInitTime(1, startTime, endTime);
    }

    @Override
    public void onStartFailed(Exception exception) {
        long endTime = System.currentTimeMillis();
        adapterConfig.notifyInitTime(0, startTime, endTime);
    }
}
