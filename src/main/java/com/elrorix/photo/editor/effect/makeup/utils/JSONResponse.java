package com.elrorix.photo.editor.effect.makeup.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON descriptions of clip art that EditActivity.AddClipArt places on the photo.
 */
public class JSONResponse {

    /**
     * The sticker at path, centred ("x", "y") and a third of the frame's width wide ("size"),
     * each as a fraction of the photo frame.
     */
    public static JSONObject getDefaultClipArt(String path) {
        try {
            // On a 900x600 frame this gives a sticker 297 pixels square, centred at (450, 300).
            return new JSONObject().put("path", path).put("x", 0.5).put("y", 0.5).put("size", 0.33);
        } catch (JSONException e) {
            // put throws only for a null name or a non-finite number, neither of which is given.
            throw new IllegalStateException(e);
        }
    }
}
