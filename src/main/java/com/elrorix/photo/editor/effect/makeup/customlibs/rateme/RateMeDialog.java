/*
 * onCreateDialog builds the view entirely from the arguments that Builder stored: colours, icon,
 * name, button visibility and the listener. The rating bar's value is read at the moment of each
 * exit. Buttons report through report, which also dismisses the dialog; back or a tap outside
 * reaches onCancel instead. A high rating first marks the app rated in RateMeDialogTimer and then
 * opens the store page. A low rating opens a second dialog, and only its buttons report.
 */
package com.elrorix.photo.editor.effect.makeup.customlibs.rateme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elrorix.photo.editor.effect.makeup.R;
import com.elrorix.photo.editor.effect.makeup.customlibs.rateme.OnRatingListener.RatingAction;

/**
 * Asks the user to rate the app. Each way out reports one RatingAction, with the rating, to the
 * OnRatingListener: the cross, back or a tap outside, share, and rate, which sends a high rating
 * to the app's store page and asks a low one for feedback by email.
 */
public class RateMeDialog extends DialogFragment {

    /**
     * The package name is appended to this to form the app's store page address, used both for
     * sharing and for opening the store.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";
    /**
     * Ratings from this many stars up go to the store.
     */
    private static final float HIGH_RATING = 4;

    /**
     * Read back from the arguments on every creation, which works because OnRatingListener is
     * Parcelable.
     */
    private OnRatingListener listener;
    private RatingBar ratingBar;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // Set only through Builder.setOnRatingListener. Every exit calls it.
        listener = args.getParcelable("listener");
        // Inflated with no parent because the AlertDialog built below hosts the view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_rate_me, null);

        // Bundle.getInt returns 0 for a key that was never set, which as a colour is fully
        // transparent.
        view.findViewById(R.id.rate_header).setBackgroundColor(args.getInt("headerBackgroundColor"));
        ((ImageView) view.findViewById(R.id.rate_app_icon)).setImageResource(args.getInt("appIcon"));
        ((TextView) view.findViewById(R.id.rate_app_name)).setText(args.getString("appName"));
        view.findViewById(R.id.rate_body).setBackgroundColor(args.getInt("bodyBackgroundColor"));
        ((TextView) view.findViewById(R.id.rate_text)).setTextColor(args.getInt("bodyTextColor"));
        ratingBar = view.findViewById(R.id.rate_bar);

        // Rate button backgrounds: pressed uses its own colour, and the normal state reuses the
        // header colour.
        final View rate = view.findViewById(R.id.rate_ok);
        StateListDrawable rateBackground = new StateListDrawable();
        // StateListDrawable uses the first state that matches. The pressed entry must come before
        // the empty state set, which matches everything, or the pressed colour would never show.
        rateBackground.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(args.getInt("rateButtonPressedBackgroundColor")));
        rateBackground.addState(new int[0], new ColorDrawable(args.getInt("headerBackgroundColor")));
        rate.setBackground(rateBackground);
        // Without the button by default, it shows once a rating is set.
        rate.setVisibility(args.getBoolean("showOKButtonByDefault") ? View.VISIBLE : View.GONE);
        // Any change shows the button, whether fromUser is true or not. Nothing hides it again.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                rate.setVisibility(View.VISIBLE);
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arguments are passed on for the package name, app name and feedback address.
                rate(args);
            }
        });

        View share = view.findViewById(R.id.rate_share);
        // getBoolean defaults to false, so the share button stays hidden unless it was turned on.
        share.setVisibility(args.getBoolean("showShareButton") ? View.VISIBLE : View.GONE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, STORE_LINK + args.getString("appPackageName"));
                // The chooser is started with no title.
                startActivity(Intent.createChooser(intent, null));
                // Reports as soon as the chooser starts, whether or not anything is then shared,
                // and closes this dialog.
                report(RatingAction.SHARED_APP);
            }
        });
        view.findViewById(R.id.rate_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(RatingAction.DISMISSED_WITH_CROSS);
            }
        });
        // The custom view has no dialog buttons of its own. Back or a tap outside cancels the
        // dialog, and that cancel reaches onCancel.
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Reports directly rather than through report, since a cancelled dialog is already being
        // dismissed.
        listener.onRating(RatingAction.DISMISSED_WITH_BACK_OR_CLICK, ratingBar.getRating());
    }

    private void rate(final Bundle args) {
        // The threshold is inclusive: a rating of 4.0 goes to the store, while 3.5 goes to the
        // feedback question.
        if (ratingBar.getRating() >= HIGH_RATING) {
            // Marked as rated before the store opens, so wasRated becomes true as soon as this
            // path is taken.
            RateMeDialogTimer.setRated(getActivity());
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK + args.getString("appPackageName"))));
            report(RatingAction.HIGH_RATING_WENT_TO_STORE);
            return;
        }
        // Shown above this dialog, which stays open until one of these buttons reports. Cancelling
        // this question reports nothing.
        new AlertDialog.Builder(getActivity())
                .setMessage("Would you tell us by email what to make better?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A mailto address for the configured feedback email, with the app name as
                        // the subject.
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + args.getString("feedbackEmail")))
                                .putExtra(Intent.EXTRA_SUBJECT, args.getString("appName"));
                        startActivity(intent);
                        report(RatingAction.LOW_RATING_GAVE_FEEDBACK);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        report(RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK);
                    }
                })
                .show();
    }

    /**
     * Tells the listener how the user left, and closes the dialog.
     */
    private void report(RatingAction action) {
        // Sends the rating as it stands at this moment, then dismisses afterwards so the bar is
        // still intact while the listener runs.
        listener.onRating(action, ratingBar.getRating());
        dismiss();
    }

    /**
     * Keeps the settings in the dialog's arguments.
     */
    public static class Builder {

        /**
         * Becomes the fragment's arguments in build, so every setting is there again when the
         * dialog is recreated.
         */
        private final Bundle args = new Bundle();

        /**
         * Package name and app name are the only values the constructor requires.
         */
        public Builder(String appPackageName, String appName) {
            args.putString("appPackageName", appPackageName);
            args.putString("appName", appName);
        }

        public Builder setHeaderBackgroundColor(int color) {
            // Also the rate button's unpressed background.
            args.putInt("headerBackgroundColor", color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt("bodyBackgroundColor", color);
            return this;
        }

        public Builder setBodyTextColor(int color) {
            args.putInt("bodyTextColor", color);
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            args.putInt("rateButtonPressedBackgroundColor", color);
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            // Used only on the low-rating path.
            args.putString("feedbackEmail", email);
            return this;
        }

        public Builder showAppIcon(int iconResId) {
            // A drawable resource id for the header icon.
            args.putInt("appIcon", iconResId);
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            args.putBoolean("showShareButton", show);
            return this;
        }

        public Builder setShowOKButtonByDefault(boolean show) {
            args.putBoolean("showOKButtonByDefault", show);
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            // Must be set, as every exit of the dialog calls this listener.
            args.putParcelable("listener", listener);
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
