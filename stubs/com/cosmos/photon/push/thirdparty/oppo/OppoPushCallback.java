// Stand-in for the Photon push SDK's OPPO channel callback (com.cosmos.photon.push.thirdparty.oppo):
// the results of the OPPO push commands, one method each.
package com.cosmos.photon.push.thirdparty.oppo;

import java.util.List;

public interface OppoPushCallback {

    void onRegister(int code, String registerId);

    void onUnRegister(int code);

    void onSetAliases(int code, List<?> aliases);

    void onGetAliases(int code, List<?> aliases);

    void onUnsetAliases(int code, List<?> aliases);

    void onSetTags(int code, List<?> tags);

    void onGetTags(int code, List<?> tags);

    void onUnsetTags(int code, List<?> tags);

    void onSetPushTime(int code, String pushTime);

    void onSetUserAccounts(int code, List<?> accounts);

    void onGetUserAccounts(int code, List<?> accounts);

    void onUnsetUserAccounts(int code, List<?> accounts);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);
}
