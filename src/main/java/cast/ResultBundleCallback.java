/*
 * Bundle callback that completes the CompletionSource given at construction with each Bundle it
 * receives, doing no other processing.
 */
package cast;

import android.os.Bundle;

import tasks.CompletionSource;

public final class ResultBundleCallback extends BundleCallbackStub {
    public final CompletionSource callback;

    public ResultBundleCallback(CompletionSource callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onBundleReceived(Bundle result) {
        CompletionSource resultHolder = callback;
        resultHolder.setResult(result);
    }
}
