// Stand-in for the ad service's interstitial (no ad SDK is had here): loadAd reports through
// onError that no ad can be had, isAdLoaded stays false and show shows nothing, so every flow
// goes on without an ad; destroy lets the listener go.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    /**
     * Both arguments are dropped, so no placement id is kept, unlike the real ad.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError("No ad can be had here"));
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
