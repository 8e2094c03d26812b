package com.hn.union.ad.sdk.platform;

/** Stand-in for the HN union SDK's ad error (the SDK is not rebuilt here). */
public class HNAdError {
    private final String message;

    public HNAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
