// Stand-in for the ad service's ad request (the ad service is not rebuilt here): only what play builds.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
