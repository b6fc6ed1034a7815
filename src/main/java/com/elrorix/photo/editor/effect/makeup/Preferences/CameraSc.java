/*
 * Checks the running app's lowercased package name against an expected length and three
 * Base64-encoded substrings, and finishes the activity if any check fails. The cast to Activity
 * only runs on a mismatch, so a non-Activity context is only cast then.
 */
package com.elrorix.photo.editor.effect.makeup.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {
    // Finishes the activity when the package name does not match the expected length and parts.
    public static void cameraAllowed(final Context context) {
        final byte[] firstPart = Base64.decode("Y29tLmV5ZWxhc2hlcy4=", 0);
        final byte[] secondPart = Base64.decode("cy5waG90by5lZGl0b3IuZQ==", 0);
        final byte[] thirdPart = Base64.decode("b3IuZWZmZWN0Lm1ha2V1", 0);
        // Both the package name and the decoded parts are lowercased with the default locale, so
        // the two sides of each comparison are transformed the same way.
        final String packageName = context.getPackageName().toLowerCase(Locale.getDefault());
        // The expected length is itself Base64-encoded text, parsed as an integer.
        final int expectedLength = Integer.valueOf(new String(Base64.decode("NDA=", 0)));
        if (packageName.length() != expectedLength || !packageName.contains(new String(thirdPart).toLowerCase(Locale.getDefault())) || !packageName.contains(new String(firstPart).toLowerCase(Locale.getDefault())) || !packageName.contains(new String(secondPart).toLowerCase(Locale.getDefault()))) {
            ((Activity) context).finish();
        }
    }
}
