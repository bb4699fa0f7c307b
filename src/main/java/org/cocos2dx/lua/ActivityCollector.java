/*
 * Keeps a shared static list of activities; addActivity appends without checking for duplicates or
 * removing any.
 */
package org.cocos2dx.lua;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector {
    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }
}
