package com.elrorix.photo.editor.effect.makeup.customlibs.rateme;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the app's launches in SharedPreferences to tell when to offer RateMeDialog, and keeps
 * whether the user rated the app or opted out.
 */
public class RateMeDialogTimer {

    private static final String PREFERENCES = "rate_me";
    private static final String LAUNCHES = "launches";
    private static final String LAST_SHOWN = "last_shown_launch";
    private static final String OPT_OUT = "opt_out";
    private static final String RATED = "rated";

    /**
     * Counts this launch. True when the user has not opted out and the count has reached
     * launches, then again every remind launches after the last launch it was true for.
     */
    public static boolean shouldShowRateDialog(Context context, int launches, int remind) {
        SharedPreferences preferences = preferences(context);
        // With launches 5 and remind 3, launch 5 shows the dialog (lastShown is 0), 6 and 7 do
        // not, 8 does, and then 11.
        int count = preferences.getInt(LAUNCHES, 0) + 1;
        // 0 means never shown. Counts start at 1, so a launch that showed the dialog is never
        // stored as 0.
        int lastShown = preferences.getInt(LAST_SHOWN, 0);
        boolean show = !preferences.getBoolean(OPT_OUT, false) && count >= launches
                && (lastShown == 0 || count - lastShown >= remind);
        // The count is saved on every call, shown or not, so each call counts as one launch.
        SharedPreferences.Editor editor = preferences.edit().putInt(LAUNCHES, count);
        if (show) {
            editor.putInt(LAST_SHOWN, count);
        }
        editor.apply();
        return show;
    }

    /**
     * shouldShowRateDialog does not check this flag; callers must check it themselves.
     */
    public static boolean wasRated(Context context) {
        return preferences(context).getBoolean(RATED, false);
    }

    public static void setOptOut(Context context, boolean optOut) {
        preferences(context).edit().putBoolean(OPT_OUT, optOut).apply();
    }

    /**
     * Package-private, so only classes in the rateme package, such as RateMeDialog, can mark the
     * app rated.
     */
    static void setRated(Context context) {
        preferences(context).edit().putBoolean(RATED, true).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
