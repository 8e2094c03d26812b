/*
 * Keeps one interstitial slot and one reward-video slot for the whole process, and both are loaded
 * through one helper that only logs every callback. init must run first: it stores the activity
 * that every show uses and starts loading the interstitial. The reward video loads only when
 * loadRewardVideoAd is called. Each show call starts a fresh load into the same field, whether or
 * not an ad was ready, so a slot that has been played is replaced rather than reused.
 */
package com.galrarex.main;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.hn.union.ad.sdk.platform.HNAd;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * 广告管理
 */
public class BusinessAd {
    private static final String TAG = "BusinessAd";

    private static BusinessAd instance;

    private Activity activity;

    private HNAd interstitialAd;

    private HNAd rewardVideoAd;

    public static synchronized BusinessAd getInstance() {
        if (instance == null) {
            instance = new BusinessAd();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
        interstitialAd = load(AdsParams.InterstitialAdID, false);
    }

    /**
     * 加载激励视频
     */
    public void loadRewardVideoAd() {
        rewardVideoAd = load(AdsParams.RewardID, true);
    }

    /**
     * 播放激励视频，没有准备好的视频时回调 onAdFailed
     */
    public void showRewardVideoAd(IHNAdListener listener) {
        // Copies the field into a local so that the readiness check and the show act on the same
        // object.
        HNAd ad = rewardVideoAd;
        if (ad != null && ad.isReady()) {
            ad.show(activity, listener);
        } else {
            // On this branch the caller's listener gets only the failure; onAdShow and onAdReward
            // are not called.
            listener.onAdFailed(new HNAdError("reward video not ready"));
        }
        // Reloads on both branches, so the field is replaced even if the previous ad was still
        // loading.
        loadRewardVideoAd();
    }

    /**
     * 回到游戏时是否可以展示插屏
     */
    public boolean isShowBackInter3Ad() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    public void showInterstitialAd(String adId) {
        // A null or empty id falls back to the default interstitial slot. The id here only tags
        // the log and drives the next load; the ad shown is the one loaded earlier, which may have
        // used a different id.
        String id = TextUtils.isEmpty(adId) ? AdsParams.InterstitialAdID : adId;
        if (isShowBackInter3Ad()) {
            interstitialAd.show(activity, new AdLog(id));
        }
        interstitialAd = load(id, false);
    }

    /**
     * Returns at once. Readiness arrives later through the listener, which only logs it, so
     * callers have to poll isReady.
     */
    private HNAd load(String adId, boolean rewardVideo) {
        HNAd ad = new HNAd(adId, rewardVideo);
        ad.load(new AdLog(adId));
        return ad;
    }

    /**
     * 记录广告回调
     */
    private static class AdLog implements IHNAdListener {
        private final String adId;

        AdLog(String adId) {
            this.adId = adId;
        }

        @Override
        public void onAdShow() {
            Log.i(TAG, adId + " onAdShow");
        }

        @Override
        public void onAdClick() {
            Log.i(TAG, adId + " onAdClick");
        }

        @Override
        public void onAdDismissed() {
            Log.i(TAG, adId + " onAdDismissed");
        }

        @Override
        public void onAdReward() {
            Log.i(TAG, adId + " onAdReward");
        }

        @Override
        public void onAdFailed(HNAdError hnAdError) {
            Log.e(TAG, adId + " onAdFailed " + hnAdError);
        }

        @Override
        public void onAdReady() {
            Log.i(TAG, adId + " onAdReady");
        }
    }
}
