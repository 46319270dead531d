/*
 * Drives the Me tab (index 4) of MainActivity, and the screens its rows open, against the shared
 * server. It covers the profile, binding and changing a phone with SMS codes, the customer service
 * dialog, feedback and the welfare list. Each test makes a fresh server user, usually through
 * openMeTab, which sets account, lv and phone before the tab loads. openMeTab then waits until
 * user-center/info has filled the nickname, because some rows act only after that. The fields main
 * and me hold the current test's activity and tab view. open() taps a row, checks which screen was
 * started and builds that screen from the same intent. Each test destroys the controllers it
 * built.
 */
package com.company.answerapp;

import static com.company.answerapp.WalletSupport.click;
import static com.company.answerapp.WalletSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.answerapp.activity.BindPhoneAct;
import com.company.answerapp.activity.ChangePhone;
import com.company.answerapp.activity.ChangePhoneNexAct;
import com.company.answerapp.activity.NewFuliAct;
import com.company.answerapp.activity.sett.KefuActivity;
import com.company.answerapp.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Map;

/** Jobs 30 (profile), 31 (bind and change the phone), 32 (customer service), 33 (feedback), 34 (welfare list). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MeTabTest {
    /**
     * Set by openMeTab or directly by a test. The test that owns it destroys it at the end.
     */
    private ActivityController<MainActivity> main;
    private View me;

    /** The Me tab of a fresh user, once user-center/info has been shown. */
    private StandInServer.User openMeTab(String tag, int account, int lv, String phone) {
        // The fields are set on the server's user record before the tab opens, so the first
        // user-center/info reply already carries them.
        StandInServer.User user = WalletSupport.newUser(tag);
        user.account = account;
        user.lv = lv;
        user.phone = phone;
        main = WalletSupport.mainOnTab(4);
        me = WalletSupport.fragment(main.get(), 4).getView();
        // A matching nickname shows that the info reply arrived and was bound to the views.
        Harness.waitFor(() -> text(me, R.id.tv_name).equals(user.nickname));
        return user;
    }

    /** Taps a Me-tab row and builds the screen it opens. */
    private <T extends Activity> ActivityController<T> open(int row, Class<T> screen) {
        click(me, row);
        // Removes the next started activity from the queue. If nothing was started, the
        // getComponent call fails.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from the started intent carries its extras, such as check_key, into the new
        // screen.
        return Robolectric.buildActivity(screen, next).setup();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static String newPhone() {
        // Formats "13" followed by nanoTime modulo 10^9, zero-padded to nine digits, giving 11
        // digits. For example, a remainder of 4321 gives "13000004321". Different runs get
        // different phones, so server users do not collide.
        return String.format("13%09d", System.nanoTime() % 1000000000L);
    }

    @Test
    public void profileShowsUserInfo() {
        openMeTab("profile", 12345, 3, "");
        assertEquals("12345", text(me, R.id.tv_naoli));
        // The test expects account 12345 to appear as "1.23" in the amount field, while the raw
        // value appears in tv_naoli.
        assertEquals("1.23", text(me, R.id.tv_je));
        assertEquals("3", text(me, R.id.tv_dengji));
        // The avatar image loads asynchronously, so the test waits for a drawable instead of
        // checking at once.
        Harness.waitFor(() -> ((ImageView) me.findViewById(R.id.imag_head)).getDrawable() != null);
        main.destroy();
    }

    @Test
    public void bindAPhoneWithAnSmsCode() {
        StandInServer server = Harness.server();
        StandInServer.User user = openMeTab("bindphone", 0, 1, "");
        ActivityController<BindPhoneAct> c = open(R.id.ll_bindphone, BindPhoneAct.class);
        BindPhoneAct bind = c.get();
        View screen = bind.getWindow().getDecorView();

        type(bind, R.id.edphone, "12345");
        click(screen, R.id.sendcode);
        // A five-digit number is rejected with a toast before send-code is called.
        assertEquals("请输入正确手机号!", toast());

        String phone = newPhone();
        type(bind, R.id.edphone, phone);
        click(screen, R.id.sendcode);
        // A countdown label such as "59s" shows that the send-code reply has arrived.
        Harness.waitFor(() -> text(bind, R.id.sendcode).matches("\\d+s"));
        StandInServer.Req sent = server.last("passport/send-code");
        assertEquals(phone, sent.params.get("phone"));
        assertEquals("bind_new_phone", sent.params.get("action"));

        // smsCode returns the code the server issued for that phone.
        type(bind, R.id.edsms, server.smsCode(phone));
        click(screen, R.id.bt_login);
        Harness.waitFor(bind::isFinishing);
        assertEquals("绑定成功", toast());
        // Binding sends an empty check_key, while the change flow sends the old phone's code.
        assertEquals("", server.last("user-center/up-phone").params.get("check_key"));
        assertEquals(phone, user.phone);
        c.destroy();
        main.destroy();
    }

    @Test
    public void bindPhoneRowWaitsForTheUserInfo() {
        WalletSupport.newUser("bindnoinfo");
        WalletSupport.storeConfig();
        System.setProperty("answerapp.base_url", "http://127.0.0.1:1/"); // no network: user-center/info fails
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Switches to tab 4 directly, without waiting for a nickname that will never arrive.
        main.get().bottomNavigationBar1.getBottomItem(4).performClick();
        Harness.waitFor(() -> true);
        click(WalletSupport.fragment(main.get(), 4).getView(), R.id.ll_bindphone);
        // With no user info, the bind row starts no screen.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        main.destroy();
        System.setProperty("answerapp.base_url", Harness.server().baseUrl());
    }

    @Test
    public void changeTheBoundPhoneThroughBothScreens() {
        StandInServer server = Harness.server();
        String old = newPhone();
        StandInServer.User user = openMeTab("changephone", 0, 1, old);
        ActivityController<ChangePhone> first = open(R.id.ll_bindphone, ChangePhone.class);
        // The first change screen is prefilled with the currently bound phone.
        assertEquals(old, text(first.get(), R.id.edphone));
        click(first.get().getWindow().getDecorView(), R.id.sendcode);
        // The test waits for the code to be issued for the old phone, and the action sent is
        // "up_phone".
        Harness.waitFor(() -> server.smsCode(old) != null);
        assertEquals("up_phone", server.last("passport/send-code").params.get("action"));
        String oldCode = server.smsCode(old);
        type(first.get(), R.id.edsms, oldCode);
        click(first.get().getWindow().getDecorView(), R.id.bt_login);
        Intent next = shadowOf(first.get()).getNextStartedActivity();
        // The code for the old phone is passed to the second screen as the check_key extra.
        assertEquals(oldCode, next.getStringExtra("check_key"));

        ActivityController<ChangePhoneNexAct> second = Robolectric.buildActivity(ChangePhoneNexAct.class, next).setup();
        ChangePhoneNexAct nex = second.get();
        String phone = newPhone();
        type(nex, R.id.edphone, phone);
        click(nex.getWindow().getDecorView(), R.id.sendcode);
        // The test waits for both the issued code and the running countdown before it types.
        Harness.waitFor(() -> server.smsCode(phone) != null && text(nex, R.id.sendcode).matches("\\d+s"));
        type(nex, R.id.edsms, server.smsCode(phone));
        click(nex.getWindow().getDecorView(), R.id.bt_login);
        Harness.waitFor(nex::isFinishing);
        assertEquals("绑定成功", toast());
        // Finishing the second screen also finishes the first one.
        assertTrue(first.get().isFinishing());
        Map<String, String> up = server.last("user-center/up-phone").params;
        assertEquals(oldCode, up.get("check_key"));
        assertEquals(phone, up.get("phone"));
        assertEquals(phone, user.phone);
        second.destroy();
        first.destroy();
        main.destroy();
    }

    @Test
    public void customerServiceDialogShowsTheQqGroupAndOpensQq() {
        openMeTab("kefu", 0, 1, "");
        click(me, R.id.ll_kefu);
        View dialog = Harness.dialog().getWindow().getDecorView();
        assertEquals("QQ群：12345678", text(dialog, R.id.tv_qq));

        click(dialog, R.id.bt_lin);
        assertNull(Harness.dialog());
        Intent qq = shadowOf(main.get()).getNextStartedActivity();
        // The link ends with the key URL-encoded, with "=" written as %3D.
        assertTrue(qq.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?"));
        assertTrue(qq.getDataString().endsWith("k%3Dstandin-qq-key"));

        // Without QQ nothing can open the link and the user is told so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        try {
            click(me, R.id.ll_kefu);
            click(Harness.dialog().getWindow().getDecorView(), R.id.bt_lin);
            assertEquals("未安装手Q或安装的版本不支持", toast());
        } finally {
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
        main.destroy();
    }

    @Test
    public void feedbackReachesTheServerAsTyped() {
        StandInServer.User user = openMeTab("feedback", 0, 1, "");
        ActivityController<KefuActivity> c = open(R.id.ll_fankui, KefuActivity.class);
        type(c.get(), R.id.ed_neirong, "题目有错别字");
        // The contact is free text and must arrive exactly as typed.
        type(c.get(), R.id.ed_email, "qq 10001");
        click(c.get().getWindow().getDecorView(), R.id.bt_submit);
        Harness.waitFor(c.get()::isFinishing);
        assertEquals("感谢您的反馈!", toast());
        // The server keeps feedback on the user record, and the first entry is this submission.
        assertEquals("题目有错别字", user.feedback.get(0).get("content"));
        assertEquals("qq 10001", user.feedback.get(0).get("contact"));
        c.destroy();
        main.destroy();
    }

    @Test
    public void feedbackNeedsBothFields() {
        StandInServer.User user = WalletSupport.newUser("feedback-empty");
        // Built without the main screen, since validation needs no user info.
        ActivityController<KefuActivity> c = Robolectric.buildActivity(KefuActivity.class).setup();
        View screen = c.get().getWindow().getDecorView();
        type(c.get(), R.id.ed_neirong, "内容");
        click(screen, R.id.bt_submit);
        // Harness.text joins view texts with newlines. With only content filled in, the dialog
        // asks for the contact.
        assertTrue(Harness.text(Harness.dialog().getWindow().getDecorView()).startsWith("请输入联系方式\n确定"));
        Harness.dialog().dismiss();

        // A single space counts as missing content, so the content check ignores whitespace.
        type(c.get(), R.id.ed_neirong, " ");
        type(c.get(), R.id.ed_email, "qq 10001");
        click(screen, R.id.bt_submit);
        assertTrue(Harness.text(Harness.dialog().getWindow().getDecorView()).startsWith("请输入举报内容\n确定"));
        assertFalse(c.get().isFinishing());
        // Neither failed submit reached the server, and the screen stays open.
        assertTrue(user.feedback.isEmpty());
        c.destroy();
    }

    @Test
    public void welfareListOpensTheTappedUrlInABrowserChooser() {
        StandInServer server = Harness.server();
        openMeTab("fuli", 0, 1, "");
        ActivityController<NewFuliAct> c = open(R.id.ll_fuli, NewFuliAct.class);
        RecyclerView list = c.get().findViewById(R.id.recommend_gv);
        // The server lists two items. The test waits until the adapter holds both before it reads
        // a row.
        Harness.waitFor(() -> list.getAdapter().getItemCount() == 2);
        View second = WalletSupport.row(list, 1);
        assertEquals("答题攻略", text(second, R.id.tvfuli));

        second.performClick();
        Intent chooser = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("请选择浏览器", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The tapped second row opens its own page address through a browser chooser.
        assertEquals(server.baseUrl() + "page/fuli2.html", view.getDataString());
        c.destroy();
        main.destroy();
    }
}
