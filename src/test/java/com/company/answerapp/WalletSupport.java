package com.company.answerapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.company.answerapp.bean.AppBean;
import com.company.answerapp.bean.postMessageWx;
import com.company.answerapp.standin.StandInServer;
import com.company.answerapp.utils.AppSessionEngine;
import com.company.answerapp.utils.GsonUtil;
import com.company.answerapp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Helpers for the reward, wallet and Me-tab tests (jobs 24-35). */
final class WalletSupport {
    /** The certificate the WeChat SDK checks com.tencent.mm against (a public certificate). */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b30090603550406130238363112301006035504081309"
            + "4775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68"
            + "656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576"
            + "656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a"
            + "3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a13"
            + "2c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e742047"
            + "75616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d0609"
            + "2a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfa"
            + "a241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e4"
            + "0cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582"
            + "422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c74651"
            + "5f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    private WalletSupport() {
    }

    /** A fresh user on the stand-in, logged in on the device; returns the server's record. */
    static StandInServer.User newUser(String tag) {
        StandInServer server = Harness.server();
        String token = server.login(tag + "-" + System.nanoTime());
        AppSessionEngine.setToken(token);
        return server.user(token);
    }

    /** Stores the stand-in's current config as the launcher would. */
    static void storeConfig() {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", "200");
        reply.put("msg", "ok");
        reply.put("timestamp", "");
        reply.put("data", Harness.server().config);
        AppSessionEngine.setAppCofig(GsonUtil.getDefaultGson().fromJson(new Gson().toJson(reply), AppBean.class));
    }

    /** MainActivity with the bottom tab tapped. */
    static ActivityController<MainActivity> mainOnTab(int tab) {
        storeConfig();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().bottomNavigationBar1.getBottomItem(tab).performClick();
        idle();
        return main;
    }

    static Fragment fragment(MainActivity main, int tab) {
        return main.fragments[tab];
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper (click guards, countdowns). */
    static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void click(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        }
        v.performClick();
        idle();
    }

    /** The laid-out view of a list row (lays the list out on a 720x1280 screen first). */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Plays the WeChat app being installed: a com.tencent.mm package signed as the SDK expects. */
    static void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Plays WeChat answering the authorisation `waiting` asked for: its callback Intent with the code
     * to WXEntryActivity. Screens of earlier tests that were never destroyed (WxLoginAct after
     * Harness.follow) still listen on EventBus and would take the code too, so they are dropped first.
     */
    static void weChatReturnsAuthCode(String code, Activity waiting) throws ReflectiveOperationException {
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        Map<?, ?> subscribers = new HashMap<>((Map<?, ?>) field.get(EventBus.getDefault()));
        for (Map.Entry<?, ?> s : subscribers.entrySet()) {
            if (s.getKey() != waiting && ((List<?>) s.getValue()).contains(postMessageWx.class)) {
                EventBus.getDefault().unregister(s.getKey());
            }
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        int version = Build.SDK_INT;
        Intent callback = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"));
        Robolectric.buildActivity(WXEntryActivity.class, callback).setup().destroy();
        idle();
    }

    /** Waits for the next Intent the app starts and returns it. */
    static Intent nextStarted(Activity from) {
        final Intent[] next = new Intent[1];
        Harness.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
