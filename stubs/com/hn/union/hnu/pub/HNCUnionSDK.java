package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;
import com.volcengine.mobsecBiz.metasec.ml.qx;

import ms.bz.bd.c.Pgl.pbly;

/**
 * Stand-in for the HN union SDK (channel sign-in, quit dialog, ads; not rebuilt here): each call
 * logs its own name under the tag "HNCUnionSDK"; login succeeds, quit asks in a dialog, and the
 * application's start starts the ad SDK's security module (the screenshot watch qx).
 */
public class HNCUnionSDK {
    private static final String TAG = "HNCUnionSDK";

    private static void log(String call) {
        Log.i(TAG, call);
    }

    public static void attachBaseContext(Context context) {
        log("attachBaseContext");
    }

    public static void onApplicationCreate(Application app) {
        log("onApplicationCreate");
        app.registerActivityLifecycleCallbacks(new pbly());
        new qx(app).at();
    }

    public static void onApplicationConfigurationChanged(Application app, Configuration newConfig) {
        log("onApplicationConfigurationChanged");
    }

    public static void onApplicationTerminate(Application app) {
        log("onApplicationTerminate");
    }

    public static void onApplicationLowMemory(Application app) {
        log("onApplicationLowMemory");
    }

    public static void onMainActivityCreate(Activity activity) {
        log("onMainActivityCreate");
    }

    public static void login(Activity activity, IHNELoginResultListener listener) {
        log("login");
        listener.onSuccess(new UserInfo());
    }

    public static void quit(Activity activity, final IHNQuitResultListener listener) {
        log("quit");
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onQuit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    public static void onStart(Activity activity) {
        log("onStart");
    }

    public static void onRestart(Activity activity) {
        log("onRestart");
    }

    public static void onResume(Activity activity) {
        log("onResume");
    }

    public static void onPause(Activity activity) {
        log("onPause");
    }

    public static void onStop(Activity activity) {
        log("onStop");
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent");
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        log("onConfigurationChanged");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult");
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult");
    }
}
