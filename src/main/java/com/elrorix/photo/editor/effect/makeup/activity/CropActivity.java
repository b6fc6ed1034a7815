/*
 * Lets the user crop an image passed as an imageuri extra, then hands the crop to EditActivity.
 * onCreate wires the views and the ratio menu through initCrop and loads the bitmap synchronously
 * with Universal Image Loader. setCropLayout then scales the bitmap to fit main_layout once layout
 * is measured. Taps in the bottom menu set the cropper's fixed aspect ratio by item id. Save
 * stores the cropped bitmap in BaseActivity's static setter and passes the EditActivity intent to
 * the interstitial ad helper before finishing.
 */
package com.elrorix.photo.editor.effect.makeup.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.edmodo.cropper.CropImageView;
import com.elrorix.photo.editor.effect.makeup.Interface.bottomMenuItemClickListener;
import com.elrorix.photo.editor.effect.makeup.R;
import com.elrorix.photo.editor.effect.makeup.adapter.BottomMenuAdapter;
import com.elrorix.photo.editor.effect.makeup.app.Ads;
import com.elrorix.photo.editor.effect.makeup.constants.Constants;
import com.elrorix.photo.editor.effect.makeup.model.BottomMenuModel;
import com.elrorix.photo.editor.effect.makeup.model.MenuLoad;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CropActivity extends AppCompatActivity {
    /**
     * Full-size source bitmap; the cropper only receives a scaled copy of it.
     */
    Bitmap origBitmap;
    public DisplayImageOptions options = Constants.options;
    private ImageLoader imageLoader;

    CropImageView iv_cropimage;
    RelativeLayout main_layout, rl_cropper_layout, rl_cropresize;


    ImageView btnClose, btnSave;

    private RecyclerView BottomMenuRecyclerView;
    private RelativeLayout ratio_free;
    private RelativeLayout ratio_1_1;
    private RelativeLayout ratio_16_9;
    private RelativeLayout ratio_9_16;
    private RelativeLayout ratio_3_2;
    private Ads ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        // initCrop must run first, because it assigns imageLoader and the views that the listeners
        // and the loader below dereference.
        initCrop();
        ads = new Ads(getApplicationContext());
        // Initialises the shared ImageLoader with its default configuration before the synchronous
        // load below.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null crop closes the screen without going to the editor.
                if (iv_cropimage.getCroppedImage() == null) {
                    finish();
                    return;
                }
                // The cropped bitmap travels through a static setter on BaseActivity rather than
                // through the intent extras.
                BaseActivity.setFinalCropedImage(iv_cropimage.getCroppedImage());
                Intent intent = new Intent(CropActivity.this, EditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The intent is handed to the ad helper instead of being passed to startActivity
                // here, and finish runs right after.
                ads.showInterstitial(intent);
                finish();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        String uriStr = intent.getStringExtra("imageuri");

        if (uriStr.contains("content")){
            origBitmap = imageLoader.loadImageSync(uriStr, options);
        }else {
            origBitmap = imageLoader.loadImageSync("file://"+uriStr, options);
        }

        // If the loader returns null, the cropper stays hidden and empty, because setCropLayout
        // ignores null.
        setCropLayout(origBitmap);
    }

    private void setCropLayout(final Bitmap bitmap) {
        if (bitmap != null) {
            // Posting defers the sizing until main_layout has been laid out and has measured width
            // and height.
            main_layout.post(new Runnable() {
                @Override
                public void run() {

                    int nh;
                    int nw;
                    // Comparing the container and bitmap aspect ratios fits the image inside the
                    // container without distortion. Example: a 1080x1600 container (0.675) and a
                    // 4000x3000 bitmap (1.333) take the else branch, giving nw=1080 and
                    // nh=1080*3000/4000=810.
                    float mainAspect = main_layout.getWidth() * 1.0f / main_layout.getHeight();
                    float bitmapAspect = bitmap.getWidth() * 1.0f / bitmap.getHeight();

                    if (mainAspect > bitmapAspect) {
                        // The container is relatively wider, so height is the limit and width
                        // follows the bitmap ratio; integer division truncates the result.
                        nh = main_layout.getHeight();
                        nw = nh * bitmap.getWidth() / bitmap.getHeight();
                    } else {
                        nw = main_layout.getWidth();
                        nh = nw * bitmap.getHeight() / bitmap.getWidth();
                    }
                    // Scaling is done without bilinear filtering, and the cropper only gets this
                    // display-sized copy.
                    Bitmap bmpResize = Bitmap.createScaledBitmap(bitmap, nw, nh, false);

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(nw, nh);
                    // Centers the resized frame in its parent.
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    // rl_cropresize takes exactly the fitted size, so the cropper frame matches
                    // the image bounds.
                    rl_cropresize.setLayoutParams(layoutParams);

                    iv_cropimage.setImageBitmap(bmpResize);
                    // The cropper layout is shown and raised above its siblings only after a
                    // bitmap is set.
                    rl_cropper_layout.setVisibility(View.VISIBLE);
                    rl_cropper_layout.bringToFront();
                }
            });
        }
    }

    public void initCrop() {
        // loadMenu runs before the view lookups, because it finds the RecyclerView itself and
        // fills BottomMenuList.
        loadMenu();
        imageLoader = ImageLoader.getInstance();

        iv_cropimage = findViewById(R.id.iv_cropview);
        main_layout = findViewById(R.id.main_layout);
        rl_cropper_layout = findViewById(R.id.rl_cropper_layout);

        btnClose = findViewById(R.id.closeBtn);
        btnSave = findViewById(R.id.saveBtn);
        rl_cropresize = findViewById(R.id.rl_cropresize);

    }

    /**
     * Backing list shared with the adapter; items are appended after the adapter is attached and
     * then announced through notifyDataSetChanged.
     */
    private List<BottomMenuModel> BottomMenuList = new ArrayList<BottomMenuModel>();
    private BottomMenuAdapter mbottomMenuAdapter;
    LinearLayoutManager horizontalLayoutManager;

    bottomMenuItemClickListener listener = new bottomMenuItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            final int adapterPosition = BottomMenuRecyclerView.getChildPosition(v);

            // The offset centres the tapped item: half the list width minus half the item width.
            // Example: a list 1080 wide and an item 200 wide give 540-100=440.
            int width = BottomMenuRecyclerView.getWidth() / 2;
            width -= v.getWidth() / 2;
            horizontalLayoutManager.scrollToPositionWithOffset(adapterPosition, width);
            // The switch keys on the model's item id, not on the position. Id 1 frees the ratio,
            // ids 2 to 12 lock a fixed width:height ratio, and unknown ids change nothing.
            switch (BottomMenuList.get(position).getItemId()) {
                case 1:
                    iv_cropimage.setFixedAspectRatio(false);
                    break;
                case 2:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(1, 1);
                    break;
                case 3:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 1);
                    break;
                case 4:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(3, 2);
                    break;
                case 5:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 3);
                    break;
                case 6:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 3);
                    break;
                case 7:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 4);
                    break;
                case 8:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 5);
                    break;
                case 9:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(7, 5);
                    break;
                case 10:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 7);
                    break;
                case 11:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(16, 9);
                    break;
                case 12:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(9, 16);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Builds the horizontal ratio menu; MenuLoad supplies the crop items and listener handles
     * taps.
     */
    private void loadMenu() {
        MenuLoad menuLoad = new MenuLoad(this);

        BottomMenuRecyclerView = findViewById(R.id.BottomMenuRecycleView);
        mbottomMenuAdapter = new BottomMenuAdapter(getApplicationContext(), BottomMenuList, listener);
        horizontalLayoutManager = new LinearLayoutManager(CropActivity.this, LinearLayoutManager.HORIZONTAL, false);
        BottomMenuRecyclerView.setLayoutManager(horizontalLayoutManager);
        BottomMenuRecyclerView.setAdapter(mbottomMenuAdapter);

        BottomMenuList.addAll(menuLoad.getBottomMenuCropList());

        mbottomMenuAdapter.notifyDataSetChanged();

    }



    /**
     * Inserts the bitmap into the shared MediaStore images with the title Title, and parses the
     * path string it returns as a URI.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
}
