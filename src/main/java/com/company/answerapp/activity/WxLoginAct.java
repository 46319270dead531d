/*
 * Shows a login screen that starts WeChat authorization and turns the returned code into a stored
 * session token. onCreate binds the views and registers with EventBus, which onDestroy undoes. It
 * shows a privacy dialog until the user has agreed once, and it creates the WeChat API handle that
 * wChatLogin uses. A later postMessageWx event, delivered on the main thread, calls loginWx, which
 * posts the code to the server, saves the token and opens MainActivity. Back presses go through
 * onKeyDown and exit, which share a counter with a Handler, so two presses within 2 seconds call
 * ActivityTaskManager's finishAll.
 */
package com.company.answerapp.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellanix.basemodule.BaseActivity;
import com.wellanix.basemodule.utils.ActivityTaskManager;
import com.wellanix.basemodule.view.DialogView;
import com.company.answerapp.MainActivity;
import com.company.answerapp.R;
import com.company.answerapp.applicatione.JiaJiaApplication;
import com.company.answerapp.bean.AppBean;
import com.company.answerapp.bean.UserToken;
import com.company.answerapp.bean.postMessageWx;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.company.answerapp.utils.AppSessionEngine;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.company.answerapp.utils.GsonUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微信登录方式
 */
public class WxLoginAct extends BaseActivity implements DialogView.DialogViewListener {
    /**
     * Set in onCreate and used by wChatLogin; it stays null until onCreate has run.
     */
    private IWXAPI api;
    private boolean needCheckBackLocation = false;
    private boolean isNeedCheck = true;
    String code_key;
    @BindView(R.id.ll_spin)
    LinearLayout ll_spin;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.ppSuress)
    TextView ppSuress;
    @BindView(R.id.loginxieyi)
    TextView loginxieyi;
    @BindView(R.id.ysxiey)
    TextView ysxiey;
    @BindView(R.id.imagePhone)
    ImageView imagePhone;
    TextView textView;
    AppBean appBean;

    /**
     * The three BaseActivity hooks below stay empty; all of this screen's setup is done in the
     * overridden onCreate.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onView(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_wxlogin);
        // Binding must follow setContentView, because ButterKnife looks up the view IDs in the
        // layout that was just set, and onViewClicked depends on those bindings.
        ButterKnife.bind(this);
        // Without this registration onMessageEvent is never called and the WeChat login never
        // completes; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The dialog appears on every start until its agree button stores "yes" through setPri.
        if (!AppSessionEngine.getPri().equals("yes")) {
            showPrivacy();
        }

        // registerApp is given the same app ID that was passed to createWXAPI.
        api = WXAPIFactory.createWXAPI(WxLoginAct.this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        appBean = AppSessionEngine.getAppCofig();

    }


    /**
     * Returns an empty list on API levels below 23, or when the app targets below 23, because
     * runtime permissions are then not checked at all.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> denyPermissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String value : permissions) {
                    // Both methods are looked up by reflection on each loop pass. Any failure
                    // lands in the empty catch, and the method then returns the permissions
                    // collected so far.
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            String.class);
                    // A permission counts as denied if it is not granted, or if the system says a
                    // rationale should be shown. A granted permission whose rationale check
                    // returns false is left out.
                    if ((Integer) checkSelfMethod.invoke(WxLoginAct.this, value) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(WxLoginAct.this, value)) {
                        denyPermissions.add(value);
                    }
                }
            } catch (Throwable e) {
            }
        }
        return denyPermissions;
    }

    /**
     * Returns true only if every result is PERMISSION_GRANTED, so an empty array also returns
     * true.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * ll_spin and ppSuress both start WeChat authorization, and tv_phone and imagePhone both open
     * LoginAct. The two agreement links open in-app web pages through JiaJiaApplication.
     */
    @OnClick({R.id.ll_spin, R.id.tv_phone, R.id.ppSuress, R.id.loginxieyi, R.id.ysxiey, R.id.imagePhone})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.ll_spin:
                wChatLogin();
                break;
            case R.id.tv_phone:
                startActivity(new Intent(this, LoginAct.class));
                break;
            case R.id.loginxieyi:
                JiaJiaApplication.instance().webView("用户协议", "http://agreements.example/agree_user.html");
                break;

            case R.id.ppSuress:
                wChatLogin();
                break;

            case R.id.ysxiey:

                JiaJiaApplication.instance().webView("隐私政策", "http://agreements.example/agree_ys.html");
                break;

            case R.id.imagePhone:
                startActivity(new Intent(this, LoginAct.class));
                break;
        }
    }
    /**
     * Counts recent back presses. Each press adds one, and each delayed message takes one off 2
     * seconds later. Presses at 0 s and 1 s reach 2 and exit. A press at 0 s, then another at 3 s,
     * only reaches 1 each time. Each screen keeps its own count.
     */
    private int backPressCount = 0;
    /**
     * Created without an explicit Looper, so it uses the looper of the thread that builds the
     * activity, the main thread. handleMessage therefore runs on the same thread as onKeyDown, and
     * the counter needs no locking.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            backPressCount--;
        }
    };
    private long mExitTime = 0;//退出时间

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed here and never reaches super.onKeyDown, so the system does not
        // close the screen on its own; exit decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPressCount++;
            exit();
        } else {

            return super.onKeyDown(keyCode, event);
        }

        return false;
    }

    /**
     * 退出函数
     */
    private void exit() {
        // Every press, the leaving one too, is undone 2 s later, so the next start counts from 0.
        handler.sendEmptyMessageDelayed(0, 2000);
        // onKeyDown has already incremented the count, so 1 means a first press and 2 or more
        // means another press within 2 seconds.
        if (backPressCount < 2) {
            Toast.makeText(getApplicationContext(), "在按一次退出", Toast.LENGTH_SHORT).show();
        } else {
            // Closes the activities tracked by ActivityTaskManager and resets four session values
            // to empty strings before this activity goes back.
            ActivityTaskManager.getInstance().finishAll();
            AppSessionEngine.setSxDouble("");
            AppSessionEngine.setSxDoubles("");
            AppSessionEngine.setSxDan("");
            AppSessionEngine.setSxSex("");
            super.onBackPressed();
        }
    }

    private void showPrivacy() {
        int appcolor = getResources().getColor(R.color.main_0170C7);
        SpannableStringBuilder builder = new SpannableStringBuilder(getResources().getString(R.string.show_privacy));
        // The spans use fixed character offsets into R.string.show_privacy, so the ranges must be
        // updated if that text changes. Offsets beyond the text length make setSpan throw.
        builder.setSpan(clickableSpan(1), 123, 129, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan(2), 130, 136, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(appcolor), 123, 129, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(appcolor), 130, 136, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        DialogView dialogView = loading(R.layout.dialog_privacy);
        dialogView.setOutside(false);
        TextView tv_privacy_refuse = dialogView.findViewById(R.id.tv_privacy_refuse);
        TextView tv_privacy = dialogView.findViewById(R.id.tv_privacy);
        // LinkMovementMethod is needed for the ClickableSpans to react to taps, and the
        // transparent highlight color hides the tap highlight.
        tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy.setText(builder);
        tv_privacy.setHighlightColor(Color.parseColor("#00000000"));
        TextView tv_privacy_agree = dialogView.findViewById(R.id.tv_privacy_agree);
        tv_privacy_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refusing ends the app: the dialog is dismissed, analytics is told the process is
                // ending, and System.exit(0) then stops it.
                cancelLoading();
                finish();
                MobclickAgent.onKillProcess(WxLoginAct.this);
                System.exit(0);
            }
        });
        tv_privacy_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storing "yes" stops onCreate from showing this dialog on later starts.
                AppSessionEngine.setPri("yes");
                AppSessionEngine.setDw("1");
                cancelLoading();
            }
        });
    }

    /**
     * Type 1 opens the user agreement, and any other value opens the privacy policy. The underline
     * is removed so that only the color span marks the link.
     */
    public ClickableSpan clickableSpan(int type) {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    JiaJiaApplication.instance().webView("用户协议", "http://agreements.example/agree_user.html");
                } else {
                    JiaJiaApplication.instance().webView("隐私政策", "http://agreements.example/agree_ys.html");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
    }


    /**
     * Only wxCode is sent, as wx_code, to passport/login-wx. On success the JSON reply is parsed
     * into UserToken, its token is stored, MainActivity is opened and this screen finishes.
     * onError does nothing, so after a failure the user stays on this screen.
     */
    public void loginWx(String wxCode, String openUserName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("wx_code", wxCode);
        RequestManager.getInstance().publicPostMap(this, map, "passport/login-wx", new RequestListener<String>() {

            @Override
            public void onError(String message) {

            }

            @Override
            public void onComplete(String result) {
                UserToken userToken = GsonUtil.gson().fromJson(result, UserToken.class);
                AppSessionEngine.setToken(userToken.res.getToken());
                Intent intent = new Intent(WxLoginAct.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Runs on the main thread, so loginWx and its startActivity happen on the UI thread. The
     * event's country value is passed in as the code and its city as the user name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(postMessageWx postMessageWx) {
        loginWx(postMessageWx.wxUserInfo.getCountry(), postMessageWx.wxUserInfo.getCity());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only sends the authorization request with scope snsapi_userinfo; login continues when
     * onMessageEvent receives a postMessageWx event.
     */
    private void wChatLogin() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }
}
