/*
 * Sets up a logged-in session and drives the main screen for the home-tab tests. freshUser puts a
 * new token into AppSessionEngine, storeConfig copies the server's config into the session, and
 * start builds MainActivity only after both, so the token and config are in place when the screen
 * is created. tap and idle run the main looper after each action, so posted work settles before
 * the next assertion. dialogWith, passAd and row wait for views that appear only after
 * asynchronous work.
 */
package com.company.answerapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.company.answerapp.bean.AppBean;
import com.company.answerapp.standin.StandInServer;
import com.company.answerapp.utils.AppSessionEngine;
import com.company.answerapp.utils.GsonUtil;

import org.robolectric.Robolectric;

/** Shared by the main-screen and home-tab tests (helper T2): a fresh user, the main screen, dialogs. */
final class HomeSupport {
    private HomeSupport() {
    }

    /** Logs a new user in on the stand-in, stores the token and returns the user. */
    static StandInServer.User freshUser(StandInServer server, String name) {
        // nanoTime makes the login name unique, so each call creates a new user even when two
        // tests pass the same name.
        String token = server.login("t2-" + name + "-" + System.nanoTime());
        AppSessionEngine.setToken(token);
        return server.user(token);
    }

    /** Stores the stand-in's current common/config as the launcher does. */
    static void storeConfig(StandInServer server) {
        // The config is wrapped in the envelope of a reply so it parses into AppBean exactly as
        // the launcher's stored one does.
        String json = "{\"code\":\"200\",\"msg\":\"\",\"timestamp\":\"0\",\"data\":"
                + GsonUtil.getDefaultGson().toJson(server.config) + "}";
        AppSessionEngine.setAppCofig(GsonUtil.getDefaultGson().fromJson(json, AppBean.class));
    }

    /** A fresh user, the config stored, and the main screen shown on the home tab. */
    static MainActivity main(StandInServer server, String name) {
        freshUser(server, name);
        return start(server);
    }

    /** The config stored and the main screen shown on the home tab, for the user logged in. */
    static MainActivity start(StandInServer server) {
        storeConfig(server);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main looper so the first posted work of the new screen has run before the test
        // looks at it.
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        view.performClick();
        // Idling after the click lets handlers that were posted to the looper run before the
        // caller checks the result.
        idle();
    }

    /** Waits for a shown dialog holding the view id. */
    static Dialog dialogWith(int id) {
        // A one-slot array lets the lambda hand the found dialog back out.
        Dialog[] d = new Dialog[1];
        Harness.waitFor(() -> (d[0] = Harness.dialog()) != null && d[0].findViewById(id) != null);
        return d[0];
    }

    /** Waits for FragmentOne's ad dialog (only a close button and the ad) and closes it. */
    static void passAd() {
        Harness.waitFor(() -> {
            Dialog d = Harness.dialog();
            if (d == null) {
                return false;
            }
            ViewGroup root = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
            // The ad dialog is recognized by its layout alone: a root with exactly two children,
            // the first being the close button.
            return root.getChildCount() == 2 && root.getChildAt(0).getId() == R.id.immg_close;
        });
        tap(Harness.dialog().findViewById(R.id.immg_close));
    }

    /** The row at pos of a list, once the list has laid it out. */
    static View row(RecyclerView list, int pos) {
        // Rows exist only after the list has laid them out, which can happen after the data is
        // set.
        Harness.waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }
}
