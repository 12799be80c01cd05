// Stand-in for the ad service's listener (the ad service is not rebuilt here): only what play overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
