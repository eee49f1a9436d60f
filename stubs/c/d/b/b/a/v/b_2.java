// Stand-in for the ads library's RewardedVideoAd (obfuscated name); it joins its real-named twin. The working one is
// c.d.b.b.i.a.tf.
package c.d.b.b.a.v;

public interface b_2 extends com.google.android.gms.ads.reward.RewardedVideoAd {
}
