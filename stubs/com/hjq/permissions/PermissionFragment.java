// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served): a headless
// fragment that asks the system for the permissions and hands the answer to the interceptor.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 1025;

    private ArrayList<String> permissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private boolean requested;

    public static void launch(Activity activity, ArrayList<String> permissions,
                              IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requested) {
            return;
        }
        requested = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int[] results = new int[permissions.size()];
            for (int i = 0; i < results.length; i++) {
                results[i] = XXPermissions.isGranted(getActivity(), permissions.get(i))
                        ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            onRequestPermissionsResult(REQUEST_CODE, permissions.toArray(new String[0]), results);
            return;
        }
        // Every name goes to requestPermissions, including all-files access on Android 11 and up,
        // which that call cannot grant; XXPermissions opens that permission's settings page
        // instead.
        requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        if (requestCode != REQUEST_CODE || interceptor == null) {
            return;
        }
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            (results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(names[i]);
        }
        IPermissionInterceptor interceptor = this.interceptor;
        OnPermissionCallback callback = this.callback;
        this.interceptor = null;
        if (!granted.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, permissions, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            interceptor.deniedPermissionRequest(activity, permissions, denied,
                    XXPermissions.isDoNotAskAgainPermissions(activity, denied), callback);
        }
        interceptor.finishPermissionRequest(activity, permissions, false, callback);
        activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
