/*
 * Tests the exchange screen DuiHuanActivity, binding WeChat, and TixianInfoAct's paged account
 * history against the StandInServer. Each test sets fields on the server's User record before
 * opening a screen, then checks labels, toasts and the parameters of the recorded requests.
 * Withdraw tests also make sure that no withdraw/apply request went out for this user when a check
 * refuses. The history test steps SmartRefreshLayout's load-more and refresh through animateUntil,
 * which advances the main looper as it waits.
 */
package com.company.answerapp;

import static com.company.answerapp.WalletSupport.click;
import static com.company.answerapp.WalletSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.answerapp.activity.DuiHuanActivity;
import com.company.answerapp.activity.TixianInfoAct;
import com.company.answerapp.activity.sett.SettActivity;
import com.company.answerapp.standin.StandInServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.util.concurrent.Callable;

/** Jobs 27 (withdraw), 28 (bind WeChat) and 29 (account history). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WalletTest {

    /**
     * Casts because findViewById on an Activity is read here as a TextView whatever the id is.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ActivityController<DuiHuanActivity> exchange() {
        ActivityController<DuiHuanActivity> c = Robolectric.buildActivity(DuiHuanActivity.class).setup();
        RecyclerView tiers = c.get().findViewById(R.id.recommend_gv);
        // The tier grid fills after the load returns, so callers get a screen they can tap tiers
        // on.
        Harness.waitFor(() -> tiers.getAdapter() != null && tiers.getAdapter().getItemCount() > 0);
        return c;
    }

    /** Taps a withdraw tier in the grid. */
    private static void tier(DuiHuanActivity a, int position) {
        // row() lays out the grid first, so the tier's view exists to click.
        WalletSupport.row(a.findViewById(R.id.recommend_gv), position).performClick();
        WalletSupport.idle();
    }

    @Test
    public void withdrawFromTheExchangeScreenAppliesForTheTierAndCloses() {
        StandInServer server = Harness.server();
        StandInServer.User user = WalletSupport.newUser("withdraw");
        user.wxName = "微信小王";
        // With 5000 points, the default tier's withdrawal leaves 2000.
        user.account = 5000;
        user.accountTotal = 5000;
        ActivityController<MainActivity> main = WalletSupport.mainOnTab(3);
        click(WalletSupport.fragment(main.get(), 3).getView(), R.id.tv_dh);
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DuiHuanActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<DuiHuanActivity> c = Robolectric.buildActivity(DuiHuanActivity.class, open).setup();
        DuiHuanActivity duihuan = c.get();
        Harness.waitFor(() -> text(duihuan, R.id.tv_name).equals("微信小王"));
        assertEquals("5000", text(duihuan, R.id.tv_money));
        assertEquals("累计知识点：5000", text(duihuan, R.id.leji));

        // No tier is tapped, so the tier selected by default is applied for.
        click(duihuan.getWindow().getDecorView(), R.id.bt_login);
        Harness.waitFor(duihuan::isFinishing);
        assertEquals("申请成功", toast());
        // The default tier asks for 0.3, and the server then takes 3000 points: 5000 becomes 2000
        // and the withdrawal is marked pending.
        assertEquals("0.3", server.last("withdraw/apply").params.get("money"));
        assertTrue(user.pendingWithdraw);
        assertEquals(2000, user.account);
        c.destroy();
        main.destroy();
    }

    @Test
    public void withdrawChecksRunInOrderWeChatThenLevelThenPending() {
        StandInServer server = Harness.server();
        StandInServer.User user = WalletSupport.newUser("checks");
        user.account = 100000;
        // The user fails all three checks at once, so each toast shows which check runs first.
        user.pendingWithdraw = true;
        user.expectDate = "2030-01-02";
        ActivityController<DuiHuanActivity> c = exchange();
        View screen = c.get().getWindow().getDecorView();

        // Not bound, tier above the user's level and one pending: the WeChat check comes first.
        tier(c.get(), 2);
        click(screen, R.id.bt_login);
        assertEquals("请先绑定微信", toast());

        user.wxName = "微信小李";
        // Pausing and resuming reloads the screen, so the newly bound WeChat name shows and the
        // first check passes.
        c.pause().resume();
        Harness.waitFor(() -> text(c.get(), R.id.tv_name).equals("微信小李"));
        tier(c.get(), 2);
        click(screen, R.id.bt_login);
        assertEquals("请先提升等级", toast());

        // Tier 0 is within the user's level, so only the pending withdrawal is left to refuse, and
        // its toast carries expectDate.
        tier(c.get(), 0);
        click(screen, R.id.bt_login);
        assertEquals("有审核中的提现预计到账时间2030-01-02", toast());
        for (StandInServer.Req r : server.requests()) {
            // Only this user's requests matter; other tests' users share the server's log.
            assertTrue(!r.path.equals("withdraw/apply") || server.user(r.token) != user);
        }
        c.destroy();
    }

    @Test
    public void withdrawWithNoTierOfferedAppliesForNothing() {
        StandInServer server = Harness.server();
        StandInServer.User user = WalletSupport.newUser("notiers");
        user.wxName = "微信小张";
        user.account = 5000;
        // With noTiers set, the server offers no tier, so the grid is empty.
        user.noTiers = true;
        ActivityController<DuiHuanActivity> c = Robolectric.buildActivity(DuiHuanActivity.class).setup();
        // The grid is never filled, so exchange() cannot be used and the test waits for the
        // balance label instead.
        Harness.waitFor(() -> text(c.get(), R.id.tv_money).equals("5000"));
        assertEquals("微信小张", text(c.get(), R.id.tv_name));

        click(c.get().getWindow().getDecorView(), R.id.bt_login);
        // With no tier chosen the button does nothing: the screen stays open and no apply request
        // is sent.
        assertFalse(c.get().isFinishing());
        for (StandInServer.Req r : server.requests()) {
            assertTrue(!r.path.equals("withdraw/apply") || server.user(r.token) != user);
        }
        c.destroy();
    }

    @Test
    public void bindWeChatFromTheExchangeScreen() throws Exception {
        StandInServer server = Harness.server();
        StandInServer.User user = WalletSupport.newUser("bindwx");
        Harness.installWeChat();
        ActivityController<DuiHuanActivity> c = exchange();
        assertEquals("请先绑定微信", text(c.get(), R.id.tv_name));

        click(c.get().getWindow().getDecorView(), R.id.ll_bindwx);
        assertEquals("com.tencent.mm", WalletSupport.nextStarted(c.get()).getComponent().getPackageName());
        // Harness.weChatReturnsAuthCode delivers the code to the app as WeChat's answer; the app
        // then sends it to user-center/bind-wx as wx_code.
        Harness.weChatReturnsAuthCode("auth-duihuan");
        Harness.waitFor(() -> "认证成功".equals(toast()));
        assertEquals("auth-duihuan", server.last("user-center/bind-wx").params.get("wx_code"));
        // The screen reloads after binding, and it shows the name the server gave the user.
        Harness.waitFor(() -> !user.wxName.isEmpty() && text(c.get(), R.id.tv_name).equals(user.wxName));
        c.destroy();
    }

    @Test
    public void bindWeChatFromSettingsOpenedOnTheMeTab() throws Exception {
        StandInServer server = Harness.server();
        StandInServer.User user = WalletSupport.newUser("settwx");
        Harness.installWeChat();
        ActivityController<MainActivity> main = WalletSupport.mainOnTab(4);
        View me = WalletSupport.fragment(main.get(), 4).getView();
        // Waits for the Me tab to load the user's data before tapping into settings.
        Harness.waitFor(() -> ((TextView) me.findViewById(R.id.tv_name)).getText().toString().equals(user.nickname));
        click(me, R.id.ll_shezhi);
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        // The "wx" extra is "0" for a user who has no WeChat bound.
        assertEquals("0", open.getStringExtra("wx"));
        ActivityController<SettActivity> c = Robolectric.buildActivity(SettActivity.class, open).setup();
        assertEquals("暂未绑定", text(c.get(), R.id.tvwxnamesss));

        click(c.get().getWindow().getDecorView(), R.id.ll_bindwx);
        assertEquals("com.tencent.mm", WalletSupport.nextStarted(c.get()).getComponent().getPackageName());
        Harness.weChatReturnsAuthCode("auth-sett");
        // From settings, a successful bind closes the screen rather than refreshing it.
        Harness.waitFor(c.get()::isFinishing);
        assertEquals("认证成功", toast());
        assertEquals("auth-sett", server.last("user-center/bind-wx").params.get("wx_code"));
        assertTrue(!user.wxName.isEmpty());
        c.destroy();
        main.destroy();
    }

    @Test
    public void accountHistoryLoadsPagesAndRefreshes() throws Exception {
        StandInServer server = Harness.server();
        StandInServer.User user = WalletSupport.newUser("log");
        // The constructor is looked up and made accessible by reflection because it cannot be
        // called directly from this class.
        Constructor<StandInServer.LogItem> item = StandInServer.LogItem.class.getDeclaredConstructor(String.class, String.class, String.class);
        item.setAccessible(true);
        for (int i = 1; i <= 12; i++) {
            user.log.add(item.newInstance("记录" + i, "+" + i, "2024-01-01 10:00"));
        }
        ActivityController<DuiHuanActivity> c = exchange();
        click(c.get().getWindow().getDecorView(), R.id.tv_info);
        TixianInfoAct history = (TixianInfoAct) Harness.follow(c.get());
        RecyclerView list = history.findViewById(R.id.recommend_gv);
        SmartRefreshLayout swipe = history.findViewById(R.id.swipe_refresh);
        // A page holds 10 entries, so the first load shows 10 of the 12 entries, requested as page
        // 1 with page_size 10.
        Harness.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("1", server.last("user-center/account-log").params.get("page"));
        assertEquals("10", server.last("user-center/account-log").params.get("page_size"));

        assertTrue(swipe.autoLoadMore());
        // Load more asks for page 2, which adds the last 2 entries for 12 in all; the layout must
        // also return to RefreshState.None.
        animateUntil(() -> list.getAdapter().getItemCount() == 12 && swipe.getState() == RefreshState.None);
        assertEquals("2", server.last("user-center/account-log").params.get("page"));

        // A new entry is put at the front of the log, so after a refresh it must be the list's
        // first row.
        user.log.add(0, item.newInstance("记录0", "+0", "2024-01-02 10:00"));
        assertTrue(swipe.autoRefresh());
        // A refresh asks for page 1 again and replaces the list, which goes back to 10 rows headed
        // by the new entry.
        animateUntil(() -> list.getAdapter().getItemCount() == 10 && server.last("user-center/account-log").params.get("page").equals("1"));
        assertEquals("记录0", ((TextView) WalletSupport.row(list, 0).findViewById(R.id.tv_title)).getText());

        // A refresh that cannot reach the server ends, and the list stays.
        System.setProperty("answerapp.base_url", "http://127.0.0.1:1/");
        int toasts = ShadowToast.shownToastCount();
        assertTrue(swipe.autoRefresh());
        // The failed refresh must show a toast and return the layout to RefreshState.None, leaving
        // the 10 rows in place.
        animateUntil(() -> ShadowToast.shownToastCount() > toasts && swipe.getState() == RefreshState.None);
        assertEquals(10, list.getAdapter().getItemCount());
        c.destroy();
    }

    /** Lets the pull and load animations run while waiting. */
    private static void animateUntil(Callable<Boolean> done) {
        // Each check first advances the main looper by 100 ms, so SmartRefreshLayout's animations
        // and posted callbacks can progress between checks.
        Harness.waitFor(() -> {
            WalletSupport.pass(100);
            return done.call();
        });
    }
}
