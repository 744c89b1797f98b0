/*
 * Every call goes through the one static field that init fills.
 */
package com.ant.smasher.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values, over SharedPreferences. SmasherApplication calls init before any read.
 */
public class PreferenceManager {

    private static final String IEMI = "iemi";
    private static final String AUTH_KEY = "auth_key";
    private static final String LEVEL = "level";
    private static final String INDEX = "index";

    private static SharedPreferences preferences;

    /**
     * Must run before any other call: until then the field is null and each getter or setter
     * throws NullPointerException.
     */
    public static void init(Context context) {
        preferences = context.getSharedPreferences("smasher", Context.MODE_PRIVATE);
    }

    public static String getIEMI() {
        // When nothing is stored yet, this returns an empty string and the int getters return 0.
        return preferences.getString(IEMI, "");
    }

    public static String getAuthKey() {
        return preferences.getString(AUTH_KEY, "");
    }

    public static int getLevel() {
        return preferences.getInt(LEVEL, 0);
    }

    public static void setLevel(int level) {
        // apply writes to disk in the background, yet the next get in this process already sees
        // the new value.
        preferences.edit().putInt(LEVEL, level).apply();
    }

    public static int getIndex() {
        return preferences.getInt(INDEX, 0);
    }

    public static void setIndex(int index) {
        preferences.edit().putInt(INDEX, index).apply();
    }
}
