/*
 * Observes a value stream and, on each change, routes the new value with a stored callback to a
 * handler chosen by an integer mode fixed at construction. Modes 0 to 2 pass both to static
 * helpers on other screens. Mode 3 and every other mode invoke the callback with the value
 * directly.
 */
package com.hello.sandbox.ui.file;

import androidx.lifecycle.Observer;

import com.hello.sandbox.ui.home.HomeFrag;
import com.hello.sandbox.ui.search.SearchListActivity;

import function.ValueCallback;

import top.drararen.blackboxa.view.apps.AppsFragment;
import top.drararen.blackboxa.view.list.ListActivity;

public final class CallbackObserver implements Observer {
    public final int mode;
    public final ValueCallback callback;

    @Override
    public final void onChanged(Object obj) {
        // Any mode outside 0 to 3, such as 7 or a negative number, lands in the default branch and
        // calls the callback directly.
        switch (this.mode) {
            case 0:
                ToolKitFragment.invokeOnFilesLoaded(this.callback, obj);
                return;
            case 1:
                HomeFrag.dispatchInitDataEvent13(this.callback, obj);
                return;
            case 2:
                SearchListActivity.deliverObservedValue(this.callback, obj);
                return;
            case 3: {
                ValueCallback appsCallback = this.callback;
                AppsFragment.Companion companion = AppsFragment.Companion;
                appsCallback.invoke(obj);
                return;
            }
            default: {
                ValueCallback listCallback = this.callback;
                int requestCode = ListActivity.REQUEST_CODE;
                listCallback.invoke(obj);
                return;
            }
        }
    }

    public CallbackObserver(ValueCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }
}
