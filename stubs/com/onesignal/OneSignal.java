// Stand-in for OneSignal push: start-up and tags are only logged; no push service here.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {

    private static final String TAG = "OneSignal";

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void sendTag(String key, String value) {
        Log.i(TAG, "sendTag " + key + "=" + value);
    }

    public static class Builder {

        public void init() {
            Log.i(TAG, "init");
        }
    }
}
