/*
 * Application subclass adding one static string flag that the splash screen writes.
 */
package com.telrorix.test;

public class GameApplication extends com.miquwanxiaomi.GameApplication{

    public   static String isGameCenter="";
    public void onCreate() {
        super.onCreate();
    }

}
