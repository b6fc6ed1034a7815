/*
 * Click callback passing the tapped item view and its adapter position.
 */
package com.elrorix.photo.editor.effect.makeup.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {
    public void onItemClick(View view, int position);
}
