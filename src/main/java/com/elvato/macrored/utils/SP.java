/*
 * Wraps one private SharedPreferences file holding guide lock flags, a rated flag, and
 * caller-keyed strings and booleans; every write uses apply, so the value can be read at once
 * while the disk write happens in the background.
 */
package com.elvato.macrored.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvato.macrored.R;

public class SP {

    private final SharedPreferences preferences;
    /**
     * Renaming this file name leaves earlier saved data behind in the old file.
     */
    private static final String filename = "new tips as guide v3 shared data eee";

    public SP(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(filename, Context.MODE_PRIVATE);
    }

    public void setLocked(int guideId, boolean isLocked) {
        SharedPreferences.Editor editor = preferences.edit();
        // The guide id becomes the key as text, so id 7 is stored under "7".
        editor.putBoolean(guideId + "", isLocked);
        editor.apply();
    }

    public void setString(String key, String data) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, data);
        editor.apply();
    }

    public String getString(String key) {
        // A missing key returns "00" rather than null.
        return preferences.getString(key, "00");
    }

    public boolean getLocked(int guideId) {


        // Guides with no stored flag count as locked.
        return preferences.getBoolean(guideId + "", true);

    }

    public void setIsRated(boolean isRated, Context context) {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(context.getString(R.string.saved_is_rated_key), isRated);
        editor.apply();
    }

    public boolean getIsRated(Context context) {
        return preferences.getBoolean(context.getString(R.string.saved_is_rated_key), false);
    }

    public boolean getBoolean(String key, boolean defValue, Context context) {
        return preferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value, Context context) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
