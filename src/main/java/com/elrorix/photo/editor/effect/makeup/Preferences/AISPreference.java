/*
 * Manages a directory named aisPreferece under the app's external files directory, and converts
 * bitmaps to and from PNG bytes. The constructor and getInstance both store the given context in a
 * shared static field and recreate the directory. Because of that, each getInstance call repoints
 * the static file at the latest context even when the singleton already exists. remove deletes
 * key.txt files in that directory, and clear deletes every entry listed there.
 */
package com.elrorix.photo.editor.effect.makeup.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {

    private static Context context;

    static File prefFile;
    static AISPreference aisPreference;

    public AISPreference(Context context) {
        AISPreference.context = context;
        prefFile = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
    }

    public static AISPreference getInstance(Context context) {
        AISPreference.context = context;
        if (aisPreference == null) {
            aisPreference = new AISPreference(context);
        }
        prefFile = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
        return aisPreference;
    }

    public byte[] serializeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new
                ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 is ignored and the bytes reproduce the
        // pixels exactly.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    public Bitmap deserializeBitmap(byte[] blob) {
        // Null input yields null, and bytes BitmapFactory cannot decode also yield null.
        if (blob != null) {
            return BitmapFactory.decodeByteArray(blob, 0,
                    blob.length);

        }
        return null;
    }

    public void remove(String... keys) {
        for (String key : keys) {
            // Each key maps to a file named key plus .txt, and keys with no file are skipped.
            File f = new File(prefFile, key + ".txt");
            if (f.exists()) {
                f.delete();
            }
        }
    }

    public void clear() {
        File[] listFiles = prefFile.listFiles();
        for (File f : listFiles) {
            f.delete();
        }
    }

}
