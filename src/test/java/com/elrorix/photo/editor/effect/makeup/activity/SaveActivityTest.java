/*
 * Exercises the screen that shows a finished picture, which it is given as a file path in the
 * picture_path extra. Each test builds a fresh activity through open, which also drains the main
 * looper. The tap helper clicks a button, drains the looper again and pops the next started
 * intent, so each check sees what its own click started. The tests cover the picture and its
 * buttons, the ad banner versus the offline panel, the back key with the static
 * SaveActivity.rate_type, a path to no file, and the storage permission request.
 */
package com.elrorix.photo.editor.effect.makeup.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elrorix.photo.editor.effect.makeup.R;
import com.elrorix.photo.editor.effect.makeup.customlibs.rateme.RateMeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SaveActivity open(String picturePath) {
        SaveActivity activity = Robolectric.buildActivity(SaveActivity.class,
                new Intent(app, SaveActivity.class).putExtra("picture_path", picturePath)).setup().get();
        // Runs tasks posted to the main thread during setup, so the views and dialogs they produce
        // are in place before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private SaveActivity openPicture() throws Exception {
        return open(CropActivityTest.photoFile());
    }

    private static Intent tap(SaveActivity activity, int button) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the oldest unread started intent off the shadow's queue, or
        // returns null when there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static boolean rateDialogShows(SaveActivity activity) {
        // This is null when no fragment was added under this tag; otherwise the fragment's dialog
        // tells whether the dialog is on screen.
        RateMeDialog dialog = (RateMeDialog) activity.getFragmentManager().findFragmentByTag("custom-dialog");
        return dialog != null && dialog.getDialog().isShowing();
    }

    /**
     * The package check finishes the screen on resume; its buttons still work behind it.
     */
    @Test
    public void showsThePictureBehindThePackageCheckAndItsButtonsWork() throws Exception {
        SaveActivity activity = openPicture();
        assertTrue(activity.isFinishing());
        ImageView picture = activity.findViewById(R.id.picture);
        assertEquals(400, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        assertTrue(picture.getHeight() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ads_banner).getVisibility());

        tap(activity, R.id.activity_save_save_content_imageV);
        assertEquals(activity.getString(R.string.picture_saved), ShadowToast.getTextOfLatestToast());

        Intent chooser = tap(activity, R.id.activity_save_share_content_imageV);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));

        Intent store = tap(activity, R.id.instagram_btn);
        assertEquals("market://details?id=com.instagram.android", store.getDataString());

        Intent home = tap(activity, R.id.activity_save_home_img);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        tap(activity, R.id.activity_save_rate_app_imageV);
        assertTrue(rateDialogShows(activity));
    }

    @Test
    public void offlineShowsTheNoAdsPanelInsteadOfTheBanner() throws Exception {
        LinearLayout banner = openPicture().findViewById(R.id.ads_banner);
        // On the default shadow network the banner holds exactly one child view; the second half
        // of this test shows it hidden when offline.
        assertEquals(1, banner.getChildCount());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes every activity built later in this test see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SaveActivity offline = openPicture();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.no_ads).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.ads_banner).getVisibility());
    }

    @Test
    public void backKeyShowsTheRateDialogOrWithRateTypeMinusOneGoesHome() throws Exception {
        // Storage is granted up front; without the grant, the activity asks for permission, as the
        // last test shows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<SaveActivity> controller = Robolectric.buildActivity(SaveActivity.class,
                new Intent(app, SaveActivity.class).putExtra("picture_path", CropActivityTest.photoFile())).setup();
        SaveActivity activity = controller.get();
        // rate_type is static, so the test sets it here rather than relying on whatever an earlier
        // test left in it.
        SaveActivity.rate_type = 1;
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rateDialogShows(activity));

        // With -1, the back key goes to MainActivity instead, and the activity sets rate_type back
        // to 1 on the way.
        SaveActivity.rate_type = -1;
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, SaveActivity.rate_type);

        // After a pause and resume, back again goes straight to MainActivity, even though
        // rate_type is now 1.
        controller.pause().resume();
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPathToNoFileLeavesThePictureEmpty() {
        // The test never creates this file, so the path names nothing and the picture view stays
        // without a drawable.
        SaveActivity activity = open(new File(app.getCacheDir(), "none.png").getPath());
        assertNull(((ImageView) activity.findViewById(R.id.picture)).getDrawable());
    }

    @Test
    public void storagePermissionIsAskedForOnlyWhenNotGranted() throws Exception {
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        SaveActivity asking = openPicture();
        // assertArrayEquals checks order, so the request must list read before write.
        assertArrayEquals(storage, shadowOf(asking).getLastRequestedPermission().requestedPermissions);

        shadowOf(app).grantPermissions(storage);
        // Each openPicture call builds a new activity, so null here means that new activity made
        // no request at all.
        assertNull(shadowOf(openPicture()).getLastRequestedPermission());
    }
}
