/*
 * Checks runtime permissions for a fragment and asks the system only for those not yet granted,
 * returning true when nothing needs asking. When a request is made, the answer arrives later in
 * that fragment's onRequestPermissionsResult with the same request code.
 */
package com.pelrivo.android.library.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.HashSet;
import java.util.Set;

public class PermissionHelper {

    /**
     * Created eagerly and never replaced, so getInstance always returns this one object.
     */
    private static final PermissionHelper instance = new PermissionHelper();

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        synchronized (instance) {
            return instance;
        }
    }

    private boolean permissionGranted(Activity activity, String permission) {
        return ActivityCompat.checkSelfPermission(activity.getApplicationContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * For CAMERA, CAMERA, LOCATION with only CAMERA granted, one request for LOCATION is made and
     * false returned; no arguments returns true. The fragment must be attached, since
     * getActivity() is dereferenced.
     */
    private boolean requestPermission(Fragment fragment, int requestCode, String... permission) {
        Set<String> toRequest = new HashSet<>();

        for (String name : permission) {
            boolean granted = permissionGranted(fragment.getActivity(), name);
            if (!granted && !toRequest.contains(name)) {
                toRequest.add(name);
            }
        }

        if (toRequest.size() > 0) {
            String[] requests = toRequest.toArray(new String[toRequest.size()]);
            fragment.requestPermissions(requests, requestCode);
            return false;
        } else {
            return true;
        }
    }

    public boolean askAndRequestPermission(Fragment fragment, int requestCode, String... permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return requestPermission(fragment, requestCode, permission);
        } else {
            return true;
        } //below 23 no permission dialog is necessary
    }
}
