// Stand-in for the ad service's start (the ad service is not rebuilt here): it does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
