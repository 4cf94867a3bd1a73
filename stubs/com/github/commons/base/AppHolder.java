// Stand-in for the utility library's application holder: keeps the Application and tracks the top Activity through ActivityLifecycleCallbacks.
package com.github.commons.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Holds the Application given to {@link #initialize} and the most recently created or resumed live Activity. */
public final class AppHolder implements Application.ActivityLifecycleCallbacks {
    private static final AppHolder INSTANCE = new AppHolder();

    private Application application;
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private AppHolder() {
    }

    /** Remembers the application and starts tracking its activities; a later call with another application replaces it. */
    public static void initialize(Application application) {
        INSTANCE.attach(application);
    }

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    private synchronized void attach(Application app) {
        if (app == null || app == application) {
            return;
        }
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
        activities.clear();
        application = app;
        app.registerActivityLifecycleCallbacks(this);
    }

    /**
     * The application context: the running process's Application when the platform knows it,
     * otherwise the one given to {@link #initialize}; null before either exists.
     */
    public Context getContext() {
        Application current = currentApplication();
        if (current != null) {
            return current;
        }
        synchronized (this) {
            return application;
        }
    }

    /** The most recently created or resumed activity that is not destroyed, or null. */
    public synchronized Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null) {
                return activity;
            }
            activities.remove(i);
        }
        return null;
    }

    private static Application currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (Throwable t) {
            return null;
        }
    }

    private synchronized void moveToTop(Activity activity) {
        remove(activity);
        activities.add(new WeakReference<>(activity));
    }

    private synchronized void remove(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a == activity) {
                activities.remove(i);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        moveToTop(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        remove(activity);
    }
}
