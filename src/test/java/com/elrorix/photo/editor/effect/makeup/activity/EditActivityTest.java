/*
 * Walks the editing screen end to end under Robolectric. A 300x200 crop set in BaseActivity must
 * be shown as the same Bitmap instance. Tapping category 2 shows pager page 2, whose grid lists
 * three shapes from the sticker_3 path. Two sticker taps add two children to the photo frame.
 * Saving starts SaveActivity with a picture file the size of the frame, and back finishes the
 * screen.
 */
package com.elrorix.photo.editor.effect.makeup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.elrorix.photo.editor.effect.makeup.R;
import com.elrorix.photo.editor.effect.makeup.adapter.stickerItemsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    private static Bitmap shown(ImageView view) {
        // The cast holds only when the view's drawable is a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void stickersGoOnTheCropAndSaveOpensTheSaveScreenOnThePicture() {
        Bitmap crop = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        crop.eraseColor(0xFFFFCCAA);
        // Set before the activity is built, since onCreate reads the crop.
        BaseActivity.setFinalCropedImage(crop);
        EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        FrameLayout frame = activity.findViewById(R.id.photo_frame);
        // assertSame requires the very instance that was set, not an equal bitmap.
        assertSame(crop, shown((ImageView) activity.findViewById(R.id.iv_photo)));

        RecyclerView categories = activity.findViewById(R.id.stickers_menu);
        assertEquals(9, categories.getAdapter().getItemCount());
        categories.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Idling lets the pager create page fragments after the tap.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.viewPager.getVisibility());
        assertEquals(2, activity.viewPager.getCurrentItem());
        // The tag is FragmentPagerAdapter's own pattern: "android:switcher:", the pager id, ":",
        // then the position.
        GridView stickers = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":2").getView().findViewById(R.id.hl_stickers);
        stickerItemsAdapter page = (stickerItemsAdapter) stickers.getAdapter();
        // Page position 2 is expected to read from the sticker_3 string.
        assertEquals(activity.getString(R.string.sticker_3), page.getPath());
        assertEquals(Arrays.asList("circle.png", "square.png", "triangle.png"), page.getList());

        // Taps the first and third stickers, circle.png and triangle.png.
        stickers.performItemClick(null, 0, 0);
        stickers.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Three children: the photo and the two added stickers.
        assertEquals(3, frame.getChildCount());
        // Checks the width of the first sticker's decoded bitmap, not its layout size.
        assertEquals(96, shown((ImageView) frame.getChildAt(1)).getWidth());
        assertNotNull(shown((ImageView) frame.getChildAt(2)));

        activity.findViewById(R.id.btn_save).performClick();
        Intent save = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
        Bitmap picture = BitmapFactory.decodeFile(save.getStringExtra("picture_path"));
        // The saved picture, decoded from the file, must match the frame's size in both
        // dimensions.
        assertEquals(frame.getWidth(), picture.getWidth());
        assertEquals(frame.getHeight(), picture.getHeight());

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
