/*
 * Handles the intents WeChat sends back. onCreate and onNewIntent hand each intent to the SDK,
 * which calls onReq or onResp on this activity. onResp turns a successful authorization into a
 * postMessageWx event on the default EventBus and finishes the activity whatever the result.
 */
package com.company.answerapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.company.answerapp.bean.WXUserInfo;
import com.company.answerapp.bean.postMessageWx;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives WeChat's answer to the authorization request WxLoginAct sends. A granted login posts
 * postMessageWx with the auth code; WxLoginAct, DuiHuanActivity and SettActivity pick it up.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";
    /**
     * Created in onCreate and reused by onNewIntent.
     */
    private IWXAPI api;
    // The same app id WxLoginAct registers and sends its request under.
    private String app_id = "YOUR_WECHAT_APP_ID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, app_id);
        // An intent that does not come from WeChat gets no callback, so the screen closes here.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    /**
     * When the running activity is reused, the new intent must be handled too. setIntent keeps
     * getIntent in step with it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests that start from WeChat are not handled.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onResp, errCode = " + resp.errCode);
        // Only a granted authorization carries a code; denied or cancelled ones just close.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) resp).code;
            WXUserInfo wxUserInfo = new WXUserInfo();
            wxUserInfo.setCountry(code);
            wxUserInfo.setCity(code);
            EventBus.getDefault().post(new postMessageWx(wxUserInfo));
        }
        // Finishing on every response, granted or not, keeps this screen from staying on top of
        // the app.
        finish();
    }
}
