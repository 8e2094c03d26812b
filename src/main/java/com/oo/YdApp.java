/*
 * Application subclass that attaches HNCUnionSDK after initializing ShellHelper whenever
 * YdCheckUtils.Check returns false for the base context. It then forwards create, configuration,
 * terminate and low-memory events to the matching HNCUnionSDK application hooks.
 */
package com.oo;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.gxfc.shell.ShellHelper;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.galrarex.main.YdCheckUtils;

public class YdApp extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so base is attached before Check or ShellHelper.init
        // sees it; HNCUnionSDK.attachBaseContext runs whichever way the check goes.
        if(false == YdCheckUtils.Check(base)){
            ShellHelper.init(base);
        }
        HNCUnionSDK.attachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HNCUnionSDK.onApplicationCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HNCUnionSDK.onApplicationConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        HNCUnionSDK.onApplicationTerminate(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        HNCUnionSDK.onApplicationLowMemory(this);
    }
}
