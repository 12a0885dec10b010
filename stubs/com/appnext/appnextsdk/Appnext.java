// Stand-in for the Appnext ad SDK (no ad network here): logs what it was asked and shows no bubble.
package com.appnext.appnextsdk;

import android.content.Context;
import android.util.Log;

public class Appnext {
    private static final String TAG = "Appnext";
    private String appId;

    public Appnext(Context context) {
    }

    public void setAppID(String appId) {
        this.appId = appId;
    }

    public void showBubble() {
        Log.i(TAG, "showBubble " + appId);
    }
}
