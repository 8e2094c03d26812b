package com.gxfc.shell;

import android.content.Context;
import android.util.Log;

/** Stand-in for the app-protection shell (not rebuilt here): it only says that it was started. */
public class ShellHelper {
    public static void init(Context context) {
        Log.i("ShellHelper", "shell started");
    }
}
