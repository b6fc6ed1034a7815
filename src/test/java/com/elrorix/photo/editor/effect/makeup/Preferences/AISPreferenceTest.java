/*
 * Robolectric tests of AISPreference. A 7x5 Bitmap must keep its size through serializeBitmap and
 * deserializeBitmap, and null must deserialize to null. remove and clear are checked on the
 * one-file-per-key storage in the aisPreferece folder under the app's external files.
 */
package com.elrorix.photo.editor.effect.makeup.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AISPreferenceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bitmapComesBackFromItsBytesAtTheSameSize() {
        AISPreference preference = AISPreference.getInstance(context);
        Bitmap back = preference.deserializeBitmap(preference.serializeBitmap(Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888)));
        assertEquals(7, back.getWidth());
        assertEquals(5, back.getHeight());
        assertNull(preference.deserializeBitmap(null));
    }

    @Test
    public void removeDeletesOnlyTheKeysFileAndClearEmptiesTheFolder() throws Exception {
        AISPreference preference = AISPreference.getInstance(context);
        // The folder name is spelled exactly as the storage uses it.
        File folder = new File(context.getExternalFilesDir(null), "aisPreferece");
        File a = new File(folder, "a.txt");
        File b = new File(folder, "b.txt");
        // The files are created directly, so remove is tested on files named after the key plus
        // .txt.
        assertTrue(a.createNewFile() && b.createNewFile());

        // A key with no file must be passed over without an exception.
        preference.remove("a", "missing");
        assertFalse(a.exists());
        assertTrue(b.exists());

        preference.clear();
        // clear must leave the folder in place, since listFiles returns null for a missing folder.
        assertEquals(0, folder.listFiles().length);
    }
}
