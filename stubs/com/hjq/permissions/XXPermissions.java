// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served): checks and
// requests runtime permissions through PermissionFragment and the given interceptor.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private static final IPermissionInterceptor DEFAULT_INTERCEPTOR = new IPermissionInterceptor() {
    };

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            for (String name : expand(permission)) {
                if (!this.permissions.contains(name)) {
                    this.permissions.add(name);
                }
            }
        }
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        return permission(permissions.toArray(new String[0]));
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        IPermissionInterceptor interceptor = this.interceptor != null ? this.interceptor : DEFAULT_INTERCEPTOR;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isGranted(activity, permissions)) {
            interceptor.grantedPermissionRequest(activity, permissions, permissions, true, callback);
            interceptor.finishPermissionRequest(activity, permissions, true, callback);
            return;
        }
        interceptor.launchPermissionRequest(activity, permissions, callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            // Only all-files access gets its own check here; XXPermissions also checks other
            // special permissions, such as drawing over other apps, through their own system
            // settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                if (!android.os.Environment.isExternalStorageManager()) {
                    return false;
                }
                continue;
            }
            for (String name : expand(permission)) {
                if (context.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    // Below R all-files access is the pair of legacy storage permissions.
    private static List<String> expand(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return Arrays.asList("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        return Arrays.asList(permission);
    }

    public static boolean isDoNotAskAgainPermissions(Activity activity, List<String> permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                    && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        // The permissions argument is ignored: this stub always opens the app's details page,
        // unlike XXPermissions, which opens the settings page that matches special permissions
        // such as all-files access.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
