/*
 * Covers the login flows under Robolectric against StandInServer: the privacy dialog and what
 * agreeing stores, WeChat login, phone login with an SMS code, and the phone number rule in
 * TelNumMatch. WeChat is simulated through Harness: installWeChat makes it available and
 * weChatReturnsAuthCode answers with a code as if the user had granted it. Each flow is checked on
 * the screens it opens or finishes, on the token in AppSessionEngine and on the requests the
 * server recorded. The phone test ends by binding WeChat from Settings to show that a later code
 * only binds and never logs in again.
 */
package com.company.answerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.company.answerapp.activity.LoginAct;
import com.company.answerapp.activity.WxLoginAct;
import com.company.answerapp.activity.sett.SettActivity;
import com.company.answerapp.standin.StandInServer;
import com.company.answerapp.utils.AppSessionEngine;
import com.company.answerapp.utils.TelNumMatch;
import com.company.answerapp.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 (privacy terms), 4 (WeChat login) and 5 (phone login), and the phone number rule. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void agreeingToThePrivacyTermsIsStoredTurnsMusicOnAndIsNotAskedAgain() {
        // With no stored agreement, the first launch shows the privacy dialog.
        Robolectric.buildActivity(WxLoginAct.class).setup();
        Dialog privacy = Harness.dialog();
        assertNotNull(privacy);
        privacy.findViewById(R.id.tv_privacy_agree).performClick();
        assertFalse(privacy.isShowing());
        // Agreeing stores "yes" and also turns music on, stored as "1".
        assertEquals("yes", AppSessionEngine.getPri());
        assertEquals("1", AppSessionEngine.getDw());

        // A second launch finds the stored "yes" and shows no dialog.
        Robolectric.buildActivity(WxLoginAct.class).setup();
        assertNull(Harness.dialog());
    }

    @Test
    public void weChatLoginSendsAnAuthRequestAndTheCodeLogsIn() throws Exception {
        StandInServer server = Harness.server();
        Application app = RuntimeEnvironment.getApplication();
        Harness.installWeChat();
        // Storing the agreement first keeps the privacy dialog from covering the login screen.
        AppSessionEngine.setPri("yes");
        WxLoginAct login = Robolectric.buildActivity(WxLoginAct.class).setup().get();

        // ll_spin starts the WeChat login, which sends an auth request to WeChat's entry activity.
        login.findViewById(R.id.ll_spin).performClick();
        Intent toWeChat = AccountSupport.started("com.tencent.mm.plugin.base.stub.WXEntryActivity");
        assertEquals(1, toWeChat.getIntExtra("_wxapi_command_type", 0));
        assertEquals("snsapi_userinfo", toWeChat.getStringExtra("_wxapi_sendauth_req_scope"));

        // WeChat's part: the user grants the login and WeChat answers WXEntryActivity.
        String code = "t1-wx-" + System.nanoTime();
        // The entry activity that receives the code finishes at once after passing it on.
        assertTrue(Harness.weChatReturnsAuthCode(code).isFinishing());

        Harness.waitFor(() -> !AppSessionEngine.getToken().isEmpty());
        assertEquals(code, server.last("passport/login-wx").params.get("wx_code"));
        // Logging in again with the same code yields the same user, which shows that login-wx
        // created the user from this code.
        assertSame(server.user(server.login(code)), server.user(AppSessionEngine.getToken()));
        assertNotNull(AccountSupport.started(MainActivity.class.getName()));
        assertTrue(login.isFinishing());
    }

    @Test
    public void phoneLoginWithTheTextedCodeAndItsErrors() {
        StandInServer server = Harness.server();
        AppSessionEngine.setPri("yes");
        WalletSupport.storeConfig();
        // The config is stored first, since the phone login screen depends on it.
        WxLoginAct start = Harness.launch(WxLoginAct.class, null);
        start.findViewById(R.id.tv_phone).performClick();
        LoginAct login = (LoginAct) Harness.follow(start);
        EditText phoneField = login.findViewById(R.id.edphone);
        EditText codeField = login.findViewById(R.id.edsms);

        // An empty phone field is refused before any request is sent.
        login.findViewById(R.id.bt_login).performClick();
        assertEquals("请输入正确手机号!", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        // "139" plus eight digits: nanoTime % 100000000 + 100000000 is a nine-digit number
        // starting with 1, and substring(1) drops that 1, e.g. 4567 gives 100004567, then
        // "00004567" and 13900004567.
        String phone = "139" + String.valueOf(System.nanoTime() % 100000000 + 100000000).substring(1);
        phoneField.setText(phone);
        click(login, R.id.sendcode);
        assertEquals("正在发送短信验证码", ShadowToast.getTextOfLatestToast());
        // The button switches to a seconds countdown such as "59s" once the code request is sent.
        Harness.waitFor(() -> ((TextView) login.findViewById(R.id.sendcode)).getText().toString().matches("\\d+s"));
        String sms = server.smsCode(phone);
        assertEquals("login", server.last("passport/send-code").params.get("action"));

        // Any code other than the real one, so this login must fail.
        codeField.setText(sms.equals("000000") ? "000001" : "000000");
        click(login, R.id.bt_login);
        Harness.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A failed login stores no token.
        assertEquals("", AppSessionEngine.getToken());

        codeField.setText(sms);
        click(login, R.id.bt_login);
        Harness.waitFor(() -> !AppSessionEngine.getToken().isEmpty());
        StandInServer.Req sent = server.last("passport/login");
        assertEquals(phone, sent.params.get("phone"));
        assertEquals(sms, sent.params.get("code"));
        String token = AppSessionEngine.getToken();
        assertEquals(phone, server.user(token).phone);
        MainActivity main = (MainActivity) Harness.follow(login);
        assertTrue(login.isFinishing());
        // A successful login closes both the phone screen and the WeChat login screen that opened
        // it.
        assertTrue(start.isFinishing());

        // No login screen is left to take a later WeChat code: binding in Settings only binds.
        Harness.destroyFinished();
        Harness.installWeChat();
        SettActivity sett = AccountSupport.openSettings(main);
        click(sett, R.id.ll_bindwx);
        Harness.weChatReturnsAuthCode("bind-" + phone);
        Harness.waitFor(sett::isFinishing);
        // The code went to bind-wx, and the loop below proves it was never sent to login-wx.
        assertEquals("bind-" + phone, server.last("user-center/bind-wx").params.get("wx_code"));
        for (StandInServer.Req r : server.requests()) {
            assertFalse(r.path.equals("passport/login-wx") && r.params.get("wx_code").equals("bind-" + phone));
        }
        // Binding keeps the session: the token is unchanged.
        assertEquals(token, AppSessionEngine.getToken());
    }

    @Test
    public void telNumMatchTakesElevenDigitMobileNumbersOnly() {
        // Eleven digits starting with 1 pass; a wrong second or first digit, a wrong length, a
        // letter, an empty string and null all fail.
        assertTrue(TelNumMatch.isValidPhoneNumber("13812345678"));
        assertTrue(TelNumMatch.isValidPhoneNumber("19912345678"));
        assertFalse(TelNumMatch.isValidPhoneNumber("12812345678"));
        assertFalse(TelNumMatch.isValidPhoneNumber("23812345678"));
        assertFalse(TelNumMatch.isValidPhoneNumber("1381234567"));
        assertFalse(TelNumMatch.isValidPhoneNumber("138123456789"));
        assertFalse(TelNumMatch.isValidPhoneNumber("1381234567a"));
        assertFalse(TelNumMatch.isValidPhoneNumber(""));
        assertFalse(TelNumMatch.isValidPhoneNumber(null));
    }

    /** A tap after ButterKnife's one-tap guard has been released. */
    private static void click(android.app.Activity activity, int id) {
        // Idling first lets the earlier tap's guard be released, so this tap is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }
}
