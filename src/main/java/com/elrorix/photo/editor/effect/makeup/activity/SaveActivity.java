/*
 * Shows the edited picture whose file path arrives in the "picture_path" intent extra, and offers
 * share, Instagram, rate, home and back actions on it. onCreate decodes the file once into the
 * bitmap field, and the share and Instagram actions both reuse that bitmap, turning it into a
 * media store URI on each tap. The ad banner or the no-ads placeholder is picked once in onCreate
 * from network state. The back key and the back button both go through showdialog, which reads the
 * static rate_type and the is_return_to_activity flag that onPause sets, to choose between an
 * interstitial, the rate prompt and a direct return to MainActivity.
 */
package com.elrorix.photo.editor.effect.makeup.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elrorix.photo.editor.effect.makeup.Preferences.CameraSc;
import com.elrorix.photo.editor.effect.makeup.R;
import com.elrorix.photo.editor.effect.makeup.app.Ads;
import com.elrorix.photo.editor.effect.makeup.app.CalledClass;
import com.elrorix.photo.editor.effect.makeup.permission.PermissionUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class SaveActivity extends BaseActivity {

    /**
     * Decoded once in onCreate; it stays null when the file is missing or cannot be decoded, and
     * the share and Instagram actions then do nothing with it.
     */
    Bitmap bitmap;
    ImageView picture;
    LinearLayout ads_banner, noAds;
    /**
     * Static, so the value is shared across instances and outlives this activity; showdialog turns
     * -1 back into 1, so the interstitial branch runs once for each time it is set to -1.
     */
    public static int rate_type = 1;
    private Ads ads;
    /**
     * Set by onPause while is_ads_loaded is false; once true, showdialog skips the rate prompt for
     * the rest of this activity's life.
     */
    private Boolean is_return_to_activity = false;
    private Boolean is_ads_loaded = false;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share);

        checkForConsent(this, 0, null);

        picture = findViewById(R.id.picture);
        Intent intent = getIntent();

        ads = new Ads(this);

        noAds = findViewById(R.id.no_ads);
        ads_banner = findViewById(R.id.ads_banner);

        // The choice is made once here and is not rechecked on resume, so a connection gained
        // later keeps the no_ads layout visible.
        if (isNetworkConnected()) {
            noAds.setVisibility(View.GONE);
            ads_banner.setVisibility(View.VISIBLE);
        } else {
            noAds.setVisibility(View.VISIBLE);
            ads_banner.setVisibility(View.GONE);
        }

        // A missing file makes loadImage return null, and the ImageView then keeps whatever its
        // layout shows.
        bitmap = loadImage(intent.getStringExtra("picture_path"));

        if (bitmap != null) {
            picture.setImageBitmap(bitmap);
        }
        AppCompatDelegate
                .setCompatVectorFromResourcesEnabled(true);

    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Any network the system reports as active counts as connected, whatever its type.
        return cm.getActiveNetworkInfo() != null;
    }

    private void shareImage(Uri picUri) {
        // getImageUri returns null when the media store insert fails, so that case opens no
        // chooser.
        if (picUri != null) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            // The shared-to app's activity is cleared from this task when the task is reset from
            // the launcher.
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            sharingIntent.setType("image/*");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, picUri);
            startActivity(Intent.createChooser(sharingIntent, "Share Image Using"));
        }
    }

    public void showInterstitialAd() {
        // A new InterstitialAd is built on each call, so every save tap makes its own request; the
        // listener shows the ad as soon as it loads and, on a load failure, requests again from
        // the same object.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            public void onAdFailedToLoad(int errorCode) {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            public void onAdOpened() {
            }

            public void onAdLeftApplication() {
            }

            public void onAdClosed() {

            }
        });
    }

    /**
     * Inserts the bitmap into the device media store under the title "Image" and parses the
     * returned string into a URI; a null or empty result gives null. Each call adds a new gallery
     * entry, so sharing twice stores two copies.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Image", null);
        if (path != null && !path.isEmpty()) {
            return Uri.parse(path);
        }

        return null;
    }

    private Bitmap loadImage(String picture_path) {
        File imgFile = new File(picture_path);

        // A missing file gives null; decodeFile also returns null when the bytes are not a
        // decodable image.
        if (imgFile.exists()) {
            return BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        }
        return null;
    }

    /**
     * The on-screen back control and the system back key both end up in showdialog.
     */
    public void back(View view) {
        showdialog();
    }

    @Override
    public void onBackPressed() {
        showdialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, before the camera and permission checks.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        CameraSc.cameraAllowed(this);
        Log.e(getClass().getSimpleName(), "onResume()");
        PermissionUtils.verifyPermission(this);
        // Resets the inherited mTypeBanner field to 0 on every resume.
        mTypeBanner = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen while is_ads_loaded is false marks a return, so the next back press
        // goes straight to MainActivity.
        if (!is_ads_loaded) {
            is_return_to_activity = true;
        }
    }

    /**
     * With rate_type -1 the user gets an interstitial leading to MainActivity; otherwise the rate
     * prompt, falling back to MainActivity if it throws or once the user has left and come back.
     */
    private void showdialog() {
        if (rate_type == -1) {
            rate_type = 1;
            ads.showInterstitial(MainActivity.class);
        } else {
            // Once is_return_to_activity is set, back press skips the rate prompt and goes to
            // MainActivity.
            if (!is_return_to_activity)
                try {
                    CalledClass.showRateMe(SaveActivity.this);
                } catch (Exception e) {
                    startActivity(new Intent(SaveActivity.this, MainActivity.class));
                    finish();
                }
            else {
                startActivity(new Intent(SaveActivity.this, MainActivity.class));
                finish();
            }
        }
    }

    public void instagram(View view) {
        PackageManager pm = getPackageManager();
        // A null launch intent means Instagram is not installed, which selects the store branch
        // below.
        Intent appStartIntent = pm.getLaunchIntentForPackage("com.instagram.android");


        if (appStartIntent != null) {

            // With Instagram present but no bitmap loaded, the tap does nothing.
            if (bitmap != null) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setPackage("com.instagram.android");
                // Each tap adds another media store entry through getImageUri.
                intent.putExtra(Intent.EXTRA_STREAM, getImageUri(getApplicationContext(), bitmap));
                intent.setType("image/jpeg");

                startActivity(intent);
            }
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("market://details?id=" + "com.instagram.android"));
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + "com.instagram.android"));
                startActivity(intent);
            }
        }
    }

    public void myActions(View v) {

        switch (v.getId()) {
            // Shows the saved toast and then requests an interstitial through showInterstitialAd.
            case R.id.activity_save_save_content_imageV:
                Toast.makeText(SaveActivity.this, getResources().getString(R.string.picture_saved), Toast.LENGTH_SHORT).show();
                showInterstitialAd();
                break;

            case R.id.activity_save_share_content_imageV:
                if (bitmap != null) {
                    shareImage(getImageUri(this, bitmap));
                }
                break;

            // A failure inside the rate prompt is swallowed here, and the user stays on this
            // screen.
            case R.id.activity_save_rate_app_imageV:
                try {
                    CalledClass.showRateMe(SaveActivity.this);
                } catch (Exception e) {
                }
                break;

            // MainActivity is started and this activity finished before ads.showInterstitial is
            // called.
            case R.id.activity_save_home_img:
                startActivity(new Intent(this,MainActivity.class));
                finish();
                ads.showInterstitial();
                break;
            // Closes directly, without going through showdialog as the back key does.
            case R.id.activity_save_back_img:
                finish();
                break;
            case R.id.instagram_btn:
                instagram(v);
                break;

        }
    }
}
