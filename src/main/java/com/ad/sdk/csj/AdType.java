package com.ad.sdk.csj;

/**
 * The kind of ad a BaseAdInfo holds; printStatusMsg prints its name().
 */
public enum AdType {
    Interstitial,
    RewardsVideo
}
