package cn.symebex.common_base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The stack of open activities: BaseActivity adds itself in onCreate; callers finish one class,
 * all but one class, or all of them. Finished or destroyed activities are dropped as the stack is
 * walked.
 */
public class BaseAppManager {

    private static final BaseAppManager INSTANCE = new BaseAppManager();

    private final List<Activity> activities = new ArrayList<>();

    private BaseAppManager() {
    }

    public static BaseAppManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        prune();
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** The most recently opened activity that is still open, or null. */
    public synchronized Activity currentActivity() {
        prune();
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every open activity of the given class. */
    public synchronized void removeActivity(Class<? extends Activity> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a.getClass() == cls) {
                it.remove();
                if (!a.isFinishing()) {
                    a.finish();
                }
            }
        }
        prune();
    }

    /** Finishes every open activity except those of the given class. */
    public synchronized void removeOtherActivity(Class<? extends Activity> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a.getClass() != cls) {
                it.remove();
                if (!a.isFinishing()) {
                    a.finish();
                }
            }
        }
        prune();
    }

    /** Finishes every open activity. */
    public synchronized void clear() {
        for (Activity a : activities) {
            if (!a.isFinishing()) {
                a.finish();
            }
        }
        activities.clear();
    }

    private void prune() {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a.isFinishing() || a.isDestroyed()) {
                it.remove();
            }
        }
    }
}
