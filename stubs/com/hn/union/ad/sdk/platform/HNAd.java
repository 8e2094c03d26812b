package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for one ad slot of the HN union SDK (the ad service is not rebuilt here): a load
 * answers on the main thread a moment later, as a fetch would; showing a ready ad plays it at once.
 */
public class HNAd {
    private static final String TAG = "HNAd";
    private static final long LOAD_MILLIS = 500;

    private final String adId;
    private final boolean rewardVideo;
    private volatile boolean ready;

    public HNAd(String adId, boolean rewardVideo) {
        this.adId = adId;
        this.rewardVideo = rewardVideo;
    }

    public void load(final IHNAdListener listener) {
        Log.i(TAG, "load " + adId);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adId == null || adId.isEmpty()) {
                    listener.onAdFailed(new HNAdError("no ad slot id"));
                } else {
                    ready = true;
                    listener.onAdReady();
                }
            }
        }, LOAD_MILLIS);
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, IHNAdListener listener) {
        Log.i(TAG, "show " + adId);
        ready = false;
        listener.onAdShow();
        if (rewardVideo) {
            listener.onAdReward();
        }
        listener.onAdDismissed();
    }
}
