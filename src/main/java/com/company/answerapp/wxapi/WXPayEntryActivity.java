/*
 * Receives the result of a WeChat payment and reports it to the user and to the rest of the app.
 * onCreate builds the SDK API object and passes the launching Intent to handleIntent, which calls
 * back onResp on this activity. onNewIntent does the same when the activity is reused. onResp acts
 * only on pay responses: it shows a toast, posts a WachPayEvent on the default EventBus for
 * success or cancel, then finishes.
 */
package com.company.answerapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.company.answerapp.bean.WachPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;
    private String app_id = "WECHAT_APP_ID_PLACEHOLDER";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, app_id);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps later getIntent calls in step with the newest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        // Responses of other types leave the activity open, because finish is reached only inside
        // this check.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    // A plain post reaches only the subscribers registered at this moment.
                    EventBus.getDefault().post(new WachPayEvent("shuaxin"));
                    Log.d(TAG, "onResp: resp.errCode = 0   支付成功");
                    break;

                case BaseResp.ErrCode.ERR_COMM:
                    Log.d(TAG, "onResp: resp.errCode = -1  支付错误");
                    Toast.makeText(this, "支付错误", Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.d(TAG, "onResp: resp.errCode = -2  用户取消");
                    Toast.makeText(this, "用户取消", Toast.LENGTH_SHORT).show();
                    // A sticky post is kept by EventBus, so a subscriber that registers later
                    // still receives it; ERR_COMM posts no event.
                    EventBus.getDefault().postSticky(new WachPayEvent("quxiao"));
                default:
                    break;
            }
            finish();
        }
    }
}
