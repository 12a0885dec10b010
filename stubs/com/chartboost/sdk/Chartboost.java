// Stand-in for the Chartboost ad SDK (no ad network here): each call logs what it was asked and shows nothing.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
    private static final String TAG = "Chartboost";

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.i(TAG, "startWithAppId " + appId);
    }

    public static void cacheMoreApps(String location) {
        Log.i(TAG, "cacheMoreApps " + location);
    }

    public static void showMoreApps(String location) {
        Log.i(TAG, "showMoreApps " + location);
    }
}
