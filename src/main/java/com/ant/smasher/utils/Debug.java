/*
 * Sends every app log line to Log.e under the caller's tag.
 */
package com.ant.smasher.utils;

import android.util.Log;

public class Debug {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
