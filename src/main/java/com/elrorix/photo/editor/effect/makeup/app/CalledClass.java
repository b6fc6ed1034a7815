/*
 * Shows a rate-me dialog, either when a launch-count timer allows it or on demand. The shared
 * builder sets colours, email feedback, the app icon and share buttons, plus a listener. When the
 * user declines, dismisses or shares, the listener sets SaveActivity.rate_type to -1 and sets the
 * opt-out flag to false. The given Context must be an Activity, because the dialog is shown
 * through its fragment manager.
 */
package com.elrorix.photo.editor.effect.makeup.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.elrorix.photo.editor.effect.makeup.R;
import com.elrorix.photo.editor.effect.makeup.activity.SaveActivity;
import com.elrorix.photo.editor.effect.makeup.customlibs.rateme.DefaultOnRatingListener;
import com.elrorix.photo.editor.effect.makeup.customlibs.rateme.OnRatingListener;
import com.elrorix.photo.editor.effect.makeup.customlibs.rateme.RateMeDialog;
import com.elrorix.photo.editor.effect.makeup.customlibs.rateme.RateMeDialogTimer;

import java.util.Arrays;

public class CalledClass {

    public static void RateUs(Context context) {
        // Both counts go straight to RateMeDialogTimer, which decides alone whether to show; an
        // app already marked rated is never prompted from here.
        int appLaunch = 3, remindLaunch = 6;
        if (RateMeDialogTimer.shouldShowRateDialog(context, appLaunch, remindLaunch) && !RateMeDialogTimer.wasRated(context)) {
            showCustomRateMeDialog(context);
        }
    }

    /**
     * Skips the timer and rated checks and always shows the dialog.
     */
    public static void showRateMe(Context context) {
        showCustomRateMeDialog(context);
    }

    private static void showCustomRateMeDialog(final Context mContext) {
        // The final cast to Activity throws ClassCastException for any other Context, so callers
        // must pass an Activity.
        new RateMeDialog.Builder(mContext.getPackageName(), mContext.getString(R.string.app_name))
                .setHeaderBackgroundColor(mContext.getResources().getColor(R.color.colorDark))
                .setBodyBackgroundColor(mContext.getResources().getColor(R.color.white))
                .setBodyTextColor(mContext.getResources().getColor(R.color.colorAccent))
                .enableFeedbackByEmail("feedback@mail.example")
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true)
                .setShowOKButtonByDefault(true)
                .setOnRatingListener(new DefaultOnRatingListener() {
                    @Override
                    public void onRating(OnRatingListener.RatingAction action, float rating) {
                        Log.d("Rate", action.name());
                        // Matching is by enum name; any action not listed, such as an actual
                        // rating, leaves both pieces of state unchanged.
                        if (Arrays.asList("LOW_RATING_REFUSED_TO_GIVE_FEEDBACK",
                                "SHARED_APP",
                                "DISMISSED_WITH_BACK_OR_CLICK",
                                "DISMISSED_WITH_CROSS",
                                "SHARED_APP").contains(action.name())) {
                            SaveActivity.rate_type = -1;

                            // Uses the application context, which outlives the activity that
                            // showed the dialog.
                            RateMeDialogTimer.setOptOut(mContext.getApplicationContext(), false);
                        }
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                    }
                })
                .setRateButtonPressedBackgroundColor(mContext.getResources().getColor(R.color.colorAccent))
                .setShowShareButton(true)
                .build()
                .show(((Activity) mContext).getFragmentManager(), "custom-dialog");
    }

}
