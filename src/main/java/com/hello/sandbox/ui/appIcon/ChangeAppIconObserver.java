/*
 * A LiveData Observer shared by several screens: the index given at construction decides which
 * screen's static handler gets each changed value. The stored ObserverCallback and the new value
 * are passed on unchanged, with no cast, so the receiving handler interprets both.
 */
package com.hello.sandbox.ui.appIcon;

import androidx.lifecycle.Observer;

import com.hello.sandbox.ui.file.FileManagerActivity;
import com.hello.sandbox.ui.file.FileSelectActivity;
import com.hello.sandbox.ui.home.MeFrag;
import com.hello.sandbox.ui.search.SearchListActivity;

import callback.ObserverCallback;

// Shared observer; index selects which screen's handler receives the changed value.
public final class ChangeAppIconObserver implements Observer {
    public final int index;
    /**
     * Handed to the handler as is; unlike the click dispatchers, no cast happens here.
     */
    public final ObserverCallback target;

    public ChangeAppIconObserver(ObserverCallback callback, int index) {
        this.index = index;
        this.target = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                ChangeAppIconActivity.onObservedChange(this.target, obj);
                return;
            case 1:
                FileManagerActivity.forwardFeedAdLoadDone(this.target, obj);
                return;
            case 2:
                FileSelectActivity.onObservedChange(this.target, obj);
                return;
            case 3:
                MeFrag.onObservedChange(this.target, obj);
                return;
            // Any index other than 0 to 3 lands on the search list's handler.
            default:
                SearchListActivity.onObservedChange(this.target, obj);
                return;
        }
    }
}
