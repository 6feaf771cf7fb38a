/*
 * Replacement for FastLib's FastStackUtil (com.aries.library.fast), which no registry serves:
 * the stack of live activities, kept by lifecycle callbacks that FastManager.init registers.
 */
package com.aries.library.fast.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

public class FastStackUtil {

    private static final FastStackUtil sInstance = new FastStackUtil();
    private final Stack<Activity> mStack = new Stack<>();

    public static FastStackUtil getInstance() {
        return sInstance;
    }

    public void register(Application application) {
        mStack.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mStack.push(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mStack.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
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
        });
    }

    public Activity getCurrent() {
        return mStack.isEmpty() ? null : mStack.peek();
    }

    public Activity getActivity(Class<?> cls) {
        for (int i = mStack.size() - 1; i >= 0; i--) {
            if (mStack.get(i).getClass() == cls) {
                return mStack.get(i);
            }
        }
        return null;
    }

    public void pop(Activity activity) {
        pop(activity, true);
    }

    public void pop(Activity activity, boolean finish) {
        mStack.remove(activity);
        if (finish) {
            activity.finish();
        }
    }

    public void popAllExceptCurrent(Class<? extends Activity> cls) {
        Activity top;
        while ((top = getCurrent()) != null && top.getClass() != cls) {
            pop(top);
        }
    }
}
