/*
 * Builds the editing screen in onCreate. The static crop from BaseActivity goes into iv_photo
 * inside photo_frame. A nine-page sticker pager is driven by a horizontal category menu listed
 * from the assets' sticker folder, and the save and back buttons are wired up. AddClipArt adds
 * each sticker as a child ImageView of photo_frame, placed from fractions of the frame's current
 * size, so the frame must already be laid out. save renders the whole frame, photo and stickers
 * together, to a JPEG and hands its path to SaveActivity.
 */
package com.elrorix.photo.editor.effect.makeup.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.elrorix.photo.editor.effect.makeup.Interface.stickersMenuItemClickListener;
import com.elrorix.photo.editor.effect.makeup.R;
import com.elrorix.photo.editor.effect.makeup.activity.fragment.StickersFragment;
import com.elrorix.photo.editor.effect.makeup.adapter.StickersMenuAdapter;
import com.elrorix.photo.editor.effect.makeup.constants.Constants;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Shows the crop from BaseActivity, puts the stickers picked in the pager on it, and saves both
 * as one picture for SaveActivity.
 */
public class EditActivity extends BaseActivity {

    /**
     * Hidden until a sticker category is tapped; its pages are StickersFragment 0 to 8.
     */
    public ViewPager viewPager;
    /**
     * Holds the photo and every added sticker. Its measured size is the reference both for placing
     * stickers and for the size of the saved picture.
     */
    private FrameLayout photoFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        // Found before anything else uses it, since AddClipArt and save both read this frame's
        // width and height.
        photoFrame = findViewById(R.id.photo_frame);
        ((ImageView) findViewById(R.id.iv_photo)).setImageBitmap(getFinalCropedImage());

        viewPager = findViewById(R.id.viewPager);
        // FragmentPagerAdapter calls getItem only for pages the fragment manager does not already
        // hold. A page, once made, is kept under a tag built from the pager id and the position.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new StickersFragment(position);
            }

            @Override
            public int getCount() {
                // Fixed at nine pages. A menu tap at position p goes straight to
                // setCurrentItem(p), and ViewPager clamps any item past the last page to page 8.
                return 9;
            }
        });

        RecyclerView stickersMenu = findViewById(R.id.stickers_menu);
        stickersMenu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // getAssets().list can throw IOException. In that case the menu gets no adapter and the
        // pager stays hidden, so no category can be opened.
        try {
            // One icon a category, named so that their sorted order is the pages' order.
            stickersMenu.setAdapter(new StickersMenuAdapter(this, Arrays.asList(getAssets().list("sticker")), new stickersMenuItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The first tap reveals the pager, and nothing here hides it again.
                    viewPager.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(position);
                }
            }));
        } catch (IOException e) {
            e.printStackTrace();
        }

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes this screen. The crop stays in BaseActivity's static field.
                finish();
            }
        });
    }

    /**
     * Puts the sticker that clipArt names on the photo, placed and sized by its fractions of the
     * photo frame (see JSONResponse.getDefaultClipArt).
     */
    public void AddClipArt(JSONObject clipArt) {
        ImageView sticker = new ImageView(this);
        // loadImageSync decodes on the calling thread, so the UI waits until the sticker is
        // loaded. optionsadapter keeps the result in memory for later taps.
        sticker.setImageBitmap(ImageLoader.getInstance().loadImageSync(clipArt.optString("path"), Constants.optionsadapter));
        // Square side from the frame width. A 300-pixel-wide frame and a size of 0.33 give (int)
        // 99.0 = 99. A frame not yet laid out gives 0.
        int size = (int) (photoFrame.getWidth() * clipArt.optDouble("size"));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        // Shifts by half the side so that (x, y) is the sticker's centre. In a 300x200 frame with
        // x = y = 0.5 and side 99: left = 150 - 49 = 101, top = 100 - 49 = 51.
        params.leftMargin = (int) (photoFrame.getWidth() * clipArt.optDouble("x")) - size / 2;
        params.topMargin = (int) (photoFrame.getHeight() * clipArt.optDouble("y")) - size / 2;
        // Added after the photo, so each sticker draws above the photo and above earlier stickers.
        photoFrame.addView(sticker, params);
    }

    /**
     * Draws the photo frame with its stickers into one picture in the app's pictures folder and
     * opens SaveActivity on it.
     */
    private void save() {
        // Same size as the frame on screen. Bitmap.createBitmap throws IllegalArgumentException
        // when the frame has a zero width or height.
        Bitmap picture = Bitmap.createBitmap(photoFrame.getWidth(), photoFrame.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the frame with all its children, so the photo and stickers end up in one
        // bitmap.
        photoFrame.draw(new Canvas(picture));
        // Named with the current time in milliseconds, so separate saves get separate files in the
        // app's own external pictures folder.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "makeup_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream even when compress fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            // A failed write shows the error and stays on this screen without opening
            // SaveActivity.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, SaveActivity.class);
        // The picture travels as a file path, not as a Bitmap inside the Intent.
        intent.putExtra("picture_path", file.getAbsolutePath());
        startActivity(intent);
    }
}
