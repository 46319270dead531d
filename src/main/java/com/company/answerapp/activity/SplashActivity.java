/*
 * Launch screen: posts common/config, stores the parsed config in AppSessionEngine, then routes on
 * the stored token, with no token going to WxLoginAct and a token to MainActivity, and finishes
 * itself either way.
 */
package com.company.answerapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.wellanix.basemodule.BaseActivity;
import com.company.answerapp.MainActivity;
import com.company.answerapp.R;
import com.company.answerapp.bean.AppBean;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.company.answerapp.utils.AppSessionEngine;
import com.company.answerapp.utils.GsonUtil;

import java.util.HashMap;

/**
 * The launcher. Fetches the app config first, because the other screens read it from
 * AppSessionEngine.getAppCofig() without a null check, then opens the login or the main screen.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getConfig();
    }

    private void getConfig() {
        HashMap<String, String> map = new HashMap<>();
        // The config request sends an empty form.
        RequestManager.getInstance().publicPostMap(this, map, "common/config", new RequestListener<String>() {
            @Override
            public void onComplete(String result) {
                AppBean appBean = GsonUtil.getDefaultGson().fromJson(result, AppBean.class);
                // Stored before any next screen starts, so every later getAppCofig reads this
                // config.
                AppSessionEngine.setAppCofig(appBean);
                // No stored token means nobody is logged in yet.
                Intent intent;
                // TextUtils.isEmpty treats null and "" alike, so a missing or cleared token both
                // lead to login.
                if (TextUtils.isEmpty(AppSessionEngine.getToken())) {
                    intent = new Intent(SplashActivity.this, WxLoginAct.class);
                } else {
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                }
                startActivity(intent);
                // Finishing here means back from the next screen does not return to the splash.
                finish();
            }

            // On an error the screen stays; SimpleRequest has already shown the message.
            @Override
            public void onError(String e) {

            }
        });
    }
}
