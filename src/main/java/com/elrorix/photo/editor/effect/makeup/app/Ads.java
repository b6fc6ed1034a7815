/*
 * Loads one interstitial ad as soon as it is constructed, then shows it before, or instead of, a
 * follow-up action: finishing an activity, or starting one by class or by intent. Each public show
 * method checks that the ad is loaded. If it is, a private helper sets a listener that loads a
 * fresh ad when this one closes and only then runs the follow-up. Otherwise the follow-up runs at
 * once. All instances share one static click counter, but only the Context variant waits for it to
 * reach the limit.
 */
package com.elrorix.photo.editor.effect.makeup.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {

    private Context mContext;
    private int maxInterstitial=4;
    /**
     * Static, so clicks counted through one Ads instance count toward the limit of every other
     * instance.
     */
    private  static int countClickInterstitial = 1;
    private InterstitialAd mInterstitialAd;

    public Ads(@NonNull Context context) {
        this.mContext = context;
        // The ad unit id is kept Base64-encoded, decoded to bytes here, and turned into a String
        // with the platform default charset.
        byte[] adUnitId = Base64.decode("Y2EtYXBwLXB1Yi05MjM1NjIyODY0MTQzNjk1Lzg2NjI1ODM0OTg=", Base64.DEFAULT);
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(new String(adUnitId));
        // Loading starts immediately; until it finishes, every isLoaded check fails and callers
        // get the follow-up without an ad.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    public void showInterstitial(Context mContext) {
        countClickInterstitial++;
        // With maxInterstitial at 4 and the counter starting at 1, the ad shows on the third call
        // after a reset (1→2→3→4), provided it is loaded by then.
        if (mInterstitialAd!=null && mInterstitialAd.isLoaded() && countClickInterstitial>=maxInterstitial ) {
            showAdThen(mContext);
            // The counter resets as soon as show is called, not when the ad closes.
            countClickInterstitial =1;
        }else{
            // No ad this time, so the activity finishes right away; either way the caller's
            // activity ends.
            if(mContext instanceof Activity){
                ((Activity) mContext).finish();
            }
        }
    }

    /**
     * Shows an ad with no follow-up action; this variant never resets the counter.
     */
    public void showInterstitial() {
        countClickInterstitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() ) {
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Reloading on close keeps an ad available for the next call.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }

            });


            mInterstitialAd.show();
        }
    }

    public void showInterstitial(Class<?> cls) {
        countClickInterstitial++;
        if (mInterstitialAd!=null && mInterstitialAd.isLoaded()) {
            showAdThen(cls);
            countClickInterstitial =1;
        }

        else{
            // Uses the context given to the constructor, not the caller's.
            mContext.startActivity(new Intent(mContext,cls));
        }
    }

    public void showInterstitial(Intent intent) {
        countClickInterstitial++;
        if (mInterstitialAd!=null && mInterstitialAd.isLoaded() ) {
            showAdThen(intent);
            countClickInterstitial =1;
        }else{
            mContext.startActivity(intent);
        }
    }
    /**
     * Shows the ad only if it is loaded, otherwise does nothing; the counter is left untouched.
     */
    public void selfInterstitial(Intent intent) {

        if (mInterstitialAd!=null && mInterstitialAd.isLoaded() ) {
            showAd();
        }

    }


    private void showAd() {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }
        });


        mInterstitialAd.show();

    }



    /**
     * The parameter hides the field, so the activity that gets finished is the one passed in, and
     * only after the ad closes.
     */
    private void showAdThen(Context mContext) {

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                if(mContext instanceof Activity){
                    ((Activity) mContext).finish();
                }

            }
        });


        mInterstitialAd.show();
    }

    private void showAdThen(Class<?> cls) {

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // The activity starts only after the user closes the ad, so the ad stays in front
                // until then.
                mContext.startActivity(new Intent(mContext,cls));

            }
        });


        mInterstitialAd.show();
    }

    private void showAdThen(Intent intent) {

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(intent);
            }
        });


        mInterstitialAd.show();
    }

}
