package com.elvato.macrored.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvato.macrored.R;

public class SP {

    private final SharedPreferences SP;
    /**
     * Changing this name opens a different preferences file, so values saved earlier are no longer
     * read.
     */
    private static final String filename = "new tips as guide v3 shared data eee";

    public SP(Context context) {
        // Holding the application context keeps this object from keeping an Activity alive.
        SP = context.getApplicationContext().getSharedPreferences(filename, Context.MODE_PRIVATE);
    }

    public void setLocked(int GUIDE_ID, boolean isLocked) {
        SharedPreferences.Editor editor = SP.edit();
        // The key is the id as a decimal string, so guide 5 is stored under "5".
        editor.putBoolean(GUIDE_ID + "", isLocked);
        editor.apply();
    }

    public void setString(String key, String data) {
        SharedPreferences.Editor editor = SP.edit();
        editor.putString(key, data);
        editor.apply();
    }

    public String getString(String key) {
        // Returns "00" when the key was never stored.
        return SP.getString(key, "00");
    }

    public boolean getLocked(int GUIDE_ID) {


        // A guide with no stored entry counts as locked.
        return SP.getBoolean(GUIDE_ID + "", true);

    }

    public void setIsRated(boolean isRated, Context context) {

        SharedPreferences.Editor editor = SP.edit();
        editor.putBoolean(context.getString(R.string.saved_is_rated_key), isRated);
        editor.apply();
    }

    public boolean getIsRated(Context context) {
        return SP.getBoolean(context.getString(R.string.saved_is_rated_key), false);
    }

    /**
     * The context argument is not used.
     */
    public boolean getBoolean(String key, boolean defValue, Context context) {
        return SP.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value, Context context) {
        SP.edit().putBoolean(key, value).apply();
    }
}
