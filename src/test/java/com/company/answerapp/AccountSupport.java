package com.company.answerapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.chaychan.library.BottomBarLayout;
import com.company.answerapp.activity.SplashActivity;
import com.company.answerapp.utils.AppSessionEngine;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the login, session and web-page tests. */
final class AccountSupport {
    private AccountSupport() {
    }

    /** Starts the app for a fresh user (token stored): the launcher opens the main screen. */
    static MainActivity startSignedIn(String token) {
        AppSessionEngine.setToken(token);
        return (MainActivity) Harness.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    static String freshToken() {
        return Harness.server().login("t1-" + System.nanoTime());
    }

    /** Taps a bottom tab of the main screen. */
    static void tab(MainActivity main, int index) {
        ((BottomBarLayout) main.findViewById(R.id.bottom_navigation_bar1)).getBottomItem(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until an activity of that class is started (skipping others) and returns its Intent. */
    static Intent started(String className) {
        final Intent[] hit = new Intent[1];
        Harness.waitFor(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(className)) {
                    hit[0] = i;
                    return true;
                }
            }
            return false;
        });
        return hit[0];
    }
}
