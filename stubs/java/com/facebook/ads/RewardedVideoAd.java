// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: only the members the app
// calls. Every load succeeds: onAdLoaded is posted to the main thread, never run inside loadAd.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class RewardedVideoAd implements Ad {

    private S2SRewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public void setAdListener(S2SRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void setRewardData(RewardData rewardData) {
    }

    public void loadAd(boolean autoplay) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(RewardedVideoAd.this);
                }
            }
        }, 1000);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Plays nothing: logs that the video was shown. */
    public boolean show() {
        // The listener gets no completed or closed call here, unlike the real SDK once a video
        // ends.
        Log.d("RewardedVideoAd", "shown");
        return loaded;
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
