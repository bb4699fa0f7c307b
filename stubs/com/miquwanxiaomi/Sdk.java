// Stand-in for the channel SDK's sign-in and payment entry (not to be had here): keeps what it is given.
package com.miquwanxiaomi;

import android.app.Activity;

public class Sdk {
    private static final Sdk instance = new Sdk();
    private Activity activity;
    private String appKey;
    private String appId;

    public static Sdk getInstance() {
        return instance;
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
    }

    public void init(Activity activity, String appKey, String appId) {
        this.activity = activity;
        this.appKey = appKey;
        this.appId = appId;
    }
}
