// Stand-in for the old Facebook SDK (a sign-in service, not rebuilt here): authorize starts the Facebook
// app for a result and hands that result to its listener; dialog has no server to post to, so it completes
// with no post_id.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class Facebook {
    private static final String TAG = "Facebook";
    private static final int AUTHORIZE_REQUEST_CODE = 100;
    private final String appId;
    private DialogListener authorizeListener;

    public interface DialogListener {
        void onComplete(Bundle values);

        void onFacebookError(FacebookError e);

        void onError(DialogError e);

        void onCancel();
    }

    public Facebook(String appId) {
        this.appId = appId;
    }

    public void authorize(Activity activity, DialogListener listener) {
        authorizeListener = listener;
        Intent intent = new Intent(Intent.ACTION_MAIN).setPackage("com.facebook.katana").putExtra("app_id", appId);
        activity.startActivityForResult(intent, AUTHORIZE_REQUEST_CODE);
    }

    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
        if (requestCode != AUTHORIZE_REQUEST_CODE || authorizeListener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            authorizeListener.onComplete(data == null ? new Bundle() : data.getExtras());
        } else {
            authorizeListener.onCancel();
        }
    }

    public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
        Log.i(TAG, action + " " + parameters);
        listener.onComplete(new Bundle());
    }
}
