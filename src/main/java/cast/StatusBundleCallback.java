/*
 * Bundle callback that passes every received Bundle straight into its CompletionSource via
 * setResult.
 */
package cast;

import android.os.Bundle;

import tasks.CompletionSource;

public final class StatusBundleCallback extends BundleCallbackStub {
    public final CompletionSource callback;

    public StatusBundleCallback(CompletionSource callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onBundleReceived(Bundle result) {
        callback.setResult(result);
    }
}
