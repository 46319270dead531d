/*
 * Logs in by phone number in two steps that share code_key. sendcode checks the number, posts the
 * SMS request, stores the code_key from the reply and starts the resend countdown. bt_login checks
 * that both fields are filled and posts phone, code and code_key to passport/login. On success the
 * token is stored in AppSessionEngine, MainActivity opens and the login screens finish. The two
 * agreement labels open in-app web pages.
 */
package com.company.answerapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellanix.basemodule.BaseActivity;
import com.wellanix.basemodule.utils.ActivityTaskManager;
import com.wellanix.basemodule.utils.ToastUtil;
import com.company.answerapp.MainActivity;
import com.company.answerapp.R;
import com.company.answerapp.applicatione.JiaJiaApplication;
import com.company.answerapp.bean.CodeKey;
import com.company.answerapp.bean.UserToken;
import com.company.answerapp.cofig.Constants;
import com.company.answerapp.cofig.UrlConstant;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.company.answerapp.utils.AppSessionEngine;
import com.company.answerapp.utils.GsonUtil;
import com.company.answerapp.utils.TelNumMatch;

import java.util.HashMap;

/**
 * 手机号登录
 */
public class LoginAct extends BaseActivity {

    @BindView(R.id.edphone)
    EditText edphone;
    @BindView(R.id.edsms)
    EditText edsms;
    @BindView(R.id.sendcode)
    TextView sendcode;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.bt_logins)
    Button btLogins;
    @BindView(R.id.loginxieyi)
    TextView loginxieyi;
    @BindView(R.id.ysxiey)
    TextView ysxiey;

    /**
     * Starts empty and is replaced by each successful SMS reply, so login sends the key of the
     * latest code sent.
     */
    String code_key = "";

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.sendcode, R.id.bt_login, R.id.loginxieyi, R.id.ysxiey})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sendcode:
                // Spaces around the number are trimmed before it is checked.
                String phone = edphone.getText().toString().trim();
                // The number is checked before any request is sent.
                if (!TelNumMatch.isValidPhoneNumber(phone)) {
                    ToastUtil.show(this, "请输入正确手机号!");
                    return;
                }

                // Shown before the request, since the countdown waits for the reply.
                ToastUtil.show(getBaseContext(), "正在发送短信验证码");
                getPhonecode(phone);
                break;
            case R.id.bt_login:
                // Reuses the phone variable declared in the sendcode case; all cases of one switch
                // share a single scope.
                phone = edphone.getText().toString().trim();
                String code = edsms.getText().toString().trim();
                // Only emptiness is checked here, not the format; the server judges the number and
                // the code.
                if (phone.equals("")) {
                    ToastUtil.show(this, "请输入正确手机号!");
                    return;
                }
                if (code.equals("")) {
                    ToastUtil.show(this, "请输入验证码!");
                    return;
                }
                submitLogin(code, phone);
                break;
            case R.id.loginxieyi:
                // Both agreement pages open through the application's webView helper with a title
                // and a page address.
                JiaJiaApplication.instance().webView("用户协议", "http://agreements.example/agree_user.html");
                break;
            case R.id.ysxiey:
                JiaJiaApplication.instance().webView("隐私政策", "http://agreements.example/agree_ys.html");
                break;
        }
    }

    /**
     * Requests an SMS code with action login. The returned code_key is kept for the login call.
     * The countdown starts only after the reply.
     */
    private void getPhonecode(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "login");
        map.put("phone", phone);
        RequestManager.getInstance().publicPostMap(this, map, UrlConstant.LOGINSENDCODE, new RequestListener<String>() {
            @Override
            public void onComplete(String result) {
                // The reply's res.code_key ties the later login to this SMS.
                CodeKey login = GsonUtil.gson().fromJson(result, CodeKey.class);
                code_key = login.res.getCode_key();
                countDown();
            }

            // Errors leave code_key as it was and start no countdown.
            @Override
            public void onError(String result) {

            }
        });
    }

    private void countDown() {
        // Runs for Constants.COUNT_DOWN, and each tick updates the label.
        countDown(Constants.COUNT_DOWN, new CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label cannot be tapped while the countdown runs, so no second SMS is
                // requested.
                sendcode.setClickable(false);
                // Integer division truncates: 59,800 ms left shows 59s.
                sendcode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // When time is up the label becomes tappable again and shows the resend text.
                sendcode.setClickable(true);
                sendcode.setText(getString(R.string.reSend));
            }
        });
    }

    /**
     * On success the token is stored before MainActivity starts, and this screen and WxLoginAct
     * are finished so back does not return to them. On an error the user stays here; SimpleRequest shows the
     * server's message.
     */
    private void submitLogin(String code, String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put(UrlConstant.PHONE, phone);
        map.put(UrlConstant.CODE, code);
        // The code_key from the SMS reply; without it the server cannot match the code.
        map.put("code_key", code_key);
        RequestManager.getInstance().publicPostMap(this, map, "passport/login", new RequestListener<String>() {
            @Override
            public void onComplete(String result) {
                UserToken userToken = GsonUtil.gson().fromJson(result, UserToken.class);
                // The token is stored before MainActivity starts, so the next screen's requests
                // can use it.
                AppSessionEngine.setToken(userToken.res.getToken());
                startActivity(new Intent(LoginAct.this, MainActivity.class));
                // WxLoginAct is finished by class through the task manager, since this screen
                // holds no reference to it.
                ActivityTaskManager.getInstance().finishActiviy(WxLoginAct.class);
                finish();
            }

            @Override
            public void onError(String result) {

            }
        });
    }
}
