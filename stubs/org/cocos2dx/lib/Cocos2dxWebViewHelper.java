package org.cocos2dx.lib;

import android.net.Uri;

import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the engine's web view helper (no web view or JS engine here): the game side's
 * answer lets a web view load http, https and file urls itself and leaves other schemes to the game.
 */
public class Cocos2dxWebViewHelper {
    static boolean _shouldStartLoading(int viewTag, String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme);
    }

    public static boolean shouldStartLoading(int viewTag, String url) {
        CountDownLatch latch = new CountDownLatch(1);
        boolean[] results = new boolean[1];
        Cocos2dxActivity.sActivity.runOnGLThread(new ShouldStartLoadingTask(latch, results, viewTag, url));
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return results[0];
    }
}
