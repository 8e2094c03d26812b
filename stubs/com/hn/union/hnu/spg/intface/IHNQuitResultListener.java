package com.hn.union.hnu.spg.intface;

/** Stand-in for the HN union SDK's quit-dialog callback (the SDK is not rebuilt here). */
public interface IHNQuitResultListener {
    void onQuit();

    void onCancel();
}
