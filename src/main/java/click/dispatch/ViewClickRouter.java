package click.dispatch;

import android.view.View;

import com.hello.sandbox.ui.base.BaseAct;
import com.hello.sandbox.ui.guide.FunctionGuideHelper;

import functions.NoArgFunction;

import com.app.hubert.guide.core.Controller;

/**
 * Kind 0 casts subject to NoArgFunction and extra to BaseAct; any other kind casts them to
 * Controller and Runnable, so a mismatched pair fails only on click.
 */
public final class ViewClickRouter implements View.OnClickListener {
    public final int kind;
    public final Object subject;
    public final Object extra;

    public ViewClickRouter(Object subject, Object extra, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BaseAct.handleActionClick((NoArgFunction) subject, (BaseAct) extra, view);
                return;
            default:
                FunctionGuideHelper.onConfirmClick((Controller) subject, (Runnable) extra, view);
        }
    }
}
