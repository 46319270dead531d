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
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.company.answerapp.activity.LoginAct;
import com.company.answerapp.activity.WxLoginAct;
import com.company.answerapp.standin.StandInServer;
import com.company.answerapp.utils.AppSessionEngine;
import com.company.answerapp.utils.TelNumMatch;
import com.company.answerapp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 (privacy terms), 4 (WeChat login) and 5 (phone login), and the phone number rule. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /** WeChat's signing certificate, which the SDK checks before it sends anything to WeChat. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    @Test
    public void agreeingToThePrivacyTermsIsStoredTurnsMusicOnAndIsNotAskedAgain() {
        Robolectric.buildActivity(WxLoginAct.class).setup();
        Dialog privacy = Harness.dialog();
        assertNotNull(privacy);
        privacy.findViewById(R.id.tv_privacy_agree).performClick();
        assertFalse(privacy.isShowing());
        assertEquals("yes", AppSessionEngine.getPri());
        assertEquals("1", AppSessionEngine.getDw());

        Robolectric.buildActivity(WxLoginAct.class).setup();
        assertNull(Harness.dialog());
    }

    @Test
    public void weChatLoginSendsAnAuthRequestAndTheCodeLogsIn() {
        StandInServer server = Harness.server();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        AppSessionEngine.setPri("yes");
        WxLoginAct login = Robolectric.buildActivity(WxLoginAct.class).setup().get();

        login.findViewById(R.id.ll_spin).performClick();
        Intent toWeChat = AccountSupport.started("com.tencent.mm.plugin.base.stub.WXEntryActivity");
        assertEquals(1, toWeChat.getIntExtra("_wxapi_command_type", 0));
        assertEquals("snsapi_userinfo", toWeChat.getStringExtra("_wxapi_sendauth_req_scope"));

        // WeChat's part: the user grants the login and WeChat answers WXEntryActivity.
        String code = "t1-wx-" + System.nanoTime();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 638058496;
        Intent answer = new Intent(app, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 1);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());

        Harness.waitFor(() -> !AppSessionEngine.getToken().isEmpty());
        assertEquals(code, server.last("passport/login-wx").params.get("wx_code"));
        assertSame(server.user(server.login(code)), server.user(AppSessionEngine.getToken()));
        assertNotNull(AccountSupport.started(MainActivity.class.getName()));
        assertTrue(login.isFinishing());
    }

    @Test
    public void phoneLoginWithTheTextedCodeAndItsErrors() {
        StandInServer server = Harness.server();
        AppSessionEngine.setPri("yes");
        WxLoginAct start = Robolectric.buildActivity(WxLoginAct.class).setup().get();
        start.findViewById(R.id.tv_phone).performClick();
        LoginAct login = (LoginAct) Harness.follow(start);
        EditText phoneField = login.findViewById(R.id.edphone);
        EditText codeField = login.findViewById(R.id.edsms);

        login.findViewById(R.id.bt_login).performClick();
        assertEquals("请输入正确手机号!", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        String phone = "139" + String.valueOf(System.nanoTime() % 100000000 + 100000000).substring(1);
        phoneField.setText(phone);
        click(login, R.id.sendcode);
        assertEquals("正在发送短信验证码", ShadowToast.getTextOfLatestToast());
        Harness.waitFor(() -> ((TextView) login.findViewById(R.id.sendcode)).getText().toString().matches("\\d+s"));
        String sms = server.smsCode(phone);
        assertEquals("login", server.last("passport/send-code").params.get("action"));

        codeField.setText(sms.equals("000000") ? "000001" : "000000");
        click(login, R.id.bt_login);
        Harness.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", AppSessionEngine.getToken());

        codeField.setText(sms);
        click(login, R.id.bt_login);
        Harness.waitFor(() -> !AppSessionEngine.getToken().isEmpty());
        StandInServer.Req sent = server.last("passport/login");
        assertEquals(phone, sent.params.get("phone"));
        assertEquals(sms, sent.params.get("code"));
        assertEquals(phone, server.user(AppSessionEngine.getToken()).phone);
        assertNotNull(AccountSupport.started(MainActivity.class.getName()));
        assertTrue(login.isFinishing());
    }

    @Test
    public void telNumMatchTakesElevenDigitMobileNumbersOnly() {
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
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }
}
