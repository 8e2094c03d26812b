/*
 * Drives YdActivity through Robolectric and checks its behaviour by reading the log lines that the
 * SDK, ad and bridge classes write under fixed tags. Ad loads answer on the main looper 500 ms
 * after they are posted, so idling the main looper for one second makes any pending load ready.
 * Work for the game runs on a separate GL handler thread, so the tests that touch it wait on
 * latches instead of idling the looper.
 */
package com.oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.Window;

import com.galrarex.main.AdsParams;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxWebViewHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class YdActivityTest {

    /**
     * Turns the log entries for one tag into a list of plain messages, so tests can compare them
     * with expected lists or test membership.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Posts the task to the GL thread and blocks until it has run. That thread runs tasks in
     * order, so posting an empty task this way also waits for everything queued before it. The
     * test fails if five seconds pass first.
     */
    private static void runOnGLThreadAndWait(Runnable task) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AppActivity.cocos.runOnGLThread(() -> {
            task.run();
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void startsUntitledLoggedInAndLoadsTheRewardVideoOneSecondLater() {
        YdActivity activity = Robolectric.buildActivity(YdActivity.class).setup().get();
        assertSame(activity, AppActivity.cocos);
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue(activity.bGameLogin);
        assertTrue(logs("HNCUnionSDK").containsAll(Arrays.asList("onMainActivityCreate", "login")));
        assertTrue(logs("HNAd").contains("load " + AdsParams.InterstitialAdID));
        assertFalse(logs("HNAd").contains("load " + AdsParams.RewardID));
        // One second is long enough for the reward-video load that the activity schedules after
        // start.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(logs("HNAd").contains("load " + AdsParams.RewardID));
    }

    @Test
    public void lifecycleReachesTheSdk() {
        ActivityController<YdActivity> controller = Robolectric.buildActivity(YdActivity.class).setup();
        YdActivity activity = controller.get();
        controller.newIntent(new Intent()).pause().stop().restart().start().resume();
        activity.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
        activity.onActivityResult(1, 0, null);
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        controller.pause().stop().destroy();
        assertTrue(logs("HNCUnionSDK").containsAll(Arrays.asList("onStart", "onRestart", "onResume",
                "onPause", "onStop", "onDestroy", "onNewIntent", "onConfigurationChanged",
                "onActivityResult", "onRequestPermissionsResult")));
    }

    @Test
    public void resumeAfterPauseShowsTheInterstitialOnceItIsReady() {
        ActivityController<YdActivity> controller = Robolectric.buildActivity(YdActivity.class).setup();
        // Right after setup the interstitial load is still pending, so this resume finds nothing
        // ready and logs no show.
        controller.pause().resume();
        assertFalse(logs("HNAd").contains("show " + AdsParams.InterstitialAdID));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        controller.pause().resume();
        assertTrue(logs("HNAd").contains("show " + AdsParams.InterstitialAdID));
    }

    @Test
    public void backKeyAsksToQuitAndCancelStays() {
        YdActivity activity = Robolectric.buildActivity(YdActivity.class).setup().get();
        // The back key must be consumed and must open the quit dialog instead of finishing the
        // activity.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal, which is posted to the main looper, take effect before the
        // check.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void startActivityDropsWebAndMarketLinks() {
        YdActivity activity = Robolectric.buildActivity(YdActivity.class).setup().get();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/")));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=x")));
        // Both the https and the market view intents are swallowed, so nothing is recorded as
        // started, while a tel link still goes through.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:10086")));
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rewardVideoAnswersTheGameOnTheGLThread() throws InterruptedException {
        Robolectric.buildActivity(YdActivity.class).setup();
        // Idling first makes the reward video ready. The GL thread is then held on a latch, which
        // shows that the game's callback is posted there rather than run on the calling thread:
        // nothing is logged until the latch opens.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CountDownLatch glBusy = new CountDownLatch(1);
        AppActivity.cocos.runOnGLThread(() -> {
            try {
                glBusy.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        YdActivity.myShow();
        assertTrue(logs("Cocos2dxJavascriptJavaBridge").isEmpty());
        glBusy.countDown();
        // Draining the GL queue waits until the posted callback has run.
        runOnGLThreadAndWait(() -> { });
        assertEquals(Arrays.asList("rewardCallBack(0);"), logs("Cocos2dxJavascriptJavaBridge"));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        runOnGLThreadAndWait(YdActivity::myShow);
        runOnGLThreadAndWait(() -> { });
        // The first show, called from the test thread, yields rewardCallBack(0). The second,
        // called from the GL thread after the reload has had a second to finish, yields
        // rewardCallBack(1).
        assertEquals(Arrays.asList("rewardCallBack(0);", "rewardCallBack(1);"), logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void jsLogHooksLogForInterstitialAndFullScreenOnly() {
        // Only showinter and showfull write an entry under the empty tag, showbanner writes none,
        // and dragItem adds one more.
        YdActivity.ydlog("showbanner");
        assertTrue(logs("").isEmpty());
        YdActivity.ydlog("showinter");
        YdActivity.ydlog("showfull");
        assertEquals(2, logs("").size());
        YdActivity.dragItem();
        assertEquals(3, logs("").size());
    }

    @Test
    public void isAssetFileExistFindsPackagedAssetsOnly() {
        // The lookup reads the application's packaged assets, so game.js must be present there.
        assertTrue(YdActivity.isAssetFileExist(RuntimeEnvironment.getApplication(), "game.js"));
        assertFalse(YdActivity.isAssetFileExist(RuntimeEnvironment.getApplication(), "missing.js"));
    }

    @Test
    public void webViewQuestionIsAnsweredByTheGameSide() {
        Robolectric.buildActivity(YdActivity.class).setup();
        // shouldStartLoading blocks until the GL thread answers, so an activity must be set up
        // first to create that thread. An https url loads in the web view, while the jsb scheme is
        // left to the game.
        assertTrue(Cocos2dxWebViewHelper.shouldStartLoading(1, "https://example.com/"));
        assertFalse(Cocos2dxWebViewHelper.shouldStartLoading(1, "jsb://close"));
    }
}
