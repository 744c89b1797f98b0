// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: only the members the app
// calls. Every load succeeds: onAdLoaded is posted to the main thread, never run inside loadAd.
package com.facebook.ads;

public interface S2SRewardedVideoAdListener extends AdListener {

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();

    void onRewardServerSuccess();

    void onRewardServerFailed();
}
