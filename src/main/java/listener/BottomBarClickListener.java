package listener;

import android.view.View;

import com.hello.sandbox.view.FakeHomeView;

/**
 * Click handler of FakeHomeView's tabs; kind 9 selects the tool kit tab.
 */
public final class BottomBarClickListener implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public BottomBarClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 9) {
            FakeHomeView.selectToolKitTab((FakeHomeView) target, v);
        }
    }
}
