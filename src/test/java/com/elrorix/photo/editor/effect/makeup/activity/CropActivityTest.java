/*
 * Drives CropActivity under Robolectric with one 400x300 photo, given as either a file path or a
 * content Uri registered on the shadow ContentResolver; both arrive in the imageuri extra. The
 * tests check that the cropper shows, that the ratio menu has twelve entries, and that saving
 * stores a crop of the chosen ratio in BaseActivity, starts EditActivity and finishes. They also
 * check that the close button finishes.
 */
package com.elrorix.photo.editor.effect.makeup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elrorix.photo.editor.effect.makeup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A 400x300 photo, as PNG bytes.
     */
    static byte[] photo() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the decoded photo keeps its 400x300 size, a 4:3 ratio.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * The photo written to a file, as a path.
     */
    static String photoFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(photo());
        }
        return file.getPath();
    }

    /**
     * Lets a content Uri of the photo be read, as the gallery's would be.
     */
    static Uri galleryPhoto() {
        // A content Uri that resolves only through the shadow registration below.
        Uri uri = Uri.parse("content://gallery/photos/7");
        final byte[] photo = photo();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(photo));
        return uri;
    }

    static CropActivity open(Intent intent) {
        // setup runs the activity through create, start, resume and becoming visible. Idling the
        // main looper then runs any work the activity posted.
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private CropActivity open(String imageuri) {
        return open(new Intent(app, CropActivity.class).putExtra("imageuri", imageuri));
    }

    private static void tap(RecyclerView menu, int position) {
        // Scrolling first makes the row bound, since findViewHolderForAdapterPosition returns null
        // for an unbound position.
        menu.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private float savedCropRatio(CropActivity activity) {
        // Saving stores the crop in BaseActivity's static field, where its width-to-height ratio
        // is read.
        activity.findViewById(R.id.saveBtn).performClick();
        Bitmap crop = BaseActivity.getFinalCropedImage();
        return crop.getWidth() * 1f / crop.getHeight();
    }

    @Test
    public void cropsAPhotoFileToTheChosenRatioAndOpensTheEditor() throws Exception {
        CropActivity activity = open(photoFile());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());
        RecyclerView menu = activity.findViewById(R.id.BottomMenuRecycleView);
        // Twelve, matching MenuLoad's crop list.
        assertEquals(12, menu.getAdapter().getItemCount());

        // Position 10 is the "16:9" entry. The 0.03 tolerance allows for whole-pixel crop sizes.
        tap(menu, 10);
        assertEquals(16f / 9, savedCropRatio(activity), 0.03);
        // The shadow application records the activities that were started.
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void freeRatioLetsTheCropFollowThePhoto() throws Exception {
        CropActivity activity = open(galleryPhoto().toString());
        RecyclerView menu = activity.findViewById(R.id.BottomMenuRecycleView);
        // Picking 16:9 and then Free must drop the fixed ratio, so the crop returns to the photo's
        // own 4:3.
        tap(menu, 10);
        tap(menu, 0);
        assertEquals(4f / 3, savedCropRatio(activity), 0.03);
    }

    @Test
    public void aContentUriPhotoShowsAndCloseFinishes() {
        CropActivity activity = open(galleryPhoto().toString());
        View frame = activity.findViewById(R.id.rl_cropresize);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());
        // The crop frame is laid out at the photo's 4:3 ratio, within 0.02.
        assertEquals(4f / 3, frame.getLayoutParams().width * 1f / frame.getLayoutParams().height, 0.02);

        activity.findViewById(R.id.closeBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
