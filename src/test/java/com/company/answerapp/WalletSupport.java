/*
 * Shared setup and interaction helpers for the reward, wallet and Me-tab tests. newUser and
 * storeConfig prepare the server and the device, mainOnTab opens MainActivity on a tab, and click,
 * row and nextStarted drive views and capture the screens they start. Every interaction then runs
 * the main looper idle, so any work a view posted has finished before a test asserts.
 */
package com.company.answerapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.company.answerapp.bean.AppBean;
import com.company.answerapp.standin.StandInServer;
import com.company.answerapp.utils.AppSessionEngine;
import com.company.answerapp.utils.GsonUtil;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** Helpers for the reward, wallet and Me-tab tests (jobs 24-35). */
final class WalletSupport {

    private WalletSupport() {
    }

    /** A fresh user on the stand-in, logged in on the device; returns the server's record. */
    static StandInServer.User newUser(String tag) {
        StandInServer server = Harness.server();
        // The nanoTime suffix keeps each user distinct on the shared server, even when a tag is
        // reused.
        String token = server.login(tag + "-" + System.nanoTime());
        AppSessionEngine.setToken(token);
        return server.user(token);
    }

    /** Stores the stand-in's current config as the launcher would. */
    static void storeConfig() {
        // Builds the same code, msg, timestamp and data envelope a server reply has, with the
        // server's current config as data.
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", "200");
        reply.put("msg", "ok");
        reply.put("timestamp", "");
        reply.put("data", Harness.server().config);
        // The map is written out with Gson and read back with the app's own Gson, so AppBean is
        // parsed the same way as a real reply.
        AppSessionEngine.setAppCofig(GsonUtil.getDefaultGson().fromJson(new Gson().toJson(reply), AppBean.class));
    }

    /** MainActivity with the bottom tab tapped. */
    static ActivityController<MainActivity> mainOnTab(int tab) {
        // The config is stored first so that MainActivity finds it when it is created.
        storeConfig();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().bottomNavigationBar1.getBottomItem(tab).performClick();
        idle();
        return main;
    }

    static Fragment fragment(MainActivity main, int tab) {
        // The fragment's index matches the bottom tab's index.
        return main.fragments[tab];
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper (click guards, countdowns). */
    static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void click(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) {
            // Fails with the resource entry name of the id, which says which view was missing.
            throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        }
        v.performClick();
        // Runs the main looper idle so that whatever the click posted has run before the caller
        // asserts.
        idle();
    }

    /** The laid-out view of a list row (lays the list out on a 720x1280 screen first). */
    static View row(RecyclerView list, int position) {
        // A RecyclerView creates row views only when laid out; at xhdpi, 720x1280 px is the
        // 360x640 dp screen the tests configure, and rows beyond it have no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for the next Intent the app starts and returns it. */
    static Intent nextStarted(Activity from) {
        // getNextStartedActivity consumes the intent, so the value from the successful check is
        // kept in an array the lambda can write to.
        final Intent[] next = new Intent[1];
        Harness.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
