/*
 * Checks Ads when no interstitial is loaded: each showInterstitial overload then does its
 * follow-up at once. The three follow-ups are starting the given intent, starting the given
 * activity class and finishing the activity.
 */
package com.elrorix.photo.editor.effect.makeup.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elrorix.photo.editor.effect.makeup.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void withNoAdLoadedTheFollowUpHappensAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Ads ads = new Ads(activity);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        ads.showInterstitial(intent);
        assertEquals(intent, shadowOf(activity).getNextStartedActivity());

        ads.showInterstitial(MainActivity.class);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The cast picks the overload that takes a Context, whose follow-up is to finish that
        // activity.
        ads.showInterstitial((Context) activity);
        assertTrue(activity.isFinishing());
    }
}
