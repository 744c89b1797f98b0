// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: only the members the app calls.
// Every load succeeds: the loaded callback is posted to the main thread a second later, as over a network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }, 1000);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows nothing: logs that the interstitial was shown. */
    public void show() {
        // Unlike the SDK, no opened or closed callback fires, and isLoaded stays true after
        // showing.
        Log.d("InterstitialAd", "shown");
    }
}
