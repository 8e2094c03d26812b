package com.hn.union.hnu.spg.model;

/** Stand-in for the HN union SDK's signed-in user (the SDK is not rebuilt here). */
public class UserInfo {
}
