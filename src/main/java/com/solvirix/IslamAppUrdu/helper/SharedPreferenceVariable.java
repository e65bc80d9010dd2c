package com.solvirix.IslamAppUrdu.helper;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * String values in the default shared preferences, where the alarm-id lists are kept too. A
 * missing key reads as "".
 */
public class SharedPreferenceVariable {

    public static void savePreferences(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static String loadSavedPreferences(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void deletePreferenceData(Context context, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).commit();
    }
}
