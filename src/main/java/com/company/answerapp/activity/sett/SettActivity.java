/*
 * Drives the settings screen: it shows the WeChat binding state passed in the launch intent's "wx"
 * extra, keeps a switch in sync with a flag stored through AppSessionEngine, and offers account
 * cancellation, an upgrade check and a logout signal. Binding WeChat takes two steps: wChatLogin
 * sends a SendAuth request, and when a postMessageWx event later arrives on EventBus,
 * onMessageEvent passes a value from it to bindWx, which posts it to "user-center/bind-wx". The
 * upgrade check parses its reply into upDataBean, and onView fills the upgrade dialog's layout
 * from that same field. The screen registers on EventBus in initView and unregisters in onDestroy.
 */
package com.company.answerapp.activity.sett;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellanix.basemodule.BaseActivity;
import com.wellanix.basemodule.view.DialogView;
import com.wellanix.basemodule.view.NavigationTopView;
import com.company.answerapp.R;
import com.company.answerapp.bean.HomeEvent;
import com.company.answerapp.bean.UpDataBean;
import com.company.answerapp.bean.postMessageWx;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.company.answerapp.utils.AppSessionEngine;
import com.company.answerapp.utils.GsonUtil;
import com.suke.widget.SwitchButton;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettActivity extends BaseActivity implements DialogView.DialogViewListener {

    @BindView(R.id.tvwxnamesss)
    TextView tvwxname;
    @BindView(R.id.ll_bindwx)
    LinearLayout llBindwx;
    @BindView(R.id.ll_bindyinxiao)
    LinearLayout llBindyinxiao;
    @BindView(R.id.ll_bindyyue)
    LinearLayout llBindyyue;
    @BindView(R.id.tvverson)
    TextView tvverson;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.ll_out)
    LinearLayout llOut;
    @BindView(R.id.navigation_bar)
    NavigationTopView navigation_bar;
    @BindView(R.id.switch_buttontows)
    SwitchButton switchButtontow;
    @BindView(R.id.bt_login)
    Button bt_login;

    /**
     * Created and registered with the app id in onCreate; wChatLogin sends its auth request
     * through it.
     */
    private IWXAPI api;
    /**
     * Holds the "wx" extra. "0" means the account is unbound, and both the label text and the
     * ll_bindwx click branch on this value.
     */
    String wxStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        wxStr = getIntent().getStringExtra("wx");
        if (wxStr.equals("0")) {
            tvwxname.setText("暂未绑定");
        } else {
            tvwxname.setText("" + wxStr);
        }

        // The api object must be created and the app registered before any SendAuth request is
        // sent through it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");
        // Each toggle writes the flag and posts a HomeEvent right away; syncSwitch restores the
        // switch from the stored value on resume.
        switchButtontow.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The stored flag is "1" for on and "0" for off, and syncSwitch reads it back.
                // HomeEvent "aa" or "bb" tells subscribers about the change.
                if (isChecked) {
                    Log.i("=====通讯录", "开启");
                    AppSessionEngine.setDw("1");
                    EventBus.getDefault().post(new HomeEvent("aa"));
                } else {
                    AppSessionEngine.setDw("0");
                    Log.i("=====通讯录", "关闭");
                    EventBus.getDefault().post(new HomeEvent("bb"));
                }
            }
        });
    }

    /**
     * Every routed id has a case. bt_login only posts HomeEvent "out" and leaves the handling to
     * subscribers.
     */
    @OnClick({R.id.ll_bindwx, R.id.ll_out, R.id.ll_check, R.id.bt_login})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                EventBus.getDefault().post(new HomeEvent("out"));

                break;
            case R.id.ll_bindwx:
                // WeChat auth starts only when the account is unbound ("0"); otherwise a toast
                // reports that it is already verified.
                if (wxStr.equals("0")) {
                    wChatLogin();
                } else {
                    Toast.makeText(getApplicationContext(), "已经认证", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ll_out:

                // Cancelling the account is done on LoginOutAct; this screen only opens it.
                startActivity(new Intent(SettActivity.this, LoginOutAct.class));

                break;
            case R.id.ll_check:

                upData();

                break;
        }
    }

    /**
     * Delivered on the main thread, so the toasts and finish in bindWx run on the UI thread.
     * Events arrive only while the activity is registered, from initView until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(postMessageWx messageEvent) {
        // The city value of the event's wxUserInfo is what gets sent as wx_code.
        bindWx(messageEvent.wxUserInfo.getCity());

    }

    private void wChatLogin() {
        // The result of this request is not handled here; binding continues only when a
        // postMessageWx event reaches onMessageEvent.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);

    }

    private void upData() {
        HashMap<String, String> params = new HashMap<>();
        // Sends an empty body, stores the parsed reply in the field, and opens the dialog only
        // when an update mode is present.
        RequestManager.getInstance().publicPostMap(this, params, "user-center/upgrade", new RequestListener<String>() {
            @Override
            public void onComplete(String result) {
                upDataBean = GsonUtil.getDefaultGson().fromJson(result, UpDataBean.class);
                // A null update mode means no dialog is shown; res and getUpgrade() must both be
                // non-null for this check to run.
                if (upDataBean.res.getUpgrade().getUpdatemode() != null) {
                    showUpgradeDialog();
                }
            }

            @Override
            public void onError(String error) {


            }
        });
    }

    /**
     * Shared state: upData fills it, and onView and the upgrade button's click handler read it.
     */
    UpDataBean upDataBean;

    private void showUpgradeDialog() {
        // The dialog can't be closed by tapping outside it. This activity is passed in as the
        // DialogViewListener, so its onView fills the inflated layout.
        loading(R.layout.dialog_up, this).setOutsideClose(false).setGravity(Gravity.CENTER);
    }


    private void bindWx(String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("wx_code", code);
        // Success shows a toast and closes settings; failure only shows a toast and leaves the
        // screen open.
        RequestManager.getInstance().publicPostMap(this, params, "user-center/bind-wx", new RequestListener<String>() {
            @Override
            public void onComplete(String result) {
                Toast.makeText(getApplicationContext(), "认证成功", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(getApplicationContext(), "认证失败", Toast.LENGTH_LONG).show();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activty_sett);
        // Registering here means postMessageWx events can reach the screen as soon as its layout
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the switch reflects the stored flag even if it changed while
        // this screen was in the background.
        syncSwitch();
    }

    private void syncSwitch() {
        // Any stored value other than "1" shows the switch off.
        if (AppSessionEngine.getDw().equals("1")) {
            switchButtontow.setChecked(true);
        } else {
            switchButtontow.setChecked(false);
        }
    }

    @Override
    public void onView(View view) {

        // These ids are looked up in the inflated dialog view, not in the activity's layout.
        Button ppshipinButton = view.findViewById(R.id.ppshipin);
        Button ppSuressButton = view.findViewById(R.id.ppSuress);

        TextView textView = view.findViewById(R.id.recommend_gvtop);
        // upDataBean is set in upData before showUpgradeDialog runs, so it is filled when this
        // dialog is built.
        textView.setText(upDataBean.res.getUpgrade().getIllustrate());

        // Mode "1" hides the dismiss button, so the dialog, which also ignores outside taps,
        // offers only the upgrade button. Any other mode shows the dismiss button and wires it to
        // cancelLoading.
        if (upDataBean.res.getUpgrade().getUpdatemode().equals("1")) {
            ppshipinButton.setVisibility(View.GONE);
        } else {
            ppshipinButton.setVisibility(View.VISIBLE);
            ppshipinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    cancelLoading();
                }
            });

        }
        ppSuressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address from the upgrade reply through the chooser in bySearchOpen;
                // the dialog stays open.
                bySearchOpen(SettActivity.this, upDataBean.res.getUpgrade().getAddress());
            }
        });
    }

    /**
     * 通过浏览器打开网页
     */
    public void bySearchOpen(final Context context, String url) {
        // Builds an ACTION_VIEW intent for the parsed URL. createChooser makes the user pick which
        // app opens it each time.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        startActivity(Intent.createChooser(intent, "请选择浏览器"));
    }

}
