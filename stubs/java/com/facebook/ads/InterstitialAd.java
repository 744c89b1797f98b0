// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: only the members the app
// calls. Every load succeeds: onAdLoaded is posted to the main thread, never run inside loadAd.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        }, 1000);
    }

    /** Shows nothing: reports the interstitial as displayed when it was loaded. */
    public boolean show() {
        // onInterstitialDismissed is never called here, while the real SDK calls it when the user
        // closes the shown ad.
        if (loaded && listener != null) {
            listener.onInterstitialDisplayed(this);
        }
        return loaded;
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
