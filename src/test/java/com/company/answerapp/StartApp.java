/*
 * Starts the app under Robolectric from a plain main method and reports what it shows. main runs
 * this class through JUnitCore so that the Robolectric runner and its @Config and NATIVE graphics
 * mode apply, and its exit code reflects the result. start() brings up the local server, opens the
 * launcher activity or the one named by start.activity, prints the screen's text and any dialog on
 * top of it, and saves a screenshot.
 */
package com.company.answerapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not a test: Surefire does not pick it up). Starts the server stand-in on
 * 127.0.0.1, runs the launcher activity (or -Dstart.activity=fully.qualified.Name) under
 * Robolectric, follows it to the screen it opens, prints that screen's text and writes
 * target/screenshots/&lt;Activity&gt;.png.
 *
 *   mvn -q test-compile exec:exec@start [-Dstart.activity=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    public static void main(String[] args) {
        // Running through JUnitCore rather than calling start() directly lets
        // RobolectricTestRunner set up the Android environment.
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // Exits 0 only if start() passed, so a script can test the exit code.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Harness.server() is called first so that the server is running before any activity
        // loads.
        Harness.server();
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        Activity activity;
        if (name.isEmpty()) {
            // The launcher intent comes from the manifest; its component names the activity class
            // to build.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // Harness.follow moves on to the screen the launcher opens, so the screen reported is
            // that one and not the launcher itself.
            activity = Harness.follow(Robolectric.buildActivity(cls, launch).setup().get());
        } else {
            activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
            Harness.waitFor(() -> true);
        }
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.print(Harness.text(activity.getWindow().getDecorView()));
        Dialog dialog = Harness.dialog();
        if (dialog != null) {
            System.out.println("Dialog on top:");
            System.out.print(Harness.text(dialog.getWindow().getDecorView()));
        }
        System.out.println("Screenshot: " + Harness.screenshot(activity, activity.getClass().getSimpleName()).getAbsolutePath());
    }
}
