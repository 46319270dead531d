/*
 * Drives the home tab of MainActivity under Robolectric against StandInServer, one reward flow per
 * test. Most tests create a user on the server, shape its fields, start the main screen, tap a
 * home-tab entry and pass the ad dialog, then check the dialog's rows and claim through the reward
 * dialog. A claim is checked three ways: the points label tv_hl on the home view, the last
 * common/draw-red request the server recorded, and the latest toast. The server, the token in
 * AppSessionEngine and the system property answerapp.base_url persist from step to step, so order
 * matters. A test that points the base URL at an unreachable port must set it back before any
 * request that has to succeed. Small helpers join a row's texts into one "a|b|c" string so a whole
 * row is checked in one assertion.
 */
package com.company.answerapp;

import static com.company.answerapp.HomeSupport.dialogWith;
import static com.company.answerapp.HomeSupport.passAd;
import static com.company.answerapp.HomeSupport.row;
import static com.company.answerapp.HomeSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chaychan.library.BottomBarLayout;
import com.company.answerapp.activity.PaihangActivity;
import com.company.answerapp.adapter.DatiPaiHangAdaptyer;
import com.company.answerapp.adapter.LeavAdapter;
import com.company.answerapp.adapter.QianDaoAdapter;
import com.company.answerapp.bean.LeavlBean;
import com.company.answerapp.bean.PubBangdan;
import com.company.answerapp.bean.SingBean;
import com.company.answerapp.standin.StandInServer;
import com.company.answerapp.utils.AppSessionEngine;
import com.company.answerapp.utils.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

