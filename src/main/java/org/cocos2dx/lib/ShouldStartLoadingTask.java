/*
 * Runnable that asks Cocos2dxWebViewHelper._shouldStartLoading whether a web view may load a URL,
 * writes the answer into the caller's array, then releases the caller's latch.
 */
package org.cocos2dx.lib;

import java.util.concurrent.CountDownLatch;

class ShouldStartLoadingTask implements Runnable {
    ShouldStartLoadingTask(
            CountDownLatch latch, boolean[] results,
            int webViewId, String url) {
        this.latch = latch;
        this.results = results;
        this.webViewId = webViewId;
        this.url = url;
    }

    @Override
    public void run() {
        this.results[0] = Cocos2dxWebViewHelper._shouldStartLoading(webViewId, url);
        // Counted down only after slot 0 is written, so a thread awaiting the latch then reads the
        // answer.
        this.latch.countDown();
    }

    private CountDownLatch latch;
    /**
     * Caller-owned array whose slot 0 receives the result, so it needs at least one element.
     */
    private boolean[] results;
    private final int webViewId;
    private final String url;
}
