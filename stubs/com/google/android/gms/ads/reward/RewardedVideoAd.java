// Stand-in for the ads library's RewardedVideoAd under its real name; c.d.b.b.a.v.b_2 joins it, and
// c.d.b.b.i.a.tf is the working one.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
}
