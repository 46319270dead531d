/*
 * Binds a phone number to the account through two requests. "Send code" checks the typed number,
 * posts it with action "bind_new_phone", stores the returned code_key and starts a countdown on
 * the button. Submitting checks the number and code again and posts phone, code, code_key and an
 * empty check_key to "user-center/up-phone". On success it shows a toast and closes the screen.
 */
package com.company.answerapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellanix.basemodule.BaseActivity;
import com.wellanix.basemodule.utils.ToastUtil;
import com.wellanix.basemodule.view.NavigationTopView;
import com.company.answerapp.R;
import com.company.answerapp.bean.CodeKey;
import com.company.answerapp.cofig.Constants;
import com.company.answerapp.cofig.UrlConstant;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.company.answerapp.utils.TelNumMatch;
import com.company.answerapp.utils.GsonUtil;

import java.util.HashMap;

/**
 * 绑定手机号
 */
public class BindPhoneAct extends BaseActivity {

    @BindView(R.id.navigation_bar)
    NavigationTopView navigationBar;
    @BindView(R.id.edphone)
    EditText edphone;

    /**
     * Key from the send-code response; null until that request succeeds, then sent unchanged with
     * the submit request.
     */
    String code_key;

    @BindView(R.id.edsms)
    EditText edsms;
    @BindView(R.id.sendcode)
    TextView sendcode;
    @BindView(R.id.bt_login)
    Button btLogin;

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
        ButterKnife.bind(this);
    }

    /**
     * Handles both bound clicks, told apart by view id.
     */
    @Override
    @OnClick({R.id.sendcode, R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendcode:
                String phone = edphone.getText().toString().trim();
                // The number is checked locally before any request is made; an invalid one stops
                // here with a toast.
                if (!TelNumMatch.isValidPhoneNumber(phone)) {
                    ToastUtil.show(this, "请输入正确手机号!");
                    return;
                }

                ToastUtil.show(getBaseContext(), "正在发送短信验证码");
                getPhonecode("", phone);

                break;
            case R.id.bt_login:
                // Reuses the variable declared in the case above, because all cases share one
                // switch scope; the value is read again from the field.
                phone = edphone.getText().toString().trim();
                String code = edsms.getText().toString().trim();
                if (!TelNumMatch.isValidPhoneNumber(phone)) {
                    ToastUtil.show(this, "请输入正确手机号!");
                    return;
                }
                // Only a blank code is rejected locally.
                if (code.equals("")) {
                    ToastUtil.show(this, "请输入验证码!");
                    return;
                }
                submitPhone(code, phone);
                break;
        }
    }

    private void getPhonecode(String atype, String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action",  "bind_new_phone");
        map.put("phone", phone);
        RequestManager.getInstance().publicPostMap(this, map, UrlConstant.LOGINSENDCODE, new RequestListener<String>() {
            @Override
            public void onComplete(String result) {
                // Parses the reply into CodeKey and keeps res.code_key for the submit call.
                CodeKey login = GsonUtil.gson().fromJson(result, CodeKey.class);
                code_key = login.res.getCode_key();
                // The countdown starts only after a successful reply, so a failed send leaves the
                // button clickable.
                countDown();
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    private void countDown() {
        countDown(Constants.COUNT_DOWN, new CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button stays disabled for the whole countdown, so no second code can be
                // requested.
                sendcode.setClickable(false);
                // Whole seconds remaining, so 59400 ms shows "59s".
                sendcode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Re-enabled with the resend label once the countdown ends.
                sendcode.setClickable(true);
                sendcode.setText(getString(R.string.reSend));
            }
        });
    }

    private void submitPhone(String code, String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put(UrlConstant.PHONE, phone);
        map.put(UrlConstant.CODE, code);
        map.put("code_key", code_key);
        // Sent empty in this flow; ChangePhoneNexAct fills it with the code typed on ChangePhone.
        map.put("check_key", "");
        RequestManager.getInstance().publicPostMap(this, map, "user-center/up-phone", new RequestListener<String>() {
            @Override
            public void onComplete(String result) {
                Toast.makeText(BindPhoneAct.this, "绑定成功", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onError(String result) {

            }
        });
    }

}
