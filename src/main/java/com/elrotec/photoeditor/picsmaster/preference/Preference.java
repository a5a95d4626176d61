package com.elrotec.photoeditor.picsmaster.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The legacy screens' own store: the premium flag (set only after an acknowledged purchase) and
 * the diamond count (spent one per AI request, bought in packs).
 */
public class Preference {
    private static final String NAME = "legacy_preference";
    private static final String PREMIUM = "premium_state";
    private static final String DIAMONDS = "diamonds";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean isPremiumstate(Context context) {
        return prefs(context).getBoolean(PREMIUM, false);
    }

    public static void setPremiumState(Context context, boolean premium) {
        prefs(context).edit().putBoolean(PREMIUM, premium).apply();
    }

    public static int getDiamonds(Context context) {
        return prefs(context).getInt(DIAMONDS, 0);
    }

    public static void setDiamonds(Context context, int diamonds) {
        prefs(context).edit().putInt(DIAMONDS, diamonds).apply();
    }
}
