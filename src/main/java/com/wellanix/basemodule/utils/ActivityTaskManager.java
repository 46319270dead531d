/*
 * Keeps a process-wide list of activities in the order they were added, so all of them, or those
 * of one class, can be finished from anywhere.
 */
package com.wellanix.basemodule.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of live activities: BaseActivity adds itself in onCreate and removes itself in
 * onDestroy.
 */
public class ActivityTaskManager {
    private static final ActivityTaskManager instance = new ActivityTaskManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityTaskManager getInstance() {
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every live activity. */
    public void finishAll() {
        // A copy is walked so that the list can change while the loop runs.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared at once rather than waiting for each activity's onDestroy to remove it.
        activities.clear();
    }

    /** Finishes the live activities of the given class. */
    public void finishActiviy(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // The class must match exactly: activities whose class is a subclass of cls keep
            // running.
            if (activity.getClass() == cls) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
