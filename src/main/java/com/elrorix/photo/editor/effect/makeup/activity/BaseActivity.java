package com.elrorix.photo.editor.effect.makeup.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.elrorix.photo.editor.effect.makeup.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Base of the app's screens: holds the crop handed from CropActivity to EditActivity, and the
 * screen's banner ad step.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Static, so the crop outlives CropActivity, which finishes as it opens the editor.
     */
    private static Bitmap finalCropedImage;

    /**
     * The banner type of the screen's last ad step.
     */
    public int mTypeBanner;

    /**
     * Replaces the one crop held for the whole process; the previous bitmap is dropped, not
     * recycled.
     */
    public static void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }

    /**
     * Null until a crop has been set, as the static field starts null.
     */
    public static Bitmap getFinalCropedImage() {
        return finalCropedImage;
    }

    /**
     * Keeps the banner type and loads a banner into the screen's ads_banner, so the content view
     * must be set first. A null listener means none.
     */
    public void checkForConsent(Context context, int typeBanner, AdListener listener) {
        mTypeBanner = typeBanner;
        AdView adView = new AdView(context);
        // The listener is set before loadAd so that it hears the outcome of this request.
        adView.setAdListener(listener);
        ((ViewGroup) findViewById(R.id.ads_banner)).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
