/*
 * Bundle callback that completes the held CompletionSource with each Bundle it receives, as
 * ResultBundleCallback and StatusBundleCallback also do.
 */
package cast;

import android.os.Bundle;

import tasks.CompletionSource;

public final class ErrorBundleCallback extends BundleCallbackStub {
    public final CompletionSource callback;

    public ErrorBundleCallback(CompletionSource promiseHolder) {
        super();
        this.callback = promiseHolder;
    }

    @Override
    public final void onBundleReceived(Bundle result) {
        callback.setResult(result);
    }
}
