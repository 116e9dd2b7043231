/*
 * Holds one analytics event as public, mutable string fields covering the user, page, event
 * timing, location, app build, device, experiment and referral, which callers set directly. Only
 * serverTimestamp and ip start as empty strings; every other field stays null until assigned.
 * toString prints every field under a snake_case key with its value in single quotes, in
 * declaration order.
 */
package app.analytics;

public final class PointEvent {
    public String userId;
    public String eventName;
    public String pageName;
    public String eventType;
    /**
     * Starts empty rather than null, so toString shows '' here until the field is set.
     */
    public String serverTimestamp="";
    public String clientTimestamp;
    public String lng;
    public String lat;
    /**
     * Defaults to an empty string, like serverTimestamp.
     */
    public String ip = "";
    public String appName;
    public String appVersion;
    public String appBuildVersion;
    public String sdkVersion;
    public String platform;
    public String platformVersion;
    public String deviceBrand;
    public String deviceModel;
    public String deviceId;
    public String guestId;
    public String kwargs;
    public String abTestId;
    public String refer;
    public String clientId;

    @Override
    public final String toString() {
        // String concatenation prints a null field as null inside the quotes, so an unset field
        // and the literal text "null" look the same in this output.
        return "PointEvent{" +
                "user_id='" + userId + '\'' +
                ", event_name='" + eventName + '\'' +
                ", page_name='" + pageName + '\'' +
                ", event_type='" + eventType + '\'' +
                ", server_timestamp='" + serverTimestamp + '\'' +
                ", client_timestamp='" + clientTimestamp + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", ip='" + ip + '\'' +
                ", app_name='" + appName + '\'' +
                ", app_version='" + appVersion + '\'' +
                ", app_build_version='" + appBuildVersion + '\'' +
                ", sdk_version='" + sdkVersion + '\'' +
                ", platform='" + platform + '\'' +
                ", platform_version='" + platformVersion + '\'' +
                ", device_brand='" + deviceBrand + '\'' +
                ", device_model='" + deviceModel + '\'' +
                ", device_id='" + deviceId + '\'' +
                ", guest_id='" + guestId + '\'' +
                ", kwargs='" + kwargs + '\'' +
                ", ab_test_id='" + abTestId + '\'' +
                ", refer='" + refer + '\'' +
                ", client_id='" + clientId + '\'' +
                '}';
    }
}
