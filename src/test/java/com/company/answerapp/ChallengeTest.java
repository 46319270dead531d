/*
 * Robolectric tests of the challenge screens run against StandInServer. Each test creates a user
 * with QuizSupport.user, sets its fields on the server, drives TiaozhanActivity or the screens it
 * opens through clicks, and checks both the shown texts and the requests the server recorded. The
 * helpers chain: challenge waits for challenge/data, start opens a run, wrong provokes the revival
 * dialog and revive presses one of its buttons. Replies arrive from OkHttp threads, so every check
 * on server-driven text goes through Harness.waitFor.
 */
package com.company.answerapp;

import static com.company.answerapp.QuizSupport.idle;
import static com.company.answerapp.QuizSupport.marked;
import static com.company.answerapp.QuizSupport.open;
import static com.company.answerapp.QuizSupport.option;
import static com.company.answerapp.QuizSupport.reqs;
import static com.company.answerapp.QuizSupport.row;
import static com.company.answerapp.QuizSupport.tap;
import static com.company.answerapp.QuizSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.answerapp.activity.PaihangTowActivity;
import com.company.answerapp.activity.ShuoMingActivity;
import com.company.answerapp.activity.TiaozhanActivity;
import com.company.answerapp.activity.TiaozhanDatiActivity;
import com.company.answerapp.adapter.PaiHangAdaptyer;
import com.company.answerapp.bean.BangDanBean;
import com.company.answerapp.standin.StandInServer;
import com.company.answerapp.utils.GsonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 20-23: the challenge, the daily revival card, the challenge leaderboard and reward rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChallengeTest {

    /** Runs what a click left on the main looper: ButterKnife re-enables its clicks (a static flag) there. */
    @After
    public void settle() {
        idle(0);
    }

    /** TiaozhanActivity once challenge/data has filled it. */
    private static Activity challenge() {
        Activity tz = Robolectric.buildActivity(TiaozhanActivity.class).setup().get();
        // The start button is filled from challenge/data as total/remaining (for example 开始挑战3/3),
        // so a slash means the reply has landed.
        Harness.waitFor(() -> text(tz, R.id.btTiaozhan).contains("/"));
        return tz;
    }

    /** Starts a run from TiaozhanActivity and waits for its first question. */
    private static Activity start(Activity tz) {
        Activity run = open(tz, R.id.btTiaozhan);
        assertTrue(run instanceof TiaozhanDatiActivity);
        // An adapter on the options list is taken as the sign that the first question is shown.
        Harness.waitFor(() -> ((RecyclerView) run.findViewById(R.id.recommend_tm)).getAdapter() != null);
        return run;
    }

    /** Answers wrong and returns the revival offer. */
    private static AlertDialog wrong(Activity run, Dialog before) {
        RecyclerView options = run.findViewById(R.id.recommend_tm);
        tap(options, option(options, false));
        // Passing the previous offer makes the wait skip the dialog left from the last mistake, so
        // each call returns the new one.
        Harness.waitFor(() -> Harness.dialog() != null && Harness.dialog() != before);
        return (AlertDialog) Harness.dialog();
    }

    private static void revive(Activity run, AlertDialog offer, int button) {
        String question = text(run, R.id.tv_content);
        offer.getButton(button).performClick();
        // Revival is detected by the question text changing, so the pressed button must lead to a
        // new question or the wait times out after ten seconds.
        Harness.waitFor(() -> !text(run, R.id.tv_content).equals(question));
    }

    @Test
    public void statusFromHomeThenStartAndAnswerRight() {
        StandInServer server = Harness.server();
        String token = QuizSupport.user(server, "tz-start");
        // These server fields reach the run screen: account becomes the tv_hl text " 360", and
        // power the first number of 体力值：17/20.
        server.user(token).account = 360;
        server.user(token).power = 17;
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity tz = open(main, R.id.ll_tiaozhan);
        assertTrue(tz instanceof TiaozhanActivity);
        // The second 3 is the fresh user's remainTimes; noRunsLeftIsRefused shows that 0 turns it
        // into 3/0.
        Harness.waitFor(() -> text(tz, R.id.btTiaozhan).equals("开始挑战3/3"));
        assertEquals("复活卡：1", text(tz, R.id.tv_fuhnum));
        assertEquals("今日闯关：0关", text(tz, R.id.tv_today));
        assertEquals("未上榜", text(tz, R.id.tv_paim));
        assertEquals("0", text(tz, R.id.tv_getzuan));
        assertTrue(text(tz, R.id.tv_endtime).startsWith("比赛剩余时间："));

        Activity run = start(tz);
        // Starting a run spends one of them: remainTimes falls from 3 to 2 on the server.
        assertEquals(2, server.user(token).remainTimes);
        assertEquals("复活卡：1", text(run, R.id.tv_fuhnum));
        assertEquals("第1关", text(run, R.id.tv_guan));
        Harness.waitFor(() -> text(run, R.id.tv_hl).equals(" 360"));
        assertEquals("体力值：17/20", text(run, R.id.tv_tili));
        String q1 = text(run, R.id.tv_content);
        RecyclerView options = run.findViewById(R.id.recommend_tm);
        int right = option(options, true);
        tap(options, right);
        assertTrue(marked(row(options, right), R.mipmap.icon_dui));
        // Waits until the answer request is recorded before checking that the level moves on.
        Harness.waitFor(() -> reqs(server, token, "challenge/answer").size() == 1);
        QuizSupport.waitPassing(() -> text(run, R.id.tv_guan).equals("第2关"));
        assertFalse(text(run, R.id.tv_content).equals(q1));
        // challengeLevel counts passed levels: one right answer makes it 1, while the screen shows
        // the next level, 第2关.
        assertEquals(1, server.user(token).challengeLevel);
        assertNull(Harness.dialog());
    }

    @Test
    public void noRunsLeftIsRefused() {
        StandInServer server = Harness.server();
        String token = QuizSupport.user(server, "tz-none");
        server.user(token).remainTimes = 0;
        Activity tz = challenge();
        assertEquals("开始挑战3/0", text(tz, R.id.btTiaozhan));
        // With no runs left the click is refused on the client: a toast appears, no activity
        // starts and no challenge/apply request is sent.
        tz.findViewById(R.id.btTiaozhan).performClick();
        assertEquals("今日次数已完请明天再来", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tz).getNextStartedActivity());
        assertTrue(reqs(server, token, "challenge/apply").isEmpty());
    }

    @Test
    public void wrongAnswersReviveWithCardThenVideoThenGivingUpEnds() {
        StandInServer server = Harness.server();
        String token = QuizSupport.user(server, "tz-revive");
        Activity run = start(challenge());

        // null, because there is no earlier dialog to skip.
        AlertDialog offer = wrong(run, null);
        revive(run, offer, DialogInterface.BUTTON_POSITIVE); // 使用复活卡
        // The first revival uses the card: the resurrect request carries type=card, and the count
        // drops from 1 to 0 both on screen and on the server.
        assertEquals("card", reqs(server, token, "challenge/resurrect").get(0).params.get("type"));
        assertEquals("复活卡：0", text(run, R.id.tv_fuhnum));
        assertEquals(0, server.user(token).cards);

        offer = wrong(run, offer);
        assertEquals(View.GONE, offer.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility()); // no card left
        revive(run, offer, DialogInterface.BUTTON_NEUTRAL); // 看视频复活
        // The video path first sends video-click with a key starting with F, the user id and an
        // underscore. The second resurrect call then carries a click_key and no type.
        String videoKey = reqs(server, token, "common/video-click").get(0).params.get("video_key");
        assertTrue(videoKey.startsWith("F" + server.user(token).id + "_"));
        StandInServer.Req resurrect = reqs(server, token, "challenge/resurrect").get(1);
        assertFalse(resurrect.params.get("click_key").isEmpty());
        assertFalse(resurrect.params.containsKey("type"));

        offer = wrong(run, offer);
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 放弃
        idle(0);
        assertTrue(run.isFinishing());
        // Giving up finishes the run without another resurrect call, so only the two earlier ones
        // are recorded.
        assertEquals(2, reqs(server, token, "challenge/resurrect").size());
    }

    @Test
    public void cardRowAndStartButtonWaitForTheChallengeData() {
        QuizSupport.user(Harness.server(), "tz-nodata");
        // Set after Harness.server() has pointed the app at the server, so challenge/data goes to
        // port 1 of the local host and never reaches StandInServer. The awaited toast marks the
        // failed reply. The next test's Harness.server() call sets the URL back.
        System.setProperty("answerapp.base_url", "http://127.0.0.1:1/");
        Activity tz = Robolectric.buildActivity(TiaozhanActivity.class).setup().get();
        Harness.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        tz.findViewById(R.id.ll_fhka).performClick();
        idle(0);
        tz.findViewById(R.id.btTiaozhan).performClick();
        idle(0);
        // Without challenge data, neither the card row nor the start button may start a screen.
        assertNull(shadowOf(tz).getNextStartedActivity());
    }

    @Test
    public void oneCountdownRunsAfterEachResumeAndNoneOnceClosed() {
        StandInServer server = Harness.server();
        String token = QuizSupport.user(server, "tz-timer");
        ActivityController<TiaozhanActivity> c = Robolectric.buildActivity(TiaozhanActivity.class).setup();
        Harness.waitFor(() -> text(c.get(), R.id.btTiaozhan).contains("/"));
        // pause then resume fetches challenge/data again, which is the second request waited for,
        // and restarts the countdown; the test then checks that only one timer is ticking.
        c.pause().resume();
        Harness.waitFor(() -> reqs(server, token, "challenge/data").size() == 2);
        // A one-element array, because the anonymous watcher can only change captured state
        // through a final reference.
        int[] ticks = {0};
        ((TextView) c.get().findViewById(R.id.tv_endtime)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                ticks[0]++;
            }
        });
        idle(3000);
        int shown = ticks[0];
        // Three seconds allow 2 or 3 text changes, depending on where the first tick falls; a
        // timer still running from before the resume would roughly double the count.
        assertTrue(shown + " ticks in 3 s", shown >= 2 && shown <= 3);
        c.pause().stop().destroy();
        idle(3000);
        // After destroy no tick may land, so the count stays where it was.
        assertEquals(shown, ticks[0]);
    }

    @Test
    public void dailyCardThroughVideoOnceADay() {
        StandInServer server = Harness.server();
        String token = QuizSupport.user(server, "tz-card");
        Activity tz = challenge();
        assertEquals("复活卡：1", text(tz, R.id.tv_fuhnum));
        tz.findViewById(R.id.ll_fhka).performClick();
        Harness.waitFor(() -> text(tz, R.id.tv_fuhnum).equals("复活卡：2"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // Claiming the card goes through a video: video-click is sent with key C plus the user id,
        // then get-card with the resulting non-empty click_key, and the count goes from 1 to 2.
        assertEquals("C" + server.user(token).id, reqs(server, token, "common/video-click").get(0).params.get("video_key"));
        assertFalse(reqs(server, token, "challenge/get-card").get(0).params.get("click_key").isEmpty());

        tz.findViewById(R.id.ll_fhka).performClick();
        // A second claim on the same day is refused on the client: a toast only, and still one
        // get-card request.
        assertEquals("今日已领取", ShadowToast.getTextOfLatestToast());
        assertEquals(1, reqs(server, token, "challenge/get-card").size());
    }

    @Test
    public void dailyCardWithoutVideoInReviewMode() {
        StandInServer server = Harness.server();
        // The server and its config are shared by all tests, so the finally block puts review mode
        // back to 0 even when an assertion fails.
        server.config.put("version_review_status", "1");
        try {
            String token = QuizSupport.user(server, "tz-review");
            Activity tz = challenge();
            tz.findViewById(R.id.ll_fhka).performClick();
            Harness.waitFor(() -> text(tz, R.id.tv_fuhnum).equals("复活卡：2"));
            // In review mode no video is shown: get-card is sent with an empty click_key and no
            // video-click request.
            assertEquals("", reqs(server, token, "challenge/get-card").get(0).params.get("click_key"));
            assertTrue(reqs(server, token, "common/video-click").isEmpty());
        } finally {
            server.config.put("version_review_status", "0");
        }
    }

    @Test
    public void leaderboardShowsSelfAndList() {
        StandInServer server = Harness.server();
        // Three users at levels 10003 to 10001 rank above the test user's 10000, making it 4th,
        // and the user at 9999 sits 5th right below; nanoTime keeps their names unique on the
        // shared server.
        for (int level = 10003; level > 10000; level--) {
            server.user(server.login("tz-top-" + System.nanoTime())).challengeLevel = level;
        }
        StandInServer.User fifth = server.user(server.login("tz-fifth-" + System.nanoTime()));
        fifth.challengeLevel = 9999;
        String token = QuizSupport.user(server, "tz-rank");
        server.user(token).challengeLevel = 10000;
        String nickname = server.user(token).nickname;
        Activity rank = open(challenge(), R.id.ll_bangdan);
        assertTrue(rank instanceof PaihangTowActivity);
        Harness.waitFor(() -> text(rank, R.id.tv_name).equals(nickname));
        assertEquals("10000", text(rank, R.id.tv_jinbi));
        assertEquals("4", text(rank, R.id.tv_num));
        idle(20);
        String rows = Harness.text(rank.findViewById(R.id.recommend_gvaa));
        // Harness.text joins the shown texts with newlines, so this pins rows 4 and 5 as place,
        // nickname, level and the " 关" suffix, in that order.
        assertTrue(rows, rows.contains("\n4\n" + nickname + "\n10000\n 关\n5\n" + fifth.nickname + "\n9999\n"));
        assertEquals(View.GONE, rank.findViewById(R.id.noDataCommL).getVisibility());
    }

    @Test
    public void leaderboardRowsKeepMedalOrPlaceWhenScrolled() {
        List<BangDanBean.Res.ResList> ranks = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Twenty rows are enough to scroll; the app's Gson fills the bean the way a server
            // reply would.
            ranks.add(GsonUtil.getDefaultGson().fromJson("{\"nickname\":\"p" + i + "\",\"level\":\"9\"}", BangDanBean.Res.ResList.class));
        }
        PaiHangAdaptyer adapter = new PaiHangAdaptyer(RuntimeEnvironment.getApplication(), R.layout.item_bangdn);
        adapter.setNewData(ranks);
        // A 400 px list with no view cache, so rows that scroll away must be rebound when rows are
        // reused.
        RecyclerView list = Harness.list(adapter, 400);
        list.scrollBy(0, 400);
        idle(0);
        // After scrolling down no visible row is in the top three: each must show its 1-based
        // place as text and no left drawable, even in a view last bound as a medal row.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView place = list.getChildAt(i).findViewById(R.id.tv_num);
            assertEquals("" + (list.getChildAdapterPosition(list.getChildAt(i)) + 1), place.getText().toString());
            assertNull(place.getCompoundDrawables()[0]);
        }
        list.scrollBy(0, -400);
        idle(0);
        // Back at the top, the first three rows show empty text and a left drawable (index 0 of
        // getCompoundDrawables) instead.
        for (int pos = 0; pos < 3; pos++) {
            TextView place = list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.tv_num);
            assertEquals("", place.getText().toString());
            assertNotNull(place.getCompoundDrawables()[0]);
        }
    }

    @Test
    public void rewardRulesShowBothLists() {
        StandInServer server = Harness.server();
        QuizSupport.user(server, "tz-rules");
        Activity rules = open(challenge(), R.id.ll_sm);
        assertTrue(rules instanceof ShuoMingActivity);
        RecyclerView rewards = rules.findViewById(R.id.recommend_gvaa);
        // Four reward brackets; each rank range and its reward appear as consecutive lines of the
        // list's text.
        Harness.waitFor(() -> rewards.getAdapter().getItemCount() == 4);
        idle(20);
        assertEquals("1-1\n  1000\n2-3\n  500\n4-10\n  200\n11-50\n  50\n", Harness.text(rewards));
        assertTrue(Harness.text(rules.findViewById(R.id.recommend_gvaass)).startsWith("每天可挑战3次\n答错后可用复活卡或观看视频复活\n"));
    }

    @Test
    public void formatDuringShowsHoursMinutesSecondsOfTheDay() {
        // 3723000 ms is 3723 s: 1 h, 2 min, 3 s. 5999 ms shows 5 s, so partial seconds are cut
        // rather than rounded. 90061000 ms is 25 h 1 min 1 s, shown as 1 : 1 : 1.
        assertEquals("1 : 2 : 3  ", TiaozhanActivity.formatDuring(3723000L));
        assertEquals("0 : 0 : 5  ", TiaozhanActivity.formatDuring(5999L));
        assertEquals("1 : 1 : 1  ", TiaozhanActivity.formatDuring(90061000L)); // whole days are dropped
        assertEquals("0 : 0 : 0  ", TiaozhanActivity.formatDuring(0L));
    }
}
