package com.jn1.erakop.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the first-run tutorial is still to be shown. Kept apart from the session, so a logout
 * does not bring the tutorial back.
 */
public class FirstTime {

    private static final String PREF_NAME = "first_time";
    private static final String KEY_IS_FIRST_TIME = "is_first_time";

    private final SharedPreferences pref;

    FirstTime(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean getIsFirstTime() {
        return pref.getBoolean(KEY_IS_FIRST_TIME, true);
    }

    public void setIsFirstTime(boolean isFirstTime) {
        pref.edit().putBoolean(KEY_IS_FIRST_TIME, isFirstTime).apply();
    }
}
