/*
 * First step of changing the phone number. The screen shows the current number from the "phone"
 * extra, requests a code for it with action "up_phone" and counts down on the send button.
 * Submitting makes no server call: it passes the typed code as "check_key" to ChangePhoneNexAct,
 * which sends it together with the new number. This screen stays open behind the next one, which
 * closes it after a successful change.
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
import com.wellanix.basemodule.utils.ToastUtil;
import com.wellanix.basemodule.view.NavigationTopView;
import com.company.answerapp.R;
import com.company.answerapp.bean.CodeKey;
import com.company.answerapp.cofig.Constants;
import com.company.answerapp.cofig.UrlConstant;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.company.answerapp.utils.GsonUtil;

import java.util.HashMap;

/**
 * 更新手机号
 */
public class ChangePhone extends BaseActivity {

    @BindView(R.id.navigation_bar)
    NavigationTopView navigationBar;
    /**
     * Read-only display of the current number, unlike the EditText used in the other phone
     * screens.
     */
    @BindView(R.id.edphone)
    TextView edphone;

    /**
     * Filled from the send-code response; it is not passed on to the next screen.
     */
    String code_key;

    @BindView(R.id.edsms)
    EditText edsms;
    @BindView(R.id.sendcode)
    TextView sendcode;
    @BindView(R.id.bt_login)
    Button btLogin;
    /**
     * Current number from the Intent; the code is requested for this value.
     */
    String phone;

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changephone);
        ButterKnife.bind(this);
        // Precondition: the caller supplies "phone"; if it is absent, both the display and the
        // code request get null.
        phone=getIntent().getStringExtra("phone");
        edphone.setText(phone);
    }

    @Override
    @OnClick({R.id.sendcode, R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendcode:
                // There is no format check here because the user does not type this number.
                ToastUtil.show(getBaseContext(), "正在发送短信验证码");
                getPhonecode("",phone);

                break;
            case R.id.bt_login:
                String code = edsms.getText().toString().trim();
                // Only a blank code is stopped; the value itself is sent later, when the next
                // screen submits.
                if (code.equals("")) {
                    ToastUtil.show(this, "请输入验证码!");
                    return;
                }
                Intent intent=new Intent(this,ChangePhoneNexAct.class);
                // The code received for the old number travels on as check_key.
                intent.putExtra("check_key",code);
                startActivity(intent);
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
                sendcode.setClickable(false);
                // Whole seconds left, so 30000 ms shows "30s".
                sendcode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                sendcode.setClickable(true);
                sendcode.setText(getString(R.string.reSend));
            }
        });
    }

}
