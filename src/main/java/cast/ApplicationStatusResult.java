/*
 * Holds the outcome of connecting to a receiver application: a status, the application's metadata
 * and name, a session id and whether the application was launched. The constructor only stores its
 * five arguments in final fields, and each getter that CastServices.ConnectionResult requires
 * returns the matching field unchanged.
 */
package cast;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.api.Status;

import castapi.CastServices;

public final class ApplicationStatusResult implements CastServices.ConnectionResult {
    public final Status status;
    public final boolean wasLaunched;
    public final String applicationName;
    public final ApplicationMetadata applicationMetadata;
    public final String sessionId;

    /**
     * applicationName and sessionId are both Strings, so swapping them at a call site compiles but
     * stores each value in the other field.
     */
    public ApplicationStatusResult(Status status, ApplicationMetadata applicationMetadata, String applicationName, String sessionId, boolean wasLaunched) {
        this.status = status;
        this.applicationMetadata = applicationMetadata;
        this.applicationName = applicationName;
        this.sessionId = sessionId;
        this.wasLaunched = wasLaunched;
    }

    @Override
    public final Status getStatus() {
        return status;
    }

    @Override
    public final boolean getWasLaunched() {
        return wasLaunched;
    }

    @Override
    public final String getApplicationName() {
        return applicationName;
    }

    @Override
    public final ApplicationMetadata getApplicationMetadata() {
        return applicationMetadata;
    }

    @Override
    public final String getSessionId() {
        return sessionId;
    }
}
