/*
 * Replacement for FastLib's FragmentUtil (com.aries.library.fast), which no registry serves:
 * adding a fragment to a container and removing it again.
 */
package com.aries.library.fast.util;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentUtil {

    public static void add(FragmentManager manager, Fragment fragment, @IdRes int containerId) {
        add(manager, fragment, containerId, false, false);
    }

    public static void add(FragmentManager manager, Fragment fragment, @IdRes int containerId,
                           boolean addToBackStack, boolean allowStateLoss) {
        FragmentTransaction transaction = manager.beginTransaction().add(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    public static void remove(Fragment fragment) {
        FragmentManager manager = fragment.getFragmentManager();
        if (manager != null) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
