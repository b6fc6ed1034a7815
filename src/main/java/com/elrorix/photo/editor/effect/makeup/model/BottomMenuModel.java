package com.elrorix.photo.editor.effect.makeup.model;

/**
 * One bottom-menu entry: the id that chooses its action, a drawable id and a title.
 */
public class BottomMenuModel {

    /**
     * In the crop menu this is the ratio number from 1 to 12 that CropActivity's switch uses.
     */
    private final int itemId;
    /**
     * A drawable resource id.
     */
    private final int image;
    private final String title;

    public BottomMenuModel(int itemId, int image, String title) {
        this.itemId = itemId;
        this.image = image;
        this.title = title;
    }

    public int getItemId() {
        return itemId;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
