/*
 * Keeps one shared instance, created on the first getInstance call, that starts the AppLovin SDK
 * and holds the interstitial most recently built by createAd. getAd returns null until createAd
 * has run, and each createAd call replaces the held ad and starts it loading.
 */
package com.dalretra.puja.ringtone.bhaktiringtone.chhathpuja;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

/**
 * Holds the AppLovin MAX SDK and the interstitial that MainActivity shows.
 */
public class MaxManager {

    private static MaxManager instance;
    private MaxInterstitialAd interstitialAd;

    public static MaxManager getInstance() {
        if (instance == null)
            instance = new MaxManager();
        return instance;
    }

    public void initializeMaxSdk(Context context) {
        AppLovinSdk.initializeSdk(context);
    }

    /**
     * Creates the interstitial and starts loading it
     */
    public void createAd(Context context, Activity activity) {
        interstitialAd = new MaxInterstitialAd(context.getString(R.string.max_interstitial_id), activity);
        interstitialAd.loadAd();
    }

    public MaxInterstitialAd getAd() {
        return interstitialAd;
    }
}
