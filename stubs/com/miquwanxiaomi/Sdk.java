// Stand-in for the channel SDK's sign-in and payment entry (not to be had here): its calls do nothing.
package com.miquwanxiaomi;

import android.app.Activity;

public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void onCreate(Activity activity) {
    }

    public void init(Activity activity, String appKey, String appId) {
    }
}
