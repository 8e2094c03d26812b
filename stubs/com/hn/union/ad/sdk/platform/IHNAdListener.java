package com.hn.union.ad.sdk.platform;

/** Stand-in for the HN union SDK's ad callback (the SDK is not rebuilt here). */
public interface IHNAdListener {
    void onAdShow();

    void onAdClick();

    void onAdDismissed();

    void onAdReward();

    void onAdFailed(HNAdError hnAdError);

    void onAdReady();
}
