// Stand-in for Google Mobile Ads (no ad network here): logs what it was asked; a load fails, as no network
// answers.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    static final String TAG = "GoogleMobileAds";
    /** The SDK's code for a load that reached no network. */
    private static final int ERROR_CODE_NETWORK_ERROR = 2;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "interstitial loadAd " + adUnitId);
        if (adListener != null) {
            adListener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
        }
    }

    public void show() {
        Log.i(TAG, "interstitial show " + adUnitId);
    }
}
