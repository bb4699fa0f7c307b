// Stand-in for the channel SDK's Extend (not to be had here): the channel and its functions come
// from the system properties channel.type and channel.function.<id>.
package com.miquwanxiaomi;

import android.app.Activity;

public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return Integer.getInteger("channel.type", 0);
    }

    public boolean isFunctionSupported(int id) {
        return System.getProperty("channel.function." + id) != null;
    }

    public String callFunction(Activity activity, int id) {
        return System.getProperty("channel.function." + id);
    }
}
