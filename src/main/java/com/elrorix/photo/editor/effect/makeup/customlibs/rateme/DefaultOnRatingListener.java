package com.elrorix.photo.editor.effect.makeup.customlibs.rateme;

import android.os.Parcel;

/**
 * Base of a listener that keeps no state to parcel, so only onRating is left to write.
 */
public abstract class DefaultOnRatingListener implements OnRatingListener {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
