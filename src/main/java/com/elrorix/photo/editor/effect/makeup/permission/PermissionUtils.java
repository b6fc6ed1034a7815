package com.elrorix.photo.editor.effect.makeup.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

/**
 * Runtime permission requests.
 */
public class PermissionUtils {

    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Asks for the storage permissions when any of them is not granted; does nothing otherwise.
     */
    public static void verifyPermission(Activity activity) {
        // Stops at the first permission that is missing and asks for both at once.
        for (String permission : STORAGE) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // The answer comes back to the activity's onRequestPermissionsResult with request
                // code 1.
                ActivityCompat.requestPermissions(activity, STORAGE, 1);
                return;
            }
        }
    }
}
