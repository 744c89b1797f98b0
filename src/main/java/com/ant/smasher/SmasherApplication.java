/*
 * Application subclass whose onCreate runs before any activity, so PreferenceManager is ready by
 * the time the launcher reads stored values.
 */
package com.ant.smasher;

import android.app.Application;

import com.ant.smasher.utils.PreferenceManager;

/**
 * Hands PreferenceManager the application Context before any screen reads the stored level.
 */
public class SmasherApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceManager.init(this);
    }
}
