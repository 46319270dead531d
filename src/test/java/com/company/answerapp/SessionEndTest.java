/*
 * Covers how a session ends: a second back press leaves the screen, logging out from settings, a
 * forced logout for an invalid token, and cancelling the account. Sessions are started through
 * AccountSupport with a token the StandInServer knows. Every path that ends the session is checked
 * by assertLoggedOut: the login screen is started, the expected toast is shown, the stored token
 * is empty and the server no longer knows the old token. The back-press rule is checked on both
 * MainActivity and WxLoginAct through one shared helper.
 */
package com.company.answerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.company.answerapp.activity.WxLoginAct;
import com.company.answerapp.activity.sett.LoginOutAct;
import com.company.answerapp.activity.sett.SettActivity;
import com.company.answerapp.standin.StandInServer;
import com.company.answerapp.utils.AppSessionEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Job 8 (back twice leaves) and job 10 (log out, forced logout, cancel the account). */
@RunWith(RobolectricTestRunner.class)
public class SessionEndTest {

    @Test
    public void backTwiceLeavesOnceOnlyWarns() {
        // Sets the privacy flag to the value that tapping the privacy agree button stores (see
        // StickerTest).
        AppSessionEngine.setPri("yes");
        MainActivity main = AccountSupport.startSignedIn(AccountSupport.freshToken());
        assertBackTwiceLeaves(main, () -> AccountSupport.startSignedIn(AccountSupport.freshToken()));
        assertBackTwiceLeaves(Robolectric.buildActivity(WxLoginAct.class).setup().get(),
                () -> Robolectric.buildActivity(WxLoginAct.class).setup().get());
    }

    /** Once warns; a second press after 2 s warns again; two quick presses leave; the next start warns again. */
    private static void assertBackTwiceLeaves(Activity screen, Callable<Activity> nextStart) {
        // The first press only warns and leaves the screen open.
        back(screen);
        assertEquals("在按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // Waits 2.1 s, past the 2 s window, so the next press counts as a first press again and
        // only warns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Clears the recorded toasts so the next assertion can only pass on a new warning.
        ShadowToast.reset();
        back(screen);
        assertEquals("在按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // A press inside the window after a warning finishes the screen.
        back(screen);
        assertTrue(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        try {
            // A new instance must start counting from zero, so its first press does not finish it.
            Activity again = nextStart.call();
            back(again);
            assertFalse(again.isFinishing());
        } catch (Exception e) {
            // Callable.call declares Exception, so a failure is rethrown unchecked as an assertion
            // failure.
            throw new AssertionError(e);
        }
    }

    private static void back(Activity screen) {
        // Only the ACTION_DOWN event is dispatched; each call counts as one press.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void logOutFromSettingsEndsOnTheLoginScreen() {
        StandInServer server = Harness.server();
        String token = AccountSupport.freshToken();
        SettActivity sett = AccountSupport.openSettings(AccountSupport.startSignedIn(token));
        sett.findViewById(R.id.bt_login).performClick();
        assertLoggedOut(server, token, "账号已退出请重新登陆");
        // The logout request carried the session's own token.
        assertEquals(token, server.last("user-center/logout").token);

        // Logged in again in the same run, the first session's screens, now gone, answer nothing.
        Harness.destroyFinished();
        String again = AccountSupport.freshToken();
        AccountSupport.openSettings(AccountSupport.startSignedIn(again)).findViewById(R.id.bt_login).performClick();
        Harness.waitFor(() -> AppSessionEngine.getToken().isEmpty());
        int logouts = 0;
        for (StandInServer.Req r : server.requests()) {
            // Counts logout requests that carry the second token; more than one would mean that a
            // screen from the first session also answered the click.
            logouts += r.path.equals("user-center/logout") && again.equals(r.token) ? 1 : 0;
        }
        assertEquals(1, logouts);
        int logins = 0;
        Intent next;
        // Drains every intent started from the application, so the count covers all login screens
        // opened after the second logout.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            logins += next.getComponent().getClassName().equals(WxLoginAct.class.getName()) ? 1 : 0;
        }
        assertEquals(1, logins);
    }

    @Test
    public void anInvalidTokenForcesLogout() {
        StandInServer server = Harness.server();
        // nanoTime makes the token differ in every run.
        String token = "t1-invalid-" + System.nanoTime();
        MainActivity main = AccountSupport.startSignedIn(token);
        assertLoggedOut(server, token, "账号已退出请重新登陆");
        assertTrue(main.isFinishing());
    }

    @Test
    public void cancellingTheAccountEndsOnTheLoginScreen() {
        StandInServer server = Harness.server();
        String token = AccountSupport.freshToken();
        SettActivity sett = AccountSupport.openSettings(AccountSupport.startSignedIn(token));
        sett.findViewById(R.id.ll_out).performClick();
        LoginOutAct cancel = (LoginOutAct) Harness.follow(sett);
        cancel.findViewById(R.id.bt_out).performClick();
        assertLoggedOut(server, token, "账号注销请重新登陆");
        assertEquals(token, server.last("user-center/cancel").token);
        assertTrue(cancel.isFinishing());
        // After cancelling, the privacy flag reads "1", not the "yes" that agreeing stores.
        assertEquals("1", AppSessionEngine.getPri());
    }

    private static void assertLoggedOut(StandInServer server, String token, String toast) {
        AccountSupport.started(WxLoginAct.class.getName());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals("", AppSessionEngine.getToken());
        assertNull(server.user(token));
    }
}
