// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: only the members the app calls.
// Every load succeeds: the loaded callback is posted to the main thread a second later, as over a network.
package com.google.android.gms.ads;

public enum AdSize {
    SMART_BANNER
}
