/*
 * Static test support shared by all tests in one JVM. server() starts a single StandInServer for
 * the whole run, and on each new Robolectric application it forgets earlier screens and resets
 * EventBus's default instance and ButterKnife's click flag. waitFor is the loop every test uses to
 * let OkHttp replies reach the main looper. launch and follow build activities from started
 * Intents and record their controllers, so destroyFinished can take finished ones through the rest
 * of their lifecycle. The remaining methods read the view tree, draw screenshots and imitate the
 * WeChat app for the login tests.
 */
package com.company.answerapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.company.answerapp.standin.StandInServer;
import com.company.answerapp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Shared by the tests and the start command: the server stand-in, waiting, following screens. */
public final class Harness {
    /**
     * Kept across tests, so users and config values set by one test are still there in the next.
     */
    private static StandInServer server;
    /** The application of the running test: a new one is a new run of the app. */
    private static Object app;
    /** The screens started through this class in the running test, to destroy once they finish. */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /** WeChat's signing certificate, which the SDK checks before it sends anything to WeChat. */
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

    private Harness() {
    }

    /** Starts the server stand-in once and points the app's base URL setting at it. */
    public static synchronized StandInServer server() {
        // synchronized keeps two concurrent callers from starting two servers.
        if (server == null) {
            server = StandInServer.start();
        }
        // Set on every call, not only the first, so a test that pointed the URL elsewhere is
        // undone by the next test's call.
        System.setProperty("answerapp.base_url", server.baseUrl());
        // Robolectric gives each test a new Application object, so a change of identity marks the
        // start of a new test.
        if (app != RuntimeEnvironment.getApplication()) {
            // A new test is a new run of the app: no screen of an earlier one still listens.
            app = RuntimeEnvironment.getApplication();
            started.clear();
            try {
                java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                // With the static defaultInstance cleared, EventBus.getDefault() builds a new bus,
                // dropping subscribers registered by activities of earlier tests.
                bus.set(null, null);
            } catch (ReflectiveOperationException e) {
                // A missing field fails at once rather than letting state from an earlier test
                // leak in.
                throw new AssertionError(e);
            }
        }
        // ButterKnife turns clicks back on through a main-looper message, which Robolectric drops
        // between tests: turn them on for the next test.
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's threads). */
    public static void waitFor(Callable<Boolean> condition) {
        // Ten seconds of wall-clock time, since replies come from real threads rather than from
        // looper time.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Each round first runs queued main-looper work, so replies posted since the last
                // check are handled before the condition is read.
                shadowOf(Looper.getMainLooper()).idle();
                // Boolean.TRUE.equals treats a null result as false instead of failing on
                // unboxing.
                if (Boolean.TRUE.equals(condition.call())) {
                    // Let replies already on their way (the server may have changed first) land too.
                    while (requestsInFlight() > 0 && System.currentTimeMillis() < end) {
                        Thread.sleep(5);
                    }
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                // The 20 ms pause gives OkHttp threads time to post their replies.
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            // Rethrown as is, so the timeout message is not wrapped; any other exception from the
            // condition or the sleep becomes an AssertionError.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Calls the app's HTTP client is still running or holding. */
    private static int requestsInFlight() throws ReflectiveOperationException {
        java.lang.reflect.Field base = com.dravonor.module.net.OkHttpUtil.class.getDeclaredField("baseClient");
        base.setAccessible(true);
        okhttp3.Dispatcher dispatcher = ((okhttp3.OkHttpClient) base.get(null)).dispatcher();
        // The client is the private static baseClient of OkHttpUtil, read by reflection; its
        // dispatcher's running plus queued calls are the requests not yet answered.
        return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
    }

    /** Waits until the activity starts another one, then creates and shows that one. */
    public static Activity follow(final Activity from) {
        final Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the Intent that ended the wait, and since each
        // poll pops one Intent, the first activity started by from is the one followed.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            // The same Intent is passed on, so its extras reach the new activity.
            return launch(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates and shows the activity, and keeps it for destroyFinished. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start, postCreate, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        // Idling afterwards runs work posted during setup before the caller looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Plays the system: destroys each screen started through launch that has finished. */
    public static void destroyFinished() {
        // Iterates over a copy because entries are removed inside the loop.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(started)) {
            if (controller.get().isFinishing()) {
                // finish only marks the activity, so this takes it through pause, stop and
                // destroy, as the system would.
                controller.pause().stop().destroy();
                started.remove(controller);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown in the view tree, one per line. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped with its whole subtree, so a visible child of a
        // hidden parent adds nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add no line, and every kept text ends in a newline, which is why the tests'
        // expected strings end with one.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * The adapter's rows in a list of the given height (px, or a ViewGroup.LayoutParams size) on a
     * plain screen. Rows scrolled away go straight to the pool, so scrolling rebinds them at once.
     */
    public static RecyclerView list(RecyclerView.Adapter<?> adapter, int height) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        // With no cached views, a row that scrolls off must be rebound on reuse, which exposes
        // state left over from its previous binding.
        list.setItemViewCacheSize(0);
        list.setAdapter(adapter);
        // The given height limits how many rows are laid out; the width fills the screen.
        screen.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** The dialog on top, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so it counts only while isShowing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Draws the activity, and the dialog on top if one shows, into a PNG (needs NATIVE graphics). */
    public static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // Sized to the decor view, so the activity must already be laid out; a zero width or
        // height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            // Half-transparent black (alpha 128 of 255) dims the activity behind the dialog.
            canvas.drawARGB(128, 0, 0, 0);
            canvas.save();
            // Centres the dialog: for example, a 720 px wide decor and a 600 px wide dialog give a
            // 60 px horizontal offset.
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        // Uses the screenshot.dir property, else target/screenshots; mkdirs also creates missing
        // parent folders.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** Plays the WeChat app being installed: a com.tencent.mm package signed as the SDK expects. */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        // The signature is built from the hex string above; the package manager then reports
        // com.tencent.mm as installed and signed with it.
        weChat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Plays WeChat answering an authorisation: its callback Intent with the code to WXEntryActivity. */
    public static Activity weChatReturnsAuthCode(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // ERR_OK marks the response as a successful authorisation that carries the code.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle extras = new Bundle();
        // toBundle writes the response into the extras that WXEntryActivity reads back.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        // Build here is the SDK's constants class, not android.os.Build.
        int version = Build.SDK_INT;
        // The checksum extra is computed from the same content, version and package that are sent
        // beside it, so changing one of them means computing it again.
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 1);
        // Built with the Intent as it would be delivered; setup and idle let the activity handle
        // the response before it is returned.
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return entry;
    }
}
