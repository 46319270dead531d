/*
 * Second step of changing the phone number. The user enters a new number, requests a code for it
 * with action "up_phone" and then submits. The submit request carries the new phone, its code, the
 * code_key from this screen's send-code reply, and the check_key that ChangePhone passed in from
 * the old number's code. On success it closes ChangePhone through ActivityTaskManager and then
 * itself, which ends both steps.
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
import com.wellanix.basemodule.utils.ActivityTaskManager;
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
 * 更新手机号
 */
public class ChangePhoneNexAct extends BaseActivity {

    @BindView(R.id.navigation_bar)
    NavigationTopView navigationBar;
    @BindView(R.id.edphone)
    EditText edphone;

    /**
     * Key from this screen's send-code response; null until that request succeeds.
     */
    String code_key;

    /**
     * Code for the old number, typed on ChangePhone and passed in the Intent.
     */
    String check_key;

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
        // Reuses the bind-phone layout, so the same view ids are bound here.
        setContentView(R.layout.activity_bindphone);
        ButterKnife.bind(this);
        // Precondition: started from ChangePhone with "check_key"; without it, null is sent on
        // submit.
        check_key=getIntent().getStringExtra("check_key");
    }

    @Override
    @OnClick({R.id.sendcode, R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendcode:
                String phone = edphone.getText().toString().trim();
                // Checked locally before a code is requested.
                if (!TelNumMatch.isValidPhoneNumber(phone)) {
                    ToastUtil.show(this, "请输入正确手机号!");
                    return;
                }
                ToastUtil.show(getBaseContext(), "正在发送短信验证码");
                getPhonecode("", phone);

                break;
            case R.id.bt_login:
                // Re-reads the field into the variable declared in the case above, since switch
                // cases share one scope.
                phone = edphone.getText().toString().trim();
                String code = edsms.getText().toString().trim();
                // Both checks are repeated at submit because the field may have changed since the
                // code was sent.
                if (!TelNumMatch.isValidPhoneNumber(phone)) {
                    ToastUtil.show(this, "请输入正确手机号!");
                    return;
                }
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
        map.put("action",  "up_phone");
        map.put("phone", phone);
        RequestManager.getInstance().publicPostMap(this, map, UrlConstant.LOGINSENDCODE, new RequestListener<String>() {
            @Override
            public void onComplete(String result) {
                CodeKey login = GsonUtil.gson().fromJson(result, CodeKey.class);
                // Stores the key that submitPhone needs; the countdown starts only after this
                // reply succeeds.
                code_key = login.res.getCode_key();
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
                // Disabled until the countdown finishes, so only one code is requested at a time.
                sendcode.setClickable(false);
                // Whole seconds left, so 45800 ms shows "45s".
                sendcode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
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
        // Sends the old number's code alongside the new number's code and key.
        map.put("check_key", check_key);
        RequestManager.getInstance().publicPostMap(this, map, "user-center/up-phone", new RequestListener<String>() {
            @Override
            public void onComplete(String result) {
                Toast.makeText(ChangePhoneNexAct.this, "绑定成功", Toast.LENGTH_LONG).show();
                // ChangePhone is still open beneath this screen, so both are closed after the
                // change.
                ActivityTaskManager.getInstance().finishActiviy(ChangePhone.class);
                finish();
            }

            @Override
            public void onError(String result) {

            }
        });
    }

}
