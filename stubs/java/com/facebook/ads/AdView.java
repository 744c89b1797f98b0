// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: only the members the app
// calls. Every load succeeds: onAdLoaded is posted to the main thread, never run inside loadAd.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A plain banner-sized block in place of the ad. */
public class AdView extends View implements Ad {

    private AdListener listener;

    /**
     * placementId and size are ignored here; the real SDK uses them to request its ad.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setBackgroundColor(Color.rgb(0x3B, 0x59, 0x98));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), (int) (50 * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(AdView.this);
                }
            }
        }, 1000);
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
