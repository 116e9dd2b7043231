/*
 * Creates the DeviceClient for the Cast API from the untyped options object passed to buildClient.
 * The options are cast to CastApi.Options and must be non-null. The device, extras and flags are
 * then passed with both connection callbacks to the new client, with 0 as the fifth argument.
 */
package app.cast2;

import android.content.Context;
import android.os.Looper;

import app.api.ApiConnection;
import app.api.ApiSpec;
import app.castinternal.DeviceClient;
import app.commoninternal.Checks;
import app.commoninternal.ClientConfig;

public final class CastClientBuilder extends ApiSpec.ClientBuilder {
    @Override
    public final ApiSpec.ApiClient buildClient(Context context, Looper looper, ClientConfig settings, Object o, ApiConnection.ConnectedCallbacks connectedCallbacks, ApiConnection.FailedListener connectionFailedListener) {
        CastApi.Options castOptions = (CastApi.Options) o;
        Checks.checkNotNull(castOptions, "Setting the API options is required.");
        return new DeviceClient(context, looper, settings, castOptions.device, 0,
                castOptions.extras,
                castOptions.flags, connectedCallbacks, connectionFailedListener);
    }
}
