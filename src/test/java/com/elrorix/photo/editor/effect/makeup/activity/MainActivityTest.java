/*
 * Drives the app's first screen under Robolectric. One test resolves the launcher activity from
 * the package manager and checks that the pick button shows. The other clicks that button, checks
 * it asks to pick an image from external media, then feeds back first a cancelled and then a
 * successful pick result. The successful result's crop intent goes to CropActivityTest.open, so
 * the whole path from pick to crop layout is checked in one pass.
 */
package com.elrorix.photo.editor.effect.makeup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.elrorix.photo.editor.effect.makeup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The README's start command: launches what the manifest's launcher intent names.
     */
    @Test
    public void startsOnMainActivityFromTheLauncher() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolving the class from the manifest's launch intent, rather than naming MainActivity,
        // makes the test follow whatever the launcher entry points to; asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertTrue(activity instanceof MainActivity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_pick).getVisibility());
    }

    @Test
    public void aPickedPhotoOpensTheCropScreenAndACancelledPickStays() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity screen = shadowOf(activity);
        activity.findViewById(R.id.btn_pick).performClick();
        Intent pick = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // A cancelled result with no data intent must start nothing and must leave the screen
        // open.
        screen.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(screen.getNextStartedActivity());
        assertFalse(activity.isFinishing());

        Uri photo = CropActivityTest.galleryPhoto();
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = screen.getNextStartedActivity();
        // The crop intent carries the picked Uri as a string under the imageuri extra, so
        // comparing toString values checks that the exact Uri is passed on.
        assertEquals(photo.toString(), crop.getStringExtra("imageuri"));
        CropActivity cropScreen = CropActivityTest.open(crop);
        assertEquals(View.VISIBLE, cropScreen.findViewById(R.id.rl_cropper_layout).getVisibility());
    }
}
