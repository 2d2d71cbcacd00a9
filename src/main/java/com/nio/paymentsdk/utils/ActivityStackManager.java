/*
 * Keeps one process-wide list of activities. Callers add and remove activities around their
 * lifetime, and killActivity finishes every listed instance of one class.
 */
package com.nio.paymentsdk.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 支付页面栈
 */
public final class ActivityStackManager {
    /**
     * Eager singleton; the private constructor leaves INSTANCE as the only list.
     */
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭该类的全部页面
     */
    public void killActivity(Class<? extends Activity> cls) {
        // Removal goes through the iterator so the list can shrink mid-loop. The class must match
        // exactly, so subclasses stay open.
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }
}
