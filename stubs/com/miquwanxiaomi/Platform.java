// Stand-in for the channel SDK's Platform (not to be had here): keeps the orientation flag.
package com.miquwanxiaomi;

public class Platform {
    private static final Platform instance = new Platform();
    private boolean isLandScape;

    public static Platform getInstance() {
        return instance;
    }

    public void setIsLandScape(boolean isLandScape) {
        this.isLandScape = isLandScape;
    }
}
