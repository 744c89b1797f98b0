// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: only the members the app calls.
// Every load succeeds: the loaded callback is posted to the main thread a second later, as over a network.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        }, 1000);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Plays nothing: logs that the video was shown. */
    public void show() {
        // Unlike the SDK, no listener callback fires here, so onRewarded never reaches the app and
        // loaded stays true.
        Log.d("RewardedVideoAd", "shown");
    }
}
