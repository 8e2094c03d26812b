package org.cocos2dx.lib;

import android.util.Log;

/** Stand-in for the engine's bridge to the game's JS (no JS engine here): it logs each script. */
public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
