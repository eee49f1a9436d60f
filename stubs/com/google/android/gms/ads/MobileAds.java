// Stand-in for the ads library's MobileAds: initialize(context, appId) starts the ads library (nothing to start
// here); getRewardedVideoAdInstance(context) gives the rewarded video ad (a c.d.b.b.i.a.tf), which never has a video.
package com.google.android.gms.ads;

import android.content.Context;

import c.d.b.b.a.v.b_2;
import c.d.b.b.i.a.tf;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }

    public static b_2 getRewardedVideoAdInstance(Context context) {
        return new tf();
    }
}
