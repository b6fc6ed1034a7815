package com.elrorix.photo.editor.effect.makeup.constants;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Universal Image Loader options shared by the screens and adapters.
 */
public class Constants {

    /**
     * The whole photo: turned upright by its EXIF data, never scaled down, not kept in memory.
     */
    public static final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.NONE)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    /**
     * The small menu and sticker images, kept in memory as they are shown again and again.
     */
    public static final DisplayImageOptions optionsadapter = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .build();
}
