/*
 * Reports whether every listed runtime permission is granted for a context, returning false at the
 * first one that is not.
 */
package com.pelrivo.library.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /**
     * check permission
     * @param context
     * @return true: if permissions was granted
     */
    public static boolean arePermissionsGranted(Context context, String[] permissionsToGrant) {
        // A null array is treated as nothing to grant and yields true, as does an empty one.
        if (permissionsToGrant == null) {
            return true;
        }

        for (String permission : permissionsToGrant) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
