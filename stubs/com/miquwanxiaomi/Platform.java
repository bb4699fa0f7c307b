// Stand-in for the channel SDK's Platform (not to be had here): the orientation call does nothing.
package com.miquwanxiaomi;

public class Platform {
    private static final Platform instance = new Platform();

    public static Platform getInstance() {
        return instance;
    }

    public void setIsLandScape(boolean isLandScape) {
    }
}
