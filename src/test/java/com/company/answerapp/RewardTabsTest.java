/*
 * Drives MainActivity's bonus, invite and red-group tabs and RedListActivity against the shared
 * StandInServer, through the WalletSupport helpers. Each test first creates a logged-in user with
 * newUser, opens MainActivity on one tab with mainOnTab, and then reads that tab's fragment view.
 * The assertions cover labels filled from the server, toasts, started intents and dialogs, and the
 * requests the server recorded through server.last, server.requests and count. Time on the main
 * looper is moved on with pass() so click guards and countdowns can run. Each test destroys the
 * activities it built.
 */
package com.company.answerapp;

import static com.company.answerapp.WalletSupport.click;
import static com.company.answerapp.WalletSupport.idle;
import static com.company.answerapp.WalletSupport.pass;
import static com.company.answerapp.WalletSupport.row;
import static com.company.answerapp.WalletSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.answerapp.activity.RedListActivity;
import com.company.answerapp.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Jobs 24 (bonus pool), 25 (invite tab) and 26 (red-packet groups). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RewardTabsTest {

    /**
     * findViewById is generic, so the result is returned as a TextView without a cast.
     */
    private static TextView text(View root, int id) {
        return root.findViewById(id);
    }

    @Test
    public void bonusPoolIsShownClaimedOnceThenRefused() {
        StandInServer server = Harness.server();
        StandInServer.User user = WalletSupport.newUser("bonus");
        ActivityController<MainActivity> main = WalletSupport.mainOnTab(1);
        View tab = WalletSupport.fragment(main.get(), 1).getView();
        // The pool label is filled only after the tab's data loads, so the test waits for it
        // before reading the button text.
        Harness.waitFor(() -> text(tab, R.id.jine).getText().toString().equals("当前奖池额度:100知识点"));
        assertEquals("立即领取，无须看广告", text(tab, R.id.tv_money).getText().toString());

        click(tab, R.id.tv_money);
        Harness.waitFor(() -> text(tab, R.id.tv_money).getText().toString().equals("明日领取，无须看广告"));
        assertEquals("恭喜您领取成功", toast());
        assertEquals(100, user.account);
        // The number of draw requests after the first claim, kept so the second tap can be shown
        // to send none.
        int draws = count(server, "bonus/draw");

        // Moves the main looper past the click guard, so the second tap is handled and not
        // swallowed.
        pass(1100);
        click(tab, R.id.tv_money);
        assertEquals("请明日领取", toast());
        // The refusal toast comes without another bonus/draw request reaching the server.
        assertEquals(draws, count(server, "bonus/draw"));
        main.destroy();
    }

    @Test
    public void bonusAndInviteTabsIgnoreTapsUntilTheirDataHasLoaded() {
        WalletSupport.newUser("nodata");
        Harness.installWeChat();
        WalletSupport.storeConfig();
        // Port 1 on loopback refuses connections, so every load on this screen fails and no tab
        // receives data.
        System.setProperty("answerapp.base_url", "http://127.0.0.1:1/"); // no network: every load fails
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().bottomNavigationBar1.getBottomItem(1).performClick();
        Harness.waitFor(() -> true);
        click(WalletSupport.fragment(main.get(), 1).getView(), R.id.tv_money);
        main.get().bottomNavigationBar1.getBottomItem(2).performClick();
        idle();
        View invite = WalletSupport.fragment(main.get(), 2).getView();
        // None of the invite tab's buttons may open a screen or a dialog while its data is
        // missing.
        for (int id : new int[]{R.id.tv_guize, R.id.img_fenxiang, R.id.pyq, R.id.erweima}) {
            click(invite, id);
        }
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertNull(Harness.dialog());
        main.destroy();
        // Points base_url back at the shared server so that later tests in the same run can reach
        // it.
        System.setProperty("answerapp.base_url", Harness.server().baseUrl());
    }

    @Test
    public void inviteTabShowsNumbersSharesThroughWeChatAndOpensThePoster() {
        StandInServer.User user = WalletSupport.newUser("invite");
        // Set on the server's record before the tab opens, so the invite tab's first load reports
        // 3 invited friends.
        user.disciples = 3;
        ActivityController<MainActivity> main = WalletSupport.mainOnTab(2);
        View tab = WalletSupport.fragment(main.get(), 2).getView();
        Harness.waitFor(() -> text(tab, R.id.tv_yiyaoqing).getText().toString().equals("已邀请3好友共赚收益"));
        assertEquals("500", text(tab, R.id.tv_jiangli).getText().toString());

        // Without the WeChat app the user is told to install it and nothing is sent.
        click(tab, R.id.img_fenxiang);
        assertEquals("请安装微信", toast());
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        // With WeChat installed the poster goes through the SDK to WeChat as a chat share.
        Harness.installWeChat();
        click(tab, R.id.img_fenxiang);
        // nextStarted is used here because the share may start WeChat after queued work has run
        // and not during the click.
        Intent toWeChat = WalletSupport.nextStarted(main.get());
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // Scene 0 is the chat share that the comment above describes; the poster's image bytes
        // travel in the intent.
        assertEquals(0, toWeChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertTrue(toWeChat.getByteArrayExtra("_wximageobject_imageData").length > 0);

        click(tab, R.id.erweima);
        ImageView poster = Harness.dialog().findViewById(R.id.image);
        // The poster's drawable is set after the dialog opens, so the test waits for it.
        Harness.waitFor(() -> poster.getDrawable() != null);
        main.destroy();
    }

    @Test
    public void redGroupRowOpensTheRewardDialogAndTheVideoClaimReachesTheServer() {
        StandInServer server = Harness.server();
        StandInServer.User user = WalletSupport.newUser("group");
        ActivityController<MainActivity> main = WalletSupport.mainOnTab(3);
        RecyclerView groups = WalletSupport.fragment(main.get(), 3).getView().findViewById(R.id.recommend_Rd);
        // Row 1 is the group named in the assertion below; its name is later looked for in
        // RedListActivity's bar.
        assertEquals(5, groups.getAdapter().getItemCount());
        String name = text(row(groups, 1), R.id.title).getText().toString();
        assertEquals("环球群", name);

        row(groups, 1).performClick();
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(RedListActivity.class.getName(), open.getComponent().getClassName());
        // The started Intent is used to build the list activity, so it receives whatever extras
        // the group row put in.
        ActivityController<RedListActivity> list = Robolectric.buildActivity(RedListActivity.class, open).setup();
        assertTrue(Harness.text(list.get().findViewById(R.id.navigation_bar)).contains(name));
        RecyclerView rows = list.get().findViewById(R.id.recommend_Rd);
        assertEquals(35, rows.getAdapter().getItemCount());
        // The list shows 35 rows at once, and the index/red-group request and the server's group
        // count of 1 are awaited separately.
        Harness.waitFor(() -> server.last("index/red-group") != null && user.groupCount == 1);

        row(rows, 0).performClick();
        idle();
        View dialog = Harness.dialog().getWindow().getDecorView();
        assertTrue(Harness.text(dialog).contains("交流群奖励"));
        assertEquals("额外增加50知识点", text(dialog, R.id.ppSuress).getText().toString());

        click(dialog, R.id.ppSuress);
        // The user's account reaches 70 only after the draw-red request the dialog sends has been
        // processed.
        Harness.waitFor(() -> user.account == 70);
        StandInServer.Req draw = server.last("common/draw-red");
        // The red_key combines the user's id, "group" and the row index 0.
        assertEquals("R" + user.id + "_group_0", draw.params.get("red_key"));
        // The draw-red request must follow a video-click request directly in the server's log.
        assertEquals("common/video-click", server.requests().get(server.requests().indexOf(draw) - 1).path);
        list.destroy();
        main.destroy();
    }

    @Test
    public void redGroupCountdownStopsWithItsView() {
        WalletSupport.newUser("groupclock");
        ActivityController<MainActivity> main = WalletSupport.mainOnTab(3);
        TextView clock = text(WalletSupport.fragment(main.get(), 3).getView(), R.id.tv_num);
        // Lets more than a second pass so the countdown has ticked at least once and shows its
        // hours : minutes : seconds form.
        pass(1100);
        assertTrue(clock.getText().toString().matches("\\d+ : \\d+ : \\d+"));
        main.pause().stop().destroy();
        String shown = clock.getText().toString();
        // After the activity is destroyed, 3 s of looper time must leave the text unchanged, so
        // the tick must stop along with the view.
        pass(3000);
        assertEquals(shown, clock.getText().toString());
    }

    /**
     * Counts exact path matches over every request the server recorded, including requests from
     * other users.
     */
    private static int count(StandInServer server, String path) {
        int n = 0;
        for (StandInServer.Req r : server.requests()) {
            if (r.path.equals(path)) n++;
        }
        return n;
    }
}
