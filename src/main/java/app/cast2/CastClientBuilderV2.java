/*
 * Builds a DeviceClientV2 from the same CastApi.Options as CastClientBuilder, after requiring them
 * to be non-null. Unlike that builder, it passes the options' listener and extras but not flags.
 * It keeps 0 as the fifth argument and forwards both connection callbacks.
 */
package app.cast2;

import android.content.Context;
import android.os.Looper;

import app.api.ApiConnection;
import app.api.ApiSpec;
import app.castinternal.DeviceClientV2;
import app.commoninternal.Checks;
import app.commoninternal.ClientConfig;

public final class CastClientBuilderV2 extends ApiSpec.ClientBuilder {
    @Override
    public final ApiSpec.ApiClient buildClient(Context context, Looper looper, ClientConfig settings, Object o, ApiConnection.ConnectedCallbacks connectedCallbacks, ApiConnection.FailedListener connectionFailedListener) {
        CastApi.Options castOptions = (CastApi.Options) o;
        Checks.checkNotNull(castOptions, "Setting the API options is required.");
        return new DeviceClientV2(context, looper, settings, castOptions.device, 0,
                castOptions.listener,
                castOptions.extras, connectedCallbacks, connectionFailedListener);
    }
}
