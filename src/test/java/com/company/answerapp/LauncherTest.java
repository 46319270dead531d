/*
 * Starts SplashActivity against StandInServer and follows it to the next screen. Without a token
 * it must store the fetched config and open WxLoginAct; with a token it opens MainActivity.
 */
package com.company.answerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.company.answerapp.activity.SplashActivity;
import com.company.answerapp.activity.WxLoginAct;
import com.company.answerapp.standin.StandInServer;
import com.company.answerapp.utils.AppSessionEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the launcher fetches the config, then opens the login or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void withoutTokenStoresConfigAndOpensLogin() {
        StandInServer server = Harness.server();
        // The review status is changed on the shared server and set back to "0" in finally, so
        // later tests see the default again even if an assertion fails.
        server.config.put("version_review_status", "1");
        try {
            // follow returns the activity the splash screen started next.
            Activity next = Harness.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
            assertTrue(next instanceof WxLoginAct);
            assertNotNull(AppSessionEngine.getAppCofig());
            assertEquals("1", AppSessionEngine.getAppCofig().res.getVersion_review_status());
            assertNotNull(server.last("common/config"));
        } finally {
            server.config.put("version_review_status", "0");
        }
    }

    @Test
    public void withTokenOpensMain() {
        StandInServer server = Harness.server();
        // A token stored before the splash starts makes it skip login.
        AppSessionEngine.setToken(server.login("wx-launcher"));
        Activity next = Harness.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertTrue(next instanceof MainActivity);
    }
}
