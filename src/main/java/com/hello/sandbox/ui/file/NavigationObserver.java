/*
 * Observes a value stream and, on each change, hands the new value to one of several screen
 * handlers chosen by a mode fixed at construction. Modes 0 to 5 pass the target, cast to
 * ValueCallback, to static helpers, and mode 6 invokes that callback directly.
 */
package com.hello.sandbox.ui.file;

import androidx.lifecycle.Observer;

import com.flyjingfish.openimagelib.BaseInnerFragment;
import com.hello.sandbox.ui.home.BaseHomeFrag;
import com.hello.sandbox.ui.home.HomeFrag;
import com.hello.sandbox.ui.home.MeFrag;
import com.hello.sandbox.ui.search.SearchListActivity;

import function.ValueCallback;

import top.drararen.blackboxa.view.apps.AppsFragment;

public final class NavigationObserver implements Observer {
    public final int mode;
    public final Object target;

    public NavigationObserver(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        // The target is cast inside each branch, so a target whose type doesn't fit its mode fails
        // with ClassCastException only when a value arrives, not at construction.
        switch(this.mode) {
            case 0:
                FileManagerActivity.forwardExportOutDone((ValueCallback)this.target, o);
                break;
            case 1:
                FileSelectActivity.forwardObservedValue((ValueCallback)this.target, o);
                break;
            case 2:
                BaseHomeFrag.dispatchMarketIntent((ValueCallback)this.target, o);
                break;
            case 3:
                HomeFrag.dispatchInitDataEvent14((ValueCallback)this.target, o);
                break;
            case 4:
                MeFrag.forwardObservedValue((ValueCallback)this.target, o);
                break;
            case 5:
                SearchListActivity.forwardObservedValue((ValueCallback)this.target, o);
                break;
            case 6: {
                AppsFragment.Companion companion = AppsFragment.Companion;
                ValueCallback callback = (ValueCallback)this.target;
                callback.invoke(o);
                break;
            }
            // Any mode above 6 or below 0 treats the target as a BaseInnerFragment and the value
            // as a String.
            default:
                BaseInnerFragment.f((BaseInnerFragment)this.target, (String)o);
        }
    }
}
