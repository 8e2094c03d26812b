package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Stand-in for the Cocos2d-x engine's activity (the engine and its renderer are not rebuilt
 * here): it keeps a GL thread of its own, on which runOnGLThread runs the game's tasks.
 */
public class Cocos2dxActivity extends Activity {
    static Cocos2dxActivity sActivity;

    private HandlerThread glThread;
    private Handler glHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivity = this;
        glThread = new HandlerThread("GLThread");
        glThread.start();
        glHandler = new Handler(glThread.getLooper());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        glThread.quitSafely();
    }

    public void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }
}
