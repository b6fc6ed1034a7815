package com.elrorix.photo.editor.effect.makeup.customlibs.rateme;

import android.os.Parcelable;

/**
 * Told how the user left RateMeDialog, with the rating then set. Parcelable, as it travels in the
 * dialog's arguments.
 */
public interface OnRatingListener extends Parcelable {

    enum RatingAction {
        DISMISSED_WITH_CROSS,
        DISMISSED_WITH_BACK_OR_CLICK,
        SHARED_APP,
        HIGH_RATING_WENT_TO_STORE,
        LOW_RATING_GAVE_FEEDBACK,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK
    }

    void onRating(RatingAction action, float rating);
}
