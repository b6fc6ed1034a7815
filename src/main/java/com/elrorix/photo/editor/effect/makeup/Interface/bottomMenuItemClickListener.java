/*
 * Click callback carrying the item view and its position; CropActivity picks crop ratios through
 * it.
 */
package com.elrorix.photo.editor.effect.makeup.Interface;

import android.view.View;

public interface bottomMenuItemClickListener {
    public void onItemClick(View view, int position);
}
