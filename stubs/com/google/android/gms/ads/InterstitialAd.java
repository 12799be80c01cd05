// Stand-in for the ad service's full-screen ad (the ad service is not rebuilt here). loadAd makes one
// ad ready; show() on a ready ad stands for the ad being shown and closed, and reports onAdClosed() to
// the listener; with none ready it does nothing. Each load and show is logged under "InterstitialAd".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private static final String TAG = "InterstitialAd";
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // This is ready at once; the real ad loads asynchronously.
        loaded = true;
        Log.i(TAG, "loaded " + adUnitId);
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i(TAG, "shown " + adUnitId);
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
