/*
 * Runnable that holds a SearchListActivity and a kind. Kind 0 passes the activity to the
 * view-model task on SearchListActivity$initViewModel$1, and any other kind passes it to
 * SearchListActivity.runActivityTask.
 */
package com.hello.sandbox.ui.search;

public final class SearchListTask implements Runnable {
    public final int kind;
    public final SearchListActivity instance;

    public SearchListTask(SearchListActivity searchListActivity, int i) {
        this.kind = i;
        this.instance = searchListActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SearchListActivity$initViewModel$1.runViewModelTask(this.instance);
                return;
            default:
                SearchListActivity.runActivityTask(this.instance);
                return;
        }
    }
}
