/*
 * Supplies the crop-ratio entries shown in CropActivity's bottom menu. Each call builds a fresh
 * list.
 */
package com.elrorix.photo.editor.effect.makeup.model;

import android.content.Context;

import com.elrorix.photo.editor.effect.makeup.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the bottom menus' entries.
 */
public class MenuLoad {

    /**
     * The context is accepted but not used.
     */
    public MenuLoad(Context context) {
    }

    /**
     * The crop ratios, ids 1 to 12 in the order of CropActivity's switch.
     */
    public List<BottomMenuModel> getBottomMenuCropList() {
        // The entry at list position p has id p + 1. Position 10 is therefore id 11, "16:9", which
        // is what CropActivityTest taps.
        List<BottomMenuModel> list = new ArrayList<BottomMenuModel>();
        list.add(new BottomMenuModel(1, R.drawable.ic_ratio_free, "Free"));
        list.add(new BottomMenuModel(2, R.drawable.ic_ratio_1_1, "1:1"));
        list.add(new BottomMenuModel(3, R.drawable.ic_ratio_2_1, "2:1"));
        list.add(new BottomMenuModel(4, R.drawable.ic_ratio_3_2, "3:2"));
        list.add(new BottomMenuModel(5, R.drawable.ic_ratio_2_3, "2:3"));
        list.add(new BottomMenuModel(6, R.drawable.ic_ratio_4_3, "4:3"));
        list.add(new BottomMenuModel(7, R.drawable.ic_ratio_5_4, "5:4"));
        list.add(new BottomMenuModel(8, R.drawable.ic_ratio_4_5, "4:5"));
        list.add(new BottomMenuModel(9, R.drawable.ic_ratio_7_5, "7:5"));
        list.add(new BottomMenuModel(10, R.drawable.ic_ratio_5_7, "5:7"));
        list.add(new BottomMenuModel(11, R.drawable.ic_ratio_16_9, "16:9"));
        list.add(new BottomMenuModel(12, R.drawable.ic_ratio_9_16, "9:16"));
        return list;
    }
}
