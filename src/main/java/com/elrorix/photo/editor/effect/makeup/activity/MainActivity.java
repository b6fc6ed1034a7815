package com.elrorix.photo.editor.effect.makeup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.elrorix.photo.editor.effect.makeup.R;
import com.elrorix.photo.editor.effect.makeup.app.CalledClass;

/**
 * The launcher: picks a photo from the gallery and opens it in CropActivity.
 */
public class MainActivity extends BaseActivity {

    /**
     * The request code that onActivityResult matches.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK on the images collection returns a content Uri for the chosen photo.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
            }
        });
        // Counts this start; the rate prompt shows once the timer's thresholds are met.
        CalledClass.RateUs(this);
    }

    /**
     * A cancelled pick comes back without data and leaves this screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, CropActivity.class);
            // Sent as a string under "imageuri". As CropActivityTest shows, CropActivity also
            // accepts a plain file path there.
            intent.putExtra("imageuri", data.getData().toString());
            startActivity(intent);
        }
    }
}
