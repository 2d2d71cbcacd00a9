/*
 * Keeps one process-wide stack of weak references to activities, pushed by addActivity and
 * searched, finished or pruned by the other methods. Weak references let an activity be garbage
 * collected while still listed, so each reader checks get() for null. The stack is created lazily
 * on the first addActivity; findActivityByClass, getTopActivity and getStackSize read it without a
 * null check, so addActivity must run before them. The finish methods that lack the check catch
 * and log any exception instead.
 */
package com.nio.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ListIterator;
import java.util.Stack;

public final class ActivityStackManager {

    /**
     * Created when the class loads, so getInstance's lazy branch runs only if this field is null.
     */
    private static ActivityStackManager instance = new ActivityStackManager();
    private static final String TAG = "ActivityStackManager";
    /**
     * The last element is the top; cleared references stay until a finish or remove method drops
     * them.
     */
    private Stack<WeakReference<Activity>> activities;

    private ActivityStackManager() {

    }

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    private WeakReference<Activity> toWeakReference(Activity activity) {
        return new WeakReference<>(activity);
    }

    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }

        // Pushes onto the end, making this activity the new top.
        activities.add(toWeakReference(activity));
    }

    public void exitApp() {
        finishAllActivities();
        // Every tracked activity is asked to finish before the process is killed.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Scans from the bottom (oldest) and returns the first live match; exact class equality means
     * subclasses do not match.
     */
    public Activity findActivityByClass(Class<?> clazz) {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null && activity.getClass().equals(clazz)) {
                return activity;
            }
        }
        return null;
    }

    public Stack<WeakReference<Activity>> getActivityStack() {
        return activities;
    }

    /**
     * Returns null both for an empty stack and for a top entry whose activity was already
     * collected.
     */
    public Activity getTopActivity() {

        if (activities.isEmpty()) {
            return null;
        }
        Activity activity = activities.lastElement().get();
        if (activity == null) {
            return null;
        }
        return activities.lastElement().get();

    }

    /**
     * Walks from the bottom, dropping cleared references it passes, and finishes only the first
     * activity whose class is exactly cls; later ones of that class stay.
     */
    public void finishActivityByClass(Class<?> cls) {
        try {

            ListIterator<WeakReference<Activity>> iterator;
            for (iterator = activities.listIterator(); iterator.hasNext(); ) {
                Activity activity = iterator.next().get();
                if (activity == null) {
                    iterator.remove();
                    continue;
                }
                if (activity.getClass() == cls) {
                    iterator.remove();
                    activity.finish();
                    return;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
        }

    }

    /**
     * 结束指定的Activity
     */
    public void finishActivityRef(WeakReference<Activity> ref) {
        // contains and remove compare WeakReference objects by identity, so ref must be the very
        // object held in the stack, not a new reference to the same activity.
        if (activities == null || activities.empty() || !activities.contains(ref)) {
            return;
        }
        activities.remove(ref);
        Activity activity = ref.get();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        try {
            ListIterator<WeakReference<Activity>> iterator;
            for (iterator = activities.listIterator(); iterator.hasNext(); ) {
                Activity activity = iterator.next().get();
                if (activity != null) {
                    activity.finish();
                }
                // Every entry is removed, cleared or live, so the stack is empty afterwards.
                iterator.remove();
            }
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
        }

    }

    /**
     * Finishes from the bottom up until the first live activity of class except. With stack [A, B,
     * C, D] and except C, A and B are finished and C and D remain.
     */
    public void finishActivitiesExcept(Class except) {
        try {
            for (int i = 0; i < activities.size(); i++) {
                WeakReference<Activity> ref = activities.get(i);
                Activity activity = ref.get();
                if (activity != null && activity.getClass().equals(except)) {
                    return;
                }
                if (activities.get(i) != null) {
                    finishActivityRef(ref);
                    // finishActivityRef removed the entry at i, so the next one shifted into i;
                    // stepping back keeps it from being skipped.
                    i--;
                }

            }
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
    }

    public void finishTopActivity() {

        try {
            // lastElement throws on an empty stack; the catch below logs that.
            WeakReference<Activity> ref = activities.lastElement();
            finishActivityRef(ref);
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
    }

    public void restartApp(Context packageContext, Class<?> cls) {
        Intent intent = new Intent(packageContext, cls);
        // Once the start request is made, the current process is killed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        packageContext.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void removeActivity(Activity activity) {
        if (activities != null) {
            for (ListIterator<WeakReference<Activity>> iterator = activities.listIterator(); iterator.hasNext(); ) {
                // Compares by identity and removes only the first matching entry.
                if (iterator.next().get() == activity) {
                    iterator.remove();
                    return;
                }
            }
        }
    }

    /**
     * Counts cleared references too, so this can exceed the number of live activities.
     */
    public int getStackSize() {
        return activities.size();
    }
}
