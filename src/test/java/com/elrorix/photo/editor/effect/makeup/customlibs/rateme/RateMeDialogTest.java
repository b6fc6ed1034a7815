/*
 * Tests the rate dialog shown by CalledClass.showRateMe, which the tests look up as a fragment
 * tagged custom-dialog. showRateMe builds a plain activity into the activity field, shows the
 * dialog and drains the main looper. shownDialog then reads the fragment back from that same
 * activity. The tests cover the close cross, share, back, high and low star ratings with the
 * feedback prompt, and the launches of MainActivity on which the dialog appears.
 */
package com.elrorix.photo.editor.effect.makeup.customlibs.rateme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elrorix.photo.editor.effect.makeup.R;
import com.elrorix.photo.editor.effect.makeup.activity.MainActivity;
import com.elrorix.photo.editor.effect.makeup.activity.SaveActivity;
import com.elrorix.photo.editor.effect.makeup.app.CalledClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RateMeDialogTest {

    /**
     * Both the share text and the store intent after a high rating must carry exactly this page
     * address.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.elrorix.photo.editor.effect.makeup";

    private Activity activity;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog shownDialog() {
        RateMeDialog dialog = (RateMeDialog) activity.getFragmentManager().findFragmentByTag("custom-dialog");
        return dialog == null ? null : dialog.getDialog();
    }

    private Dialog showRateMe() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalledClass.showRateMe(activity);
        idle();
        return shownDialog();
    }

    /**
     * The action that CalledClass's listener was told last.
     */
    private static String lastAction() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Rate");
        // Only the newest entry counts, so outcomes logged earlier in the same test are ignored;
        // if there is no Rate entry at all, get(-1) throws IndexOutOfBoundsException.
        return logs.get(logs.size() - 1).msg;
    }

    private static void rate(Dialog dialog, float stars) {
        ((RatingBar) dialog.findViewById(R.id.rate_bar)).setRating(stars);
        // The bar is set first and OK is clicked after it; the looper is then drained so that any
        // dialog or intent the click posts is in place.
        dialog.findViewById(R.id.rate_ok).performClick();
        idle();
    }

    @Test
    public void showRateMeShowsTheAppAndTheCrossSetsRateTypeToMinusOne() {
        // Starting from 1 makes the later check prove that the cross itself set rate_type to -1.
        SaveActivity.rate_type = 1;
        Dialog dialog = showRateMe();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.app_name), ((TextView) dialog.findViewById(R.id.rate_app_name)).getText().toString());
        assertEquals(R.mipmap.ic_launcher, shadowOf(((ImageView) dialog.findViewById(R.id.rate_app_icon)).getDrawable()).getCreatedFromResId());

        dialog.findViewById(R.id.rate_close).performClick();
        idle();
        assertEquals("DISMISSED_WITH_CROSS", lastAction());
        assertEquals(-1, SaveActivity.rate_type);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareSendsTheStoreLinkAndBackReportsADismissal() {
        showRateMe().findViewById(R.id.rate_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("SHARED_APP", lastAction());

        // cancel stands for the back key or a tap outside, and the listener reports both as one
        // kind of dismissal.
        showRateMe().cancel();
        idle();
        assertEquals("DISMISSED_WITH_BACK_OR_CLICK", lastAction());
    }

    @Test
    public void aHighRatingOpensTheStorePageAndMarksTheAppRated() {
        rate(showRateMe(), 5);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_PAGE, store.getDataString());
        assertTrue(RateMeDialogTimer.wasRated(activity));
        // Null here means the fragment was removed, not just its dialog hidden.
        assertNull(shownDialog());
    }

    @Test
    public void aLowRatingAsksForFeedbackByEmail() {
        rate(showRateMe(), 1);
        // A 1-star rating brings up an alert; its negative button refuses feedback and leaves the
        // app unrated.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("LOW_RATING_REFUSED_TO_GIVE_FEEDBACK", lastAction());
        assertFalse(RateMeDialogTimer.wasRated(activity));

        rate(showRateMe(), 1);
        // The positive button instead starts a mailto intent to the feedback address.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("mailto:feedback@mail.example", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("LOW_RATING_GAVE_FEEDBACK", lastAction());
    }

    /**
     * Each start of MainActivity is a launch for CalledClass.RateUs (3 launches, then every 6).
     */
    @Test
    public void rateUsShowsTheDialogPastTheLaunchThresholdsUntilTheAppIsRated() {
        StringBuilder shown = new StringBuilder();
        for (int launch = 1; launch <= 15; launch++) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle();
            shown.append(shownDialog() == null ? '-' : 'R');
            // Rating five stars on the ninth launch marks the app rated, which must stop every
            // later showing.
            if (launch == 9) {
                rate(shownDialog(), 5);
            }
        }
        // Launches 3 and 9 show the dialog, which is 3 and then 6 more. Launch 15 would be next,
        // but it shows nothing because the app was rated at launch 9.
        assertEquals("--R-----R------", shown.toString());
    }
}
