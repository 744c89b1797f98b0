/*
 * Shows a one-button connection error on the Context given at construction; that Context must be
 * able to host a window, such as an Activity, and OK only dismisses.
 */
package com.ant.smasher.utils;

import android.app.AlertDialog;
import android.content.Context;

public class AlertMessages {

    private final Context context;

    public AlertMessages(Context context) {
        this.context = context;
    }

    public void showErrornInConnection() {
        new AlertDialog.Builder(context)
                .setMessage("No internet connection. Please connect and try again.")
                .setPositiveButton("OK", null)
                .show();
    }
}
