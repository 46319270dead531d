/*
 * Test helpers that drive the app from a token or from a signed-in main screen, built on Harness
 * for launching, following and waiting. startSignedIn comes first: it stores the token before the
 * splash screen runs, so the launch lands on MainActivity. The other helpers then act on that
 * screen or on the activities it starts.
 */
package com.company.answerapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.chaychan.library.BottomBarLayout;
import com.company.answerapp.activity.SplashActivity;
import com.company.answerapp.activity.sett.SettActivity;
import com.company.answerapp.utils.AppSessionEngine;

import org.robolectric.RuntimeEnvironment;

/** Helpers of the login, session and web-page tests. */
final class AccountSupport {
    private AccountSupport() {
    }

    /** Starts the app for a fresh user (token stored): the launcher opens the main screen. */
    static MainActivity startSignedIn(String token) {
        AppSessionEngine.setToken(token);
        return (MainActivity) Harness.follow(Harness.launch(SplashActivity.class, null));
    }

    static String freshToken() {
        // nanoTime makes each login name unique, so every call gets a new user on the server that
        // all tests share.
        return Harness.server().login("t1-" + System.nanoTime());
    }

    /** Taps a bottom tab of the main screen. */
    static void tab(MainActivity main, int index) {
        ((BottomBarLayout) main.findViewById(R.id.bottom_navigation_bar1)).getBottomItem(index).performClick();
        // Idling runs whatever the click posted to the main looper before the caller looks at the
        // tab.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Me tab, once the profile is in, then the settings row. */
    static SettActivity openSettings(MainActivity main) {
        tab(main, 4);
        // The profile name being filled is the sign that the Me tab's data has arrived, so the
        // settings row can be used.
        Harness.waitFor(() -> ((TextView) main.findViewById(R.id.tv_name)).getText().length() > 0);
        main.findViewById(R.id.ll_shezhi).performClick();
        return (SettActivity) Harness.follow(main);
    }

    /** Waits until an activity of that class is started (skipping others) and returns its Intent. */
    static Intent started(String className) {
        final Intent[] hit = new Intent[1];
        Harness.waitFor(() -> {
            Intent i;
            // Each poll drains the started-activity queue, so activities of other classes are
            // consumed on the way and a later call cannot find them.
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
