// Stand-in for the Facebook Audience Network SDK's InterstitialAd: serves a blank ad. A load
// posts onAdLoaded to the main looper, show() posts onInterstitialDismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Goes straight to dismissed, with no onInterstitialDisplayed and no ad screen,
                // unlike the SDK.
                if (listener != null) listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
