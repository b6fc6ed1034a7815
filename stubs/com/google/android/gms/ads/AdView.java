package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad service's banner: an empty frame that is never served an ad, so loadAd
 * loads nothing and calls no listener.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * The ad library requests and shows a banner here.
     */
    public void loadAd(AdRequest request) {
    }
}
