/*
 * Checks the main screen and settings under Robolectric against the server from Harness.server():
 * switching between the five tabs, dropping the broadcast receiver and EventBus registrations on
 * destroy, hiding entries in review mode, the update prompt at start and from settings, the music
 * switch, and the timing of CusTextView's rotating text. The server instance is shared with other
 * tests, so any test that changes server.config or server.upgrade puts the default back in a
 * finally block. The helpers settings, assertBrowserOpened, touch and startedMusic read
 * Robolectric's queues of started activities and services, and each read removes what it returns.
 * The order of calls therefore decides which starts a later assertion sees.
 */
package com.company.answerapp;

import static com.company.answerapp.HomeSupport.dialogWith;
import static com.company.answerapp.HomeSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chaychan.library.BottomBarLayout;
import com.company.answerapp.activity.sett.SettActivity;
import com.company.answerapp.standin.StandInServer;
import com.company.answerapp.utils.AppSessionEngine;
import com.company.answerapp.utils.PlayingMusicServices;
import com.suke.widget.SwitchButton;
import com.wellanix.basemodule.view.CusTextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Jobs 6 (tabs, review mode), 7 (upgrade prompt) and 9 (background music) on the main screen, and the base module's rotating text. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainShellTest {
    /**
     * This is the shared instance from Harness.server(). A config change made here stays visible
     * to every later test unless it is put back.
     */
    private final StandInServer server = Harness.server();

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity main = HomeSupport.main(server, "tabs");
        assertNull(Harness.dialog()); // "upgrade":{} asks for no update
        BottomBarLayout bar = main.findViewById(R.id.bottom_navigation_bar1);
        assertTrue(main.fragments[0].isVisible());
        // The tabs are visited out of order, 3 then 1, 4, 2 and 0. A fragment left visible by any
        // earlier tap, and not only by the neighbouring tab, would then break the check. The last
        // tap returns to home.
        for (int tab : new int[]{3, 1, 4, 2, 0}) {
            tap(bar.getBottomItem(tab));
            for (int i = 0; i < 5; i++) {
                // After each tap exactly one of the five fragments is visible. For example, after
                // tapping 4, fragments[4] is visible and fragments 0 to 3 are not.
                assertEquals("tab " + tab + ", fragment " + i, i == tab, main.fragments[i].isVisible());
            }
        }
    }

    @Test
    public void aDestroyedMainScreenListensNoMore() {
        HomeSupport.freshUser(server, "destroyed");
        HomeSupport.storeConfig(server);
        // The activity is built here instead of through HomeSupport.main so that the
        // ActivityController is kept and the lifecycle can be driven step by step.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        Intent complete = new Intent("com.complete");
        // Exactly one receiver matches "com.complete" while the screen is alive. A second
        // registration would make the count 2.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(complete).size());
        // Once the full pause, stop, destroy sequence has run, the receiver and both EventBus
        // subscribers must be gone.
        c.pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(complete).isEmpty());
        assertFalse(EventBus.getDefault().isRegistered(main));
        assertFalse(EventBus.getDefault().isRegistered(main.fragments[0]));
    }

    @Test
    public void reviewModeHidesMoneyTabsAndRewardEntries() {
        // The flag is set before the screen starts, so the config stored at start already carries
        // review mode.
        server.config.put("version_review_status", "1");
        try {
            MainActivity main = HomeSupport.main(server, "review");
            BottomBarLayout bar = main.findViewById(R.id.bottom_navigation_bar1);
            for (int i = 0; i < 5; i++) {
                // Tabs 1 and 3 are GONE and tabs 0, 2 and 4 stay VISIBLE.
                assertEquals(i == 1 || i == 3 ? View.GONE : View.VISIBLE, bar.getBottomItem(i).getVisibility());
            }
            View home = main.fragments[0].getView();
            for (int id : new int[]{R.id.rl_zaixian, R.id.rl_qiandao, R.id.rl_richang, R.id.rl_naoli,
                    R.id.img_liwu, R.id.img_jb, R.id.tv_dh, R.id.ll_zhu, R.id.llonew}) {
                assertEquals(View.GONE, home.findViewById(id).getVisibility());
            }
            // This entry is INVISIBLE rather than GONE, so it still takes its space in the home
            // layout.
            assertEquals(View.INVISIBLE, home.findViewById(R.id.ll_zhuanpan).getVisibility());
            assertEquals("知识点系统自动兑换体力", ((TextView) home.findViewById(R.id.tv_fenxiang)).getText().toString());
        } finally {
            server.config.put("version_review_status", "0");
        }
    }

    @Test
    public void forcedUpdateAtStartOnlyOffersTheDownload() {
        String address = server.baseUrl() + "page/app-2.0.apk";
        // The upgrade entry of the stored config drives the prompt shown at start. Here it uses
        // mode "1".
        server.config.put("upgrade", upgrade("1", "修复了一些问题", address));
        try {
            MainActivity main = HomeSupport.main(server, "upgrade");
            Dialog dialog = dialogWith(R.id.ppSuress);
            assertEquals("修复了一些问题", ((TextView) dialog.findViewById(R.id.recommend_gvtop)).getText().toString());
            // In this mode the second button is hidden, which leaves only the download.
            assertEquals(View.GONE, dialog.findViewById(R.id.ppshipin).getVisibility());
            // A back press must not close the dialog. The idle lets any posted dismissal run
            // before isShowing is checked.
            dialog.onBackPressed();
            HomeSupport.idle();
            assertTrue(dialog.isShowing());
            tap(dialog.findViewById(R.id.ppSuress));
            assertBrowserOpened(main, address);
        } finally {
            // An empty map means no prompt at start, and eachTabShowsItsFragment relies on that.
            server.config.put("upgrade", new LinkedHashMap<String, Object>());
        }
    }

    @Test
    public void settingsCheckShowsTheServersUpdate() {
        HomeSupport.freshUser(server, "check");
        String address = server.baseUrl() + "page/app-3.0.apk";
        // server.upgrade is the reply to user-center/upgrade. It is separate from the config entry
        // that is read at start.
        server.upgrade = upgrade("2", "新版本3.0", address);
        try {
            SettActivity sett = settings();
            tap(sett.findViewById(R.id.ll_check));
            Dialog dialog = dialogWith(R.id.ppSuress);
            // The dialog must come from a fresh request, not from the stored config.
            assertNotNull(server.last("user-center/upgrade"));
            assertEquals("新版本3.0", ((TextView) dialog.findViewById(R.id.recommend_gvtop)).getText().toString());
            tap(dialog.findViewById(R.id.ppSuress));
            assertBrowserOpened(sett, address);
            // Mode "2" shows the second button, and tapping it closes the dialog.
            tap(dialog.findViewById(R.id.ppshipin));
            assertFalse(dialog.isShowing());
        } finally {
            server.upgrade = new LinkedHashMap<String, Object>();
        }
    }

    @Test
    public void musicSwitchInSettingsStopsAndStartsTheMusicService() {
        AppSessionEngine.setDw("1");
        HomeSupport.main(server, "music");
        // The value "1" stored before start makes the main screen start the music service with
        // type 1.
        assertEquals(Collections.singletonList(1), startedMusic());
        SettActivity sett = settings();
        SwitchButton music = sett.findViewById(R.id.switch_buttontows);
        assertTrue(music.isChecked());
        // This drains anything started while settings opened, so the next assertion sees only the
        // services started by the switch.
        startedMusic();

        // A real touch sequence is used because the switch changes its state through touch events
        // and an animation.
        touch(music);
        assertFalse(music.isChecked());
        assertEquals("0", AppSessionEngine.getDw());
        assertEquals(Collections.singletonList(MainActivity.STOP_MUSIC), startedMusic());

        touch(music);
        assertEquals("1", AppSessionEngine.getDw());
        assertEquals(Collections.singletonList(MainActivity.PLAY_MUSIC), startedMusic());
    }

    @Test
    public void rotatingTextShowsEachItemForOneIntervalAndStopsWhenCleared() {
        CusTextView view = new CusTextView(RuntimeEnvironment.getApplication());
        view.setScroll(true).scrollTxt(Arrays.asList("一", "二", "三"));
        List<String> shown = new ArrayList<String>();
        // The text is read before each 2000 ms step. Four reads over three items wrap back to the
        // first.
        for (int i = 0; i < 4; i++) {
            shown.add(view.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        }
        assertEquals(Arrays.asList("一", "二", "三", "一"), shown);
        // The loop's last idle has already advanced the text to "二". After clearing with null,
        // another full interval leaves it there, where a running rotation would have moved on to
        // "三".
        view.scrollTxt((List<String>) null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("二", view.getText().toString());
    }

    /**
     * Builds the upgrade entry in key order. The updatemode values "1" and "2" select the two
     * dialog forms these tests check.
     */
    private static Map<String, Object> upgrade(String mode, String illustrate, String address) {
        Map<String, Object> up = new LinkedHashMap<String, Object>();
        up.put("updatemode", mode);
        up.put("illustrate", illustrate);
        up.put("address", address);
        return up;
    }

    private static SettActivity settings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettActivity.class).putExtra("wx", "0");
        // setup() runs the activity through create, start and resume. The idle then lets posted
        // work finish before the caller taps.
        SettActivity sett = Robolectric.buildActivity(SettActivity.class, intent).setup().get();
        HomeSupport.idle();
        return sett;
    }

    /** The browser is the host here: the app hands it a chooser over ACTION_VIEW of the address. */
    private static void assertBrowserOpened(Activity from, String address) {
        // getNextStartedActivity removes the start it returns, so each call checks a different
        // start. A null here fails at getAction.
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("请选择浏览器", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(address, view.getDataString());
    }

    /** A quick tap, then time for the switch's animation to end and report the change. */
    private static void touch(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // One second of looper time covers the switch's animation so that its change listener has
        // run before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The "type" of every service started since the last call; each must be the music service. */
    private static List<Integer> startedMusic() {
        List<Integer> types = new ArrayList<Integer>();
        Intent next;
        // The loop reads until the queue returns null, so each call empties it. A start with no
        // "type" extra is recorded as -1.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            assertEquals(PlayingMusicServices.class.getName(), next.getComponent().getClassName());
            types.add(next.getIntExtra("type", -1));
        }
        return types;
    }
}
