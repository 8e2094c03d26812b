package com.galrarex.main;

/**
 * 广告参数
 */
public class AdsParams {
    /**
     * 开屏广告Id
     */
    public static final String SplashID = "";
    /**
     * 信息流广告大图或者是小图Id
     */
    public static final String FeedAd1ID = "";
    /**
     * 信息流广告大图或者是小图备用Id
     */
    public static final String FeedAd2ID = "";
    /**
     * 插屏广告Id
     */
    public static final String InterstitialAdID = "10000011847";
    /**
     * 插屏广告备用Id
     */
    public static final String InterstitialAd2ID = "";
    /**
     * 广场插屏广告Id
     */
    public static final String InterstitialAd3ID = "";


    /**
     * 信息流广告小图Id
     */
    public static final String FeedAdIconID = "";
    /**
     * 全屏广告Id
     */
    public static final String FullAdID = "10000011841";
    /**
     * 全屏广告备用Id
     */
    public static final String FullAdID2 = "";
    /**
     * 激励视频广告Id
     */
    public static final String RewardID = "10000011846";
    /**
     * 激励视频广告备用Id
     */
    public static final String RewardExitID = "";
    /**
     * banner广告Id
     */
    public static final String Banner1ID = "";
    /**
     * banner广告备用Id
     */
    public static final String Banner2ID = "";
}
