/*
 * Client for the Cast API. Its static block builds the shared ApiSpec once, from a new key and
 * CastClientFactory options. registerNamespaces wraps a NamespaceRegistrationCall in an ApiCall
 * that requires the CastFeatures.PRIMARY feature and does not auto-resolve, then schedules it
 * through ApiClientBase and returns the resulting Operation.
 */
package cast;

import android.content.Context;

import com.google.android.gms.common.Feature;

import apis.ApiClientBase;
import apis.ApiSpec;
import calls.ApiCall;
import castapi.CastFeatures;
import tasks.Operation;

public final class CastClient extends ApiClientBase {
    public static final CastClientFactory apiOptions;

    public static final ApiSpec castApi;

    static {
        ApiSpec.Key clientKey = new ApiSpec.Key<>();
        apiOptions = new CastClientFactory();
        castApi = new ApiSpec<>("CastApi.API", apiOptions, clientKey);
    }

    public CastClient(Context context) {
        super(context, castApi, ApiSpec.Options.NONE, ApiClientBase.Config.DEFAULT);
    }

    public final Operation registerNamespaces(String[] namespaces) {
        ApiCall.Builder builder = new ApiCall.Builder<>();
        builder.action = new NamespaceRegistrationCall(this, namespaces);
        builder.features = new com.google.android.gms.common.Feature[] { CastFeatures.PRIMARY };
        builder.autoResolve = false;
        builder.methodKey = 8425;

        return schedule(0, builder.build());
    }
}
