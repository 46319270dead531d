/*
 * Runs DatiActivity against the shared server: the level quiz opened from the home tab, a category
 * quiz opened through BaikeActivity, DatiAdapter's marking on its own, the offer to refill stamina
 * with a video, and the answer countdown. Each test makes a fresh user with QuizSupport.user and
 * reads only that user's requests, so requests from other tests never count. waitQuestion waits
 * until the question text is neither the loading placeholder nor the previous question, which is
 * how each test knows the next question has arrived.
 */
package com.company.answerapp;

import static com.company.answerapp.QuizSupport.idle;
import static com.company.answerapp.QuizSupport.marked;
import static com.company.answerapp.QuizSupport.option;
import static com.company.answerapp.QuizSupport.reqs;
import static com.company.answerapp.QuizSupport.row;
import static com.company.answerapp.QuizSupport.tap;
import static com.company.answerapp.QuizSupport.text;
import static com.company.answerapp.QuizSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.recyclerview.widget.RecyclerView;

import com.company.answerapp.activity.BaikeActivity;
import com.company.answerapp.activity.DatiActivity;
import com.company.answerapp.adapter.DatiAdapter;
import com.company.answerapp.bean.TimuBean;
import com.company.answerapp.standin.StandInServer;
import com.company.answerapp.utils.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Job 12: the level quiz from the home tab and the category quiz from BaikeActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuizTest {

    /**
     * The question text shown while a question is loading. waitQuestion treats it as "not yet".
     */
    private static final String LOADING = "题目加载中…";

    private static Activity quiz(String classId) {
        // The class_id extra selects the question set, and "0" is the level quiz.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DatiActivity.class).putExtra("class_id", classId);
        return Robolectric.buildActivity(DatiActivity.class, intent).setup().get();
    }

    private static void waitQuestion(Activity dati, String not) {
        Harness.waitFor(() -> !text(dati, R.id.tv_content).equals(LOADING) && !text(dati, R.id.tv_content).equals(not));
    }

    @Test
    public void homeQuizRightThenWrongChangesPointsAndLoadsNext() {
        StandInServer server = Harness.server();
        String token = QuizSupport.user(server, "quiz-home");
        server.user(token).account = 360;
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity dati = QuizSupport.open(main, R.id.ll_chuanguan);
        assertTrue(dati instanceof DatiActivity);
        waitQuestion(dati, LOADING);
        // Entering from the home tab asks for class_id "0".
        assertEquals("0", reqs(server, token, "answer/question").get(0).params.get("class_id"));
        // The points text carries a leading space, so the expected values keep it.
        assertEquals(" 360", text(dati, R.id.tv_hl));
        assertEquals("体力值：20/20", text(dati, R.id.tv_tili));
        assertEquals("第1关", text(dati, R.id.tv_guan));
        RecyclerView options = dati.findViewById(R.id.recommend_tm);

        String q1 = text(dati, R.id.tv_content);
        int right = option(options, true);
        String rightValue = value(options, right);
        tap(options, right);
        assertTrue(marked(row(options, right), R.mipmap.icon_dui));
        // A right answer raises the points from 360 to 380, which is 20 points. The wait ends once
        // the submit reply has been applied.
        Harness.waitFor(() -> text(dati, R.id.tv_hl).equals(" 380"));
        assertEquals(rightValue, reqs(server, token, "answer/submit").get(0).params.get("answer"));
        assertEquals(q1, text(dati, R.id.tv_content)); // the mark stays for a second
        idle(1000);
        waitQuestion(dati, q1);
        // A right answer moves on to level 2.
        assertEquals("第2关", text(dati, R.id.tv_guan));

        String q2 = text(dati, R.id.tv_content);
        int wrong = option(options, false);
        String wrongValue = value(options, wrong);
        tap(options, wrong);
        assertTrue(marked(row(options, wrong), R.mipmap.icon_cuo));
        Harness.waitFor(() -> reqs(server, token, "answer/submit").size() == 2);
        assertEquals(wrongValue, reqs(server, token, "answer/submit").get(1).params.get("answer"));
        // The reply to a wrong answer starts its own delay, so waitPassing lets looper time pass
        // while it waits.
        QuizSupport.waitPassing(() -> !text(dati, R.id.tv_content).equals(q2));
        assertEquals(" 380", text(dati, R.id.tv_hl));
        assertEquals("第2关", text(dati, R.id.tv_guan));
        // A wrong answer keeps both the 380 points and level 2, on screen and on the server.
        assertEquals(380, server.user(token).account);
    }

    @Test
    public void onlyTheChosenOptionIsMarked() {
        DatiAdapter adapter = new DatiAdapter(RuntimeEnvironment.getApplication(), R.layout.item_dati);
        adapter.setNewData(Arrays.asList(GsonUtil.getDefaultGson().fromJson(
                "[{\"value\":\"A\",\"is_right\":\"1\"},{\"value\":\"B\",\"is_right\":\"0\"},{\"value\":\"C\",\"is_right\":\"0\"}]",
                TimuBean.Res.PageInfo.Options[].class)));
        RecyclerView options = Harness.list(adapter, ViewGroup.LayoutParams.MATCH_PARENT);
        // Selecting wrong option B marks its row with icon_cuo.
        adapter.setSelection(1);
        assertTrue(marked(row(options, 1), R.mipmap.icon_cuo));
        adapter.setSelection(0);
        assertTrue(marked(row(options, 0), R.mipmap.icon_dui));
        TextView left = row(options, 1);
        // Moving the selection to row 0 clears row 1's mark and resets its text colour to
        // text_main.
        assertFalse(marked(left, R.mipmap.icon_cuo));
        assertEquals(ContextCompat.getColor(left.getContext(), R.color.text_main), left.getCurrentTextColor());
    }

    @Test
    public void categoryFromBaikeAsksThatCategory() {
        StandInServer server = Harness.server();
        String token = QuizSupport.user(server, "quiz-baike");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the category list waits until index/data has filled the home tab.
        Harness.waitFor(() -> text(main, R.id.tv_gk).startsWith("第")); // index/data has filled the home tab
        Activity baike = QuizSupport.open(main, R.id.ll_baike);
        assertTrue(baike instanceof BaikeActivity);
        RecyclerView list = baike.findViewById(R.id.recommend_gvaa);
        idle(20);
        View geography = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Harness.text(list.getChildAt(i)).contains("地理")) geography = list.getChildAt(i);
        }
        // The four categories are listed in server order, and geography is the second.
        assertEquals("历史\n去答题\n地理\n去答题\n科学\n去答题\n文学\n去答题\n", Harness.text(list));
        geography.performClick();
        Activity dati = Harness.follow(baike);
        assertTrue(dati instanceof DatiActivity);
        waitQuestion(dati, LOADING);
        // Choosing geography sends class_id "2", and its first question comes back.
        assertEquals("2", reqs(server, token, "answer/question").get(0).params.get("class_id"));
        assertEquals("中国最长的河流是哪条？", text(dati, R.id.tv_content));
    }

    @Test
    public void noStaminaOffersVideoThenRefillsAndAsksAgain() {
        StandInServer server = Harness.server();
        String token = QuizSupport.user(server, "quiz-power");
        // With zero stamina, the first question request gets a dialog instead of a question.
        server.user(token).power = 0;
        Activity dati = quiz("0");
        Harness.waitFor(() -> Harness.dialog() != null);
        AlertDialog offer = (AlertDialog) Harness.dialog();
        assertEquals("体力不足，观看视频可补满体力", shadowOf(offer).getMessage().toString());
        assertEquals(LOADING, text(dati, R.id.tv_content));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitQuestion(dati, LOADING);
        assertEquals("体力值：20/20", text(dati, R.id.tv_tili));
        // video_key is "P" followed by the user's id, and the power request carries a non-empty
        // click_key.
        assertEquals("P" + server.user(token).id, reqs(server, token, "common/video-click").get(0).params.get("video_key"));
        assertFalse(reqs(server, token, "answer/power").get(0).params.get("click_key").isEmpty());
        assertEquals(20, server.user(token).power);
        // Questions are requested twice: once refused for lack of stamina, and once after the
        // refill.
        assertEquals(2, reqs(server, token, "answer/question").size());
    }

    @Test
    public void countdownEndMissesTheQuestionAndLoadsTheNext() {
        StandInServer server = Harness.server();
        String token = QuizSupport.user(server, "quiz-timeout");
        Activity dati = quiz("0");
        waitQuestion(dati, LOADING);
        String q1 = text(dati, R.id.tv_content);
        idle(14000);
        // The question is still shown after 14 s and is replaced by 15 s, so the countdown ends
        // between the two.
        assertEquals(q1, text(dati, R.id.tv_content));
        idle(1000);
        waitQuestion(dati, q1);
        // A timeout submits no answer and leaves the points at 0.
        assertTrue(reqs(server, token, "answer/submit").isEmpty());
        assertEquals(" 0", text(dati, R.id.tv_hl));
        // The next question's options are shown.
        assertNotEquals(0, ((ViewGroup) dati.findViewById(R.id.recommend_tm)).getChildCount());
    }
}
