/*
 * Reports whether the running package name equals the build's application id, so a copy under
 * another package gets false.
 */
package com.galrarex.main;

import android.content.Context;

import com.renmerel.nearme.gamecenter.BuildConfig;

/**
 * 启动校验
 */
public class YdCheckUtils {
    /**
     * 是否为打包时的应用（包名与 BuildConfig.APPLICATION_ID 相同）
     */
    public static boolean Check(Context context) {
        return BuildConfig.APPLICATION_ID.equals(context.getPackageName());
    }
}
