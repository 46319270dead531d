package com.company.answerapp.utils;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import java.util.List;

/**
 * A helper class to manage the {@link androidx.fragment.app.FragmentManager} with fragments.
 */
public class FragmentUtils {

    /**
     * Index values for showPosition. The tag strings below are not used by these methods, which
     * tag fragments by class name.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOUR = 3;
    public static final int FIVE = 4;
    public static final String HOME_FIRSTTAG = "HOME_FIRSTTAG";
    public static final String HOME_SECONDTAG = "HOME_SECONDTAG";
    public static final String HOME_THIRDTAG = "HOME_THIRDTAG";
    public static final String HOME_FOURTAG = "HOME_FOURTAG";
    public static final String HOME_FIVETAG = "HOME_FIVETAG";

    public static final String FIRSTTAG_HOTEL = "FIRSTTAG_HOTEL";
    public static final String SECONDTAG_HOTEL = "SECONDTAG_HOTEL";
    public static final String THIRDTAG_HOTEL = "THIRDTAG_HOTEL";
    public static final String FIRSTTAG = "FIRSTTAG";

    public static final String SECONDTAG = "SECONDTAG";

    public static final String THIRDTAG = "THIRDTAG";
    public static final String FOURTAG = "FOURTAG";


    /**
     * Used when you want to change multiple fragments at one time
     *
     * @param manager    The manager who manages the fragments.
     * @param resourceId The layout id which is provided for fragments to be used.
     * @param showPosition       you want to show in this page.
     * @param fragments  The series of fragments which you want to change.
     */
    public static void loadMultipleFragment(FragmentManager manager, @IdRes int resourceId, int showPosition, Fragment[] fragments) {
        //Create a transaction
        FragmentTransaction transaction = manager.beginTransaction();
        // Fragments not yet added get their class name as tag, so two fragments of one class share
        // a tag.
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            if (fragment != null && !fragment.isAdded()) {
                transaction.add(resourceId, fragment, fragment.getClass().getName());
            }
            // The fragment at showPosition must be non-null; nulls at other positions are skipped.
            // A position outside the range hides every fragment.
            if (i == showPosition) {
                transaction.show(fragment);
                //Set the maximum status of the fragment to RESUMED. This means the page can be updated.
                transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                if (fragment != null) {
                    transaction.hide(fragment);
                    //Set the maximum status of the fragment to STARTED. This means the page have to update its data by onStart to update its page.
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
                }
            }
        }
        // Commits asynchronously and is allowed after state is saved, but the change can be lost
        // if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * @param manager    The manager who manages the fragments.
     * @param resourceId The layout id which is provided for fragments to be used.
     * @param showPosition       you want to show in this page.
     * @param fragments  The series of fragments which you want to change.
     */
    public static void loadMultipleFragment(FragmentManager manager, @IdRes int resourceId, int showPosition, List<Fragment> fragments) {
        //Create a transaction
        FragmentTransaction transaction = manager.beginTransaction();
        // Same rules as the array overload: class-name tags, and a non-null fragment at
        // showPosition.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && !fragment.isAdded()) {
                transaction.add(resourceId, fragment, fragment.getClass().getName());
            }
            if (i == showPosition) {
                transaction.show(fragment);
                transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                if (fragment != null) {
                    transaction.hide(fragment);
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
                }
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Used when you want to change multiple fragments at one time
     *
     * @param activity   The manager who manages the fragments.
     * @param resourceId The layout id which is provided for fragments to be used.
     * @param showPosition       you want to show in this page.
     * @param fragments  The series of fragments which you want to change.
     */
    public static void loadMultipleFragment(FragmentActivity activity, @IdRes int resourceId, int showPosition, Fragment[] fragments) {
        // Uses the activity's own manager, so this cannot switch child fragments.
        FragmentManager manager = activity.getSupportFragmentManager();
        //Create a transaction
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            if (fragment != null && !fragment.isAdded()) {
                transaction.add(resourceId, fragment, fragment.getClass().getName());
            }
            if (i == showPosition) {
                transaction.show(fragment);
                transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                if (fragment != null) {
                    transaction.hide(fragment);
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
                }
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * @param activity     The manager who manages the fragments.
     * @param needShowFragment    you want to show in this page.
     * @param fragmentArrayList through which you can hide or show
     */
    public static void showHideFragment(FragmentActivity activity, Fragment needShowFragment, List<Fragment> fragmentArrayList) {
        // Adds nothing, so every fragment here must already be added; every list entry must be
        // non-null.
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.show(needShowFragment);
        transaction.setMaxLifecycle(needShowFragment, Lifecycle.State.RESUMED);
        for (Fragment fragment : fragmentArrayList) {
            // Compares by identity, so only that exact instance is left visible.
            if (fragment != needShowFragment) {
                transaction.hide(fragment);
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     *
     * @param activity The manager who manages the fragments.
     * @param fragmentTag the tag which you should defined before
     */
    public static Fragment findFragmentByTag(FragmentActivity activity, String fragmentTag) {
        // Returns null when no fragment has this tag; the load methods tag by class name, not by
        // the constants above.
        return activity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    /**
     * Used when you want to change multiple fragments at one time
     *
     * @param manager    The manager who manages the fragments.
     * @param resourceId The layout id which is provided for fragments to be used.
     * @param showPosition       you want to show in this page.
     * @param fragments  The series of fragments which you want to change.
     */
    public static void loadMultipleFragment2(FragmentManager manager, @IdRes int resourceId, int showPosition, Fragment[] fragments) {
        //Create a transaction
        FragmentTransaction transaction = manager.beginTransaction();
        // Same behaviour as the first array overload.
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            if (fragment != null && !fragment.isAdded()) {
                transaction.add(resourceId, fragment, fragment.getClass().getName());
            }
            if (i == showPosition) {
                transaction.show(fragment);
                //Set the maximum status of the fragment to RESUMED. This means the page can be updated.
                transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                if (fragment != null) {
                    transaction.hide(fragment);
                    //Set the maximum status of the fragment to STARTED. This means the page have to update its data by onStart to update its page.
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
                }
            }
        }
        transaction.commitAllowingStateLoss();
    }
}