/**
 * The home tab (FragmentOne): job 11 the dashboard, 13-17 the reward dialogs and their claims,
 * 18 a claim through the reward video, 19 the withdrawal leaderboard. Every reward dialog is
 * reached through the ad dialog, whose close button goes on to the real target.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeRewardsTest {
    /**
     * The one server this class reads recorded requests from; claimDirectly and homeLoads look
     * requests up here, so the screen under test must be talking to this same server.
     */
    private final StandInServer server = Harness.server();

    @Test
    public void dashboardShowsPointsStaminaLevelAndAvatar() {
        // The user's fields are set before the screen starts, so the first load already carries
        // 1234 points, 7 stamina and level 5.
        StandInServer.User user = HomeSupport.freshUser(server, "dash");
        user.account = 1234;
        user.power = 7;
        user.level = 5;
        View home = home(HomeSupport.start(server));
        // The points label keeps a leading space before the number, so the expected text keeps it
        // too; waitText is used because the label is filled only after the load returns.
        waitText(home, R.id.tv_hl, " 1234");
        assertEquals("体力值：7/20", text(home, R.id.tv_nali));
        assertEquals("第5关", text(home, R.id.tv_gk));
        ImageView avatar = home.findViewById(R.id.img_heads);
        // Only checks that some image was set once the avatar load completes, not which one.
        Harness.waitFor(() -> avatar.getDrawable() != null);
    }

    @Test
    public void onlineRewardsListTheSlotsAndClaimTheReadyOne() {
        // A fresh user with the server's default state: slot 0 is claimable now and slot 1 is not
        // yet.
        View home = home(HomeSupport.main(server, "online"));
        tap(home.findViewById(R.id.rl_zaixian));
        passAd();
        Dialog online = dialogWith(R.id.tv_inlintime);
        assertEquals("已在线0分钟", text(online, R.id.tv_inlintime));
        RecyclerView grid = online.findViewById(R.id.recommend_gvtop);
        View ready = row(grid, 0), later = row(grid, 1);
        // The format is time|points|state; the ready slot shows a claim label, while the later
        // slot's state text is empty.
        assertEquals("立即|10知识点|领取", slot(ready));
        assertEquals("5分钟|20知识点|", slot(later));
        tap(later); // status "0": nothing happens
        // assertSame proves that no new dialog was opened on top of the online dialog.
        assertSame(online, Harness.dialog());

        tap(ready);
        // Claiming a slot passes through the ad dialog a second time before the reward dialog
        // appears.
        passAd();
        Dialog red = dialogWith(R.id.tv_must);
        assertEquals("在线红包", text(red, R.id.tv_type));
        assertEquals("恭喜您获得10知识点", text(red, R.id.tv_money));
        // ppSuress holds the extra offered for claiming through the video; this test claims
        // without it, so only the base 10 is added.
        assertEquals("额外增加10知识点", text(red, R.id.ppSuress));
        // With source "online_0" the red_key becomes "R" + user id + "_online_0".
        claimDirectly(red, home, "online_0", "10");

        tap(home.findViewById(R.id.rl_zaixian));
        passAd();
        // Reopening the dialog reloads the slots, and slot 0's state now reads as claimed.
        assertEquals("立即|10知识点|已领取", slot(row(dialogWith(R.id.tv_inlintime).findViewById(R.id.recommend_gvtop), 0)));
    }

    @Test
    public void signInOnceThenTheDayShowsSigned() {
        View home = home(HomeSupport.main(server, "sign"));
        tap(home.findViewById(R.id.rl_qiandao));
        passAd();
        Dialog sign = dialogWith(R.id.btQiandao);
        assertEquals("第1天", text(sign, R.id.tv_time1));
        assertEquals("10", text(sign, R.id.tv_zuanshi1));
        assertEquals("超级大礼包", text(sign, R.id.tv_zuanshi7));
        assertEquals("签到", text(sign, R.id.btQiandao));
        // The selected state of a day's ztai view marks that day as signed; day 1 is still open
        // before the tap.
        assertFalse(sign.findViewById(R.id.ztai1).isSelected());
        tap(sign.findViewById(R.id.btQiandao)); // straight to the reward, no ad dialog
        Dialog red = dialogWith(R.id.tv_must);
        assertEquals("签到红包", text(red, R.id.tv_type));
        assertEquals("恭喜您获得10知识点", text(red, R.id.tv_money));
        claimDirectly(red, home, "sign_0", "10");

        tap(home.findViewById(R.id.rl_qiandao));
        passAd();
        Dialog signed = dialogWith(R.id.btQiandao);
        assertEquals("已签到", text(signed, R.id.btQiandao));
        // After the claim the first day's marker is selected and the button text has changed.
        assertTrue(signed.findViewById(R.id.ztai1).isSelected());
        tap(signed.findViewById(R.id.btQiandao)); // no handler once signed
        assertSame(signed, Harness.dialog());
    }

    @Test
    public void signInDaysAndLevelTilesShowTheStateOfEachRow() {
        // The adapter is bound on its own in a bare list, without the sign-in dialog, so each
        // row's state is checked directly from bean data.
        QianDaoAdapter days = new QianDaoAdapter(RuntimeEnvironment.getApplication(), R.layout.item_inlins);
        List<SingBean.Res.ResList> week = new ArrayList<>();
        for (int day = 1; day <= 7; day++) {
            // Days 1 to 4 get is_sign 1 and days 5 to 7 get 0, so the signed/unsigned boundary
            // falls between positions 3 and 4.
            week.addAll(beans(SingBean.Res.ResList.class, "{'day':'" + day + "','num':'10','is_sign':'" + (day <= 4 ? 1 : 0) + "'}"));
        }
        days.setNewData(week);
        RecyclerView dayList = Harness.list(days, ViewGroup.LayoutParams.MATCH_PARENT);
        // Positions 0 to 3 must be selected and position 4, the first unsigned day, must not; the
        // last two days repeat the unsigned case and are not read.
        for (int pos = 0; pos < 5; pos++) {
            assertEquals(pos < 4, row(dayList, pos).findViewById(R.id.ztai).isSelected());
        }

        LeavAdapter levels = new LeavAdapter(RuntimeEnvironment.getApplication(), R.layout.item_mydengji);
        // Status "1" is a reached level that can be claimed, so its tv_lqu label shows; status "0"
        // hides it.
        levels.setNewData(beans(LeavlBean.Res.ResList.class, "{'lv':'Lv1','status':'1'}", "{'lv':'Lv2','status':'0'}"));
        RecyclerView levelList = Harness.list(levels, ViewGroup.LayoutParams.MATCH_PARENT);
        assertEquals(View.VISIBLE, row(levelList, 0).findViewById(R.id.tv_lqu).getVisibility());
        levels.setNewData(beans(LeavlBean.Res.ResList.class, "{'lv':'Lv1','status':'2'}", "{'lv':'Lv2','status':'0'}"));
        // Idling lets the list rebind: row 0 moves from status 1 to 2, so the same tile has to
        // hide the label it showed before.
        HomeSupport.idle();
        assertEquals(View.GONE, row(levelList, 0).findViewById(R.id.tv_lqu).getVisibility());
        assertEquals(View.GONE, row(levelList, 1).findViewById(R.id.tv_lqu).getVisibility());
    }

    @Test
    public void dailyTasksShowProgressAndClaimTheDoneOne() {
        StandInServer.User user = HomeSupport.freshUser(server, "tasks");
        // One recorded stamina refill makes the power task read 1/1 and become claimable.
        user.taskTimes.put("power", 1);
        MainActivity main = HomeSupport.start(server);
        View home = home(main);
        tap(home.findViewById(R.id.rl_richang));
        passAd();
        Dialog tasks = dialogWith(R.id.recommend_renwu);
        RecyclerView list = tasks.findViewById(R.id.recommend_renwu);
        View level = row(list, 2), power = row(list, 3);
        // The format is name|description|progress|points|status; the level task at 0/3 is still
        // open.
        assertEquals("闯关答题|答对3道题|0/3|50|去完成", task(level));
        assertEquals("补充体力|补充1次体力|1/1|30|领取", task(power));
        tap(level);
        // An unfinished task only shows a toast and leaves the tasks dialog on screen.
        assertEquals("去完成", ShadowToast.getTextOfLatestToast());
        assertSame(tasks, Harness.dialog());

        tap(power);
        passAd();
        Dialog red = dialogWith(R.id.tv_must);
        assertEquals("任务红包", text(red, R.id.tv_type));
        assertEquals("恭喜您获得30知识点", text(red, R.id.tv_money));
        assertEquals(View.INVISIBLE, red.findViewById(R.id.ll_spin).getVisibility()); // tasks have no video
        // The task's red_key ends in "task_power", and its 30 points land on a fresh balance of 0.
        claimDirectly(red, home, "task_power", "30");

        tap(home.findViewById(R.id.rl_richang));
        passAd();
        tap(row(dialogWith(R.id.recommend_renwu).findViewById(R.id.recommend_renwu), 0)); // 邀请好友, not done
        assertTrue(main.fragments[2].isVisible()); // the invite tab
    }

    @Test
    public void videoTaskOpensTheAdDialogAloneThenTheReward() {
        StandInServer.User user = HomeSupport.freshUser(server, "videotask");
        // Three recorded videos fill the 3/3 target, so the video task at row 4 is claimable.
        user.taskTimes.put("video", 3);
        View home = home(HomeSupport.start(server));
        tap(home.findViewById(R.id.rl_richang));
        passAd();
        View video = row(dialogWith(R.id.recommend_renwu).findViewById(R.id.recommend_renwu), 4);
        assertEquals("观看视频|观看3次视频|3/3|60|领取", task(video));
        // Counting shown dialogs before and after the tap proves that exactly one dialog opened.
        int shown = ShadowDialog.getShownDialogs().size();
        tap(video);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size()); // the ad dialog, no reward dialog yet
        passAd();
        // The red_key for this task ends in "task_video", worth 60 points.
        claimDirectly(dialogWith(R.id.tv_must), home, "task_video", "60");
    }

    @Test
    public void homeTabWithoutItsDataKeepsTheLevelDialogAndHoldsTheEncyclopedia() {
        StandInServer.User user = HomeSupport.freshUser(server, "levelnohome");
        // exp 4 is what the level dialog later shows as 40%.
        user.exp = 4;
        System.setProperty("answerapp.base_url", "http://127.0.0.1:1/"); // no network: index/data fails
        MainActivity main = HomeSupport.start(server);
        View home = home(main);
        Harness.waitFor(() -> true);
        tap(home.findViewById(R.id.ll_baike)); // its answer classes come from index/data
        // Without index/data the encyclopedia entry has no answer classes, so tapping it starts no
        // activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The base URL is set back before the level dialog, so the requests from here on reach the
        // server again.
        System.setProperty("answerapp.base_url", server.baseUrl());
        tap(home.findViewById(R.id.img_liwu));
        passAd();
        Dialog levels = dialogWith(R.id.recommend_gvLeav);
        assertEquals(user.nickname, text(levels, R.id.tv_name));
        // Name and progress still show although the home data never loaded, since the dialog is
        // opened without it.
        assertEquals("40%", text(levels, R.id.tv_proname));
    }

    @Test
    public void levelRewardsShowProgressAndClaimTheReachedLevel() {
        StandInServer.User user = HomeSupport.freshUser(server, "level");
        user.exp = 4;
        View home = home(HomeSupport.start(server));
        waitText(home, R.id.tv_hl, " 0"); // the dialog reads level and avatar from index/data
        tap(home.findViewById(R.id.img_liwu));
        passAd();
        Dialog levels = dialogWith(R.id.recommend_gvLeav);
        assertEquals(user.nickname, text(levels, R.id.tv_name));
        // A fresh user at exp 4 is at level 1, so only Lv1 is reached.
        assertEquals("1", text(levels, R.id.tv_dengji));
        assertEquals("40%", text(levels, R.id.tv_proname));
        RecyclerView grid = levels.findViewById(R.id.recommend_gvLeav);
        View lv1 = row(grid, 0), lv2 = row(grid, 1);
        assertEquals("Lv1", text(lv1, R.id.tv_time));
        // Lv1 is reached and shows its claim label; Lv2 hides it.
        assertEquals(View.VISIBLE, lv1.findViewById(R.id.tv_lqu).getVisibility());
        assertEquals(View.GONE, lv2.findViewById(R.id.tv_lqu).getVisibility());
        tap(lv2); // not reached yet: nothing happens
        assertSame(levels, Harness.dialog());

        tap(lv1);
        passAd();
        Dialog red = dialogWith(R.id.tv_must);
        assertEquals("等级红包", text(red, R.id.tv_type));
        assertEquals("恭喜您获得50知识点", text(red, R.id.tv_money));
        // The level claim's red_key ends in "lv_1" and is worth 50 points.
        claimDirectly(red, home, "lv_1", "50");
    }

    @Test
    public void limitedRedClaimedThenHomeReloadsAndCountsDown() {
        View home = home(HomeSupport.main(server, "limit"));
        View gif = home.findViewById(R.id.img_gif), countdown = home.findViewById(R.id.tv_gif);
        Harness.waitFor(() -> gif.getVisibility() == View.VISIBLE); // countdown "0": claimable
        assertEquals(View.GONE, countdown.getVisibility());
        // The count is taken before the claim so the reload that follows the claim can be told
        // apart from earlier loads.
        int loads = homeLoads();
        tap(home.findViewById(R.id.rl_naoli));
        passAd();
        Dialog red = dialogWith(R.id.tv_must);
        assertEquals("限时红包", text(red, R.id.tv_type));
        assertEquals("恭喜您获得30知识点", text(red, R.id.tv_money));
        claimDirectly(red, home, "limit_0", "30");

        // The claim makes the home tab reload index/data, and the new reply swaps the gift image
        // for a running countdown.
        Harness.waitFor(() -> homeLoads() > loads && countdown.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, gif.getVisibility());
        tap(home.findViewById(R.id.rl_naoli));
        assertEquals("限时领取", ShadowToast.getTextOfLatestToast());
        // While the countdown runs, a tap only shows a toast; not even the ad dialog opens.
        assertNull(Harness.dialog());
    }

    @Test
    public void limitedRedCountdownRunsOnceAndStopsWithTheScreen() {
        StandInServer.User user = HomeSupport.freshUser(server, "limitwait");
        // The next limited red is 30 seconds away, so the home tab opens with a countdown instead
        // of the gift image.
        user.limitNextAt = System.currentTimeMillis() + 30000;
        HomeSupport.storeConfig(server);
        // The activity is built here rather than through HomeSupport.start so the test keeps the
        // controller and can pause, stop and destroy it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View countdown = home(main.get()).findViewById(R.id.tv_gif);
        Harness.waitFor(() -> countdown.getVisibility() == View.VISIBLE);
        int loads = homeLoads();
        BottomBarLayout bar = main.get().findViewById(R.id.bottom_navigation_bar1);
        tap(bar.getBottomItem(1));
        tap(bar.getBottomItem(0)); // home again: index/data reloads and counts down afresh
        Harness.waitFor(() -> homeLoads() > loads);
        // The screen is destroyed before the 30-second deadline; the looper is then run 40 seconds
        // ahead, past it, and the test fails if a countdown is still pending and fires.
        main.pause().stop().destroy();
        // No countdown outlives the screen: one ending now would load its image without a context.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
    }

    @Test
    public void redClaimedThroughTheRewardVideoAddsTheExtra() {
        StandInServer.User user = HomeSupport.freshUser(server, "video");
        View home = home(HomeSupport.start(server));
        tap(home.findViewById(R.id.rl_zaixian));
        passAd();
        tap(row(dialogWith(R.id.tv_inlintime).findViewById(R.id.recommend_gvtop), 0));
        passAd();
        // The same slot 0 as in the online test, but claimed through the video button ppSuress
        // instead of tv_must.
        Dialog red = dialogWith(R.id.ppSuress);
        tap(red.findViewById(R.id.ppSuress));
        // The reward dialog closes at once; the claim goes on in the background.
        assertFalse(red.isShowing());
        // video-click, then the ad stand-in plays the video through, then draw-red with its click_key
        waitText(home, R.id.tv_hl, "20");
        // The red_key format is "R" + user id + "_" + source, the same as in claimDirectly.
        String key = "R" + user.id + "_online_0";
        // The video-click request names the red it is for with a "V" prefix on the red_key.
        assertEquals("V" + key, server.last("common/video-click").params.get("video_key"));
        StandInServer.Req draw = server.last("common/draw-red");
        assertEquals(key, draw.params.get("red_key"));
        // The click_key from the video reply goes along with draw-red; a direct claim sends none.
        assertTrue(draw.params.get("click_key").startsWith("VC"));
        assertEquals("领奖成功", ShadowToast.getTextOfLatestToast());
        assertEquals(20, user.account);
    }

    @Test
    public void leaderboardShowsDayAndWeekWithdrawals() {
        StandInServer.User user = HomeSupport.freshUser(server, "rank");
        user.withdrawnCents = 987654300; // far above anyone else's, so first
        MainActivity main = HomeSupport.start(server);
        tap(home(main).findViewById(R.id.img_jb));
        passAd();
        // Passing the ad dialog opens the leaderboard as a new activity, which follow returns.
        Activity board = Harness.follow(main);
        assertTrue(board instanceof PaihangActivity);
        // The ranking request carries the session token of the logged-in user.
        assertEquals(AppSessionEngine.getToken(), server.last("index/ranking").token);
        RecyclerView labels = board.findViewById(R.id.recommend_gv), list = board.findViewById(R.id.recommend_gvs);
        assertEquals("提现日榜", text(row(labels, 0), R.id.tv_second_kill_time));
        assertEquals("提现周榜", text(row(labels, 1), R.id.tv_second_kill_time));
        // 987654300 cents is shown as 987654300 / 100 = 9876543 yuan.
        assertEquals(user.nickname + "|9876543元", leader(row(list, 0)));

        tap(row(labels, 1));
        // The tapped label takes the hehe color, which marks the selected board.
        assertEquals(board.getColor(R.color.hehe), ((TextView) row(labels, 1).findViewById(R.id.tv_second_kill_time)).getCurrentTextColor());
        // The same user is still first, because their withdrawals top both the day and the week
        // board.
        assertEquals(user.nickname + "|9876543元", leader(row(list, 0)));
    }

    @Test
    public void leaderboardRowsKeepMedalOrPlaceWhenScrolled() {
        List<PubBangdan> ranks = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Twenty entries with only nicknames set, enough to fill more than the list's height.
            ranks.add(new PubBangdan());
            ranks.get(i).setNickname("p" + i);
        }
        DatiPaiHangAdaptyer adapter = new DatiPaiHangAdaptyer(RuntimeEnvironment.getApplication(), R.layout.item_bangdn);
        adapter.setNewData(ranks);
        // A list 400 pixels high shows only the top rows; scrolling 400 down and back up makes the
        // top rows rebind from recycled holders that showed a place number.
        RecyclerView list = Harness.list(adapter, 400);
        list.scrollBy(0, 400);
        HomeSupport.idle();
        list.scrollBy(0, -400);
        HomeSupport.idle();
        for (int pos = 0; pos < 3; pos++) {
            // The first three places must show the medal image and hide the number text, even on a
            // recycled row.
            assertEquals(View.VISIBLE, row(list, pos).findViewById(R.id.image_num).getVisibility());
            assertEquals(View.GONE, row(list, pos).findViewById(R.id.tv_num).getVisibility());
        }
    }

    @Test
    public void leaderboardLabelsDoNothingWithoutARanking() {
        HomeSupport.freshUser(server, "rank-down");
        // An unreachable port, so the ranking request fails.
        System.setProperty("answerapp.base_url", "http://127.0.0.1:1/");
        Activity board = Robolectric.buildActivity(PaihangActivity.class).setup().get();
        // A toast marks that the failed request has been handled.
        Harness.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        tap(row(board.findViewById(R.id.recommend_gv), 1));
        // No ranking ever arrived, so the list never got an adapter and the label tap did not
        // create one.
        assertNull(((RecyclerView) board.findViewById(R.id.recommend_gvs)).getAdapter());
    }

    private static View home(MainActivity main) {
        // fragments[0] is the home tab; the ad dialog and the reward dialogs are opened from its
        // views.
        return main.fragments[0].getView();
    }

    /** The reward dialog's claim without a video: draw-red with the red_key alone. */
    private void claimDirectly(Dialog red, View home, String source, String points) {
        // tv_must claims without a video.
        tap(red.findViewById(R.id.tv_must));
        waitText(home, R.id.tv_hl, points);
        StandInServer.Req draw = server.last("common/draw-red");
        // The expected red_key is "R" + the current user's id + "_" + source, e.g. "R7_sign_0" for
        // a user with id 7 and source "sign_0".
        assertEquals("R" + server.user(AppSessionEngine.getToken()).id + "_" + source, draw.params.get("red_key"));
        // A direct claim sends no click_key, unlike a claim through the video.
        assertNull(draw.params.get("click_key"));
        assertEquals("领奖成功", ShadowToast.getTextOfLatestToast());
        // The reward dialog closes once the claim succeeds.
        assertFalse(red.isShowing());
    }

    private int homeLoads() {
        int n = 0;
        for (StandInServer.Req r : server.requests()) {
            // Only loads made with the current token are counted, so loads by other tests' users
            // on the same server are ignored.
            if (r.path.equals("index/data") && AppSessionEngine.getToken().equals(r.token)) {
                n++;
            }
        }
        return n;
    }

    /** Beans read from JSON objects (single quotes for double) as the app reads them from a reply. */
    private static <T> List<T> beans(Class<T> type, String... objects) {
        List<T> out = new ArrayList<>();
        for (String json : objects) {
            // Single quotes become double quotes before parsing, so a value that contains an
            // apostrophe would break the JSON.
            out.add(GsonUtil.getDefaultGson().fromJson(json.replace('\'', '"'), type));
        }
        return out;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        // A dialog's views are found through its window's decor view, which holds its content.
        return text(dialog.getWindow().getDecorView(), id);
    }

    private static void waitText(View root, int id, String expected) {
        // Waits because labels are filled after asynchronous loads and may not hold the text yet.
        Harness.waitFor(() -> expected.equals(text(root, id)));
    }

    private static String slot(View item) {
        // The time, points and state of an online slot, joined with "|".
        return text(item, R.id.tv_time) + "|" + text(item, R.id.tv_zuanshi) + "|" + text(item, R.id.tv_zhuantai);
    }

    private static String task(View item) {
        // The name, description, progress, points and status of a task row, joined with "|".
        return text(item, R.id.tv_name) + "|" + text(item, R.id.tv_desc) + "|" + text(item, R.id.tv_times) + "|"
                + text(item, R.id.tv_num) + "|" + text(item, R.id.tv_status);
    }

    private static String leader(View item) {
        // The nickname and amount of a leaderboard row, joined with "|".
        return text(item, R.id.tv_name) + "|" + text(item, R.id.tv_jinbi);
    }
}
