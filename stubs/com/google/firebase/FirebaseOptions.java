// Stand-in for Firebase core's options: there is no project to configure here, so it holds nothing.
package com.google.firebase;

import android.content.Context;

public class FirebaseOptions {

    public static FirebaseOptions fromResource(Context context) {
        return new FirebaseOptions();
    }
}
