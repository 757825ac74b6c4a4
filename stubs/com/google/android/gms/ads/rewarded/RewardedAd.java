// Stand-in for Google's mobile ads SDK (not served here): a rewarded ad, a type only.
package com.google.android.gms.ads.rewarded;

public class RewardedAd {
}
