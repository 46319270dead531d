/*
 * Shows the user's knowledge-point balance and withdrawal tiers, and lets them bind a WeChat
 * account and apply to withdraw the selected tier. Each onResume posts to "withdraw/data", parses
 * the reply into withdrawInfo, fills the balance texts and marquee, and rebuilds the tier grid
 * through initViewLiwu. The grid's selection callback updates checkedPosition and payAmount, and
 * the apply button reads the selected tier. Binding runs from a WeChat auth request, to a
 * postMessageWx EventBus event, to "user-center/bind-wx", and then to a reload. The EventBus
 * registration made in onCreate is dropped in onDestroy.
 */
package com.company.answerapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellanix.basemodule.BaseActivity;
import com.wellanix.basemodule.view.DialogView;
import com.wellanix.basemodule.view.NavigationTopView;
import com.company.answerapp.R;
import com.company.answerapp.adapter.DialogTopAdapter;
import com.company.answerapp.bean.WithdrawInfo;
import com.company.answerapp.bean.postMessageWx;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.company.answerapp.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DuiHuanActivity extends BaseActivity implements DialogTopAdapter.OnCheckedChangedListener, DialogView.DialogViewListener {

    /**
     * The same id is used both to create the WeChat API object and to register the app in
     * onCreate.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    @BindView(R.id.navigation_bar)
    NavigationTopView navigationBar;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.leji)
    TextView leji;
    @BindView(R.id.duihuan)
    TextView duihuan;
    @BindView(R.id.recommend_gv)
    RecyclerView recommendGv;
    @BindView(R.id.img_wx)
    ImageView imgWx;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    /**
     * The last parsed withdraw/data reply. It is null until a load succeeds, and the bt_login
     * branches that read it are reached only after wxNickname has been filled from it.
     */
    WithdrawInfo withdrawInfo;


    /**
     * Stays "" until a load succeeds, and bt_login treats "" as not bound.
     */
    String wxNickname = "";

    String is_bing_phone ;


    List<CharSequence> marqueeViewlists = new ArrayList<>();

    /**
     * Index into list of the selected tier. It is reset to 0 on every rebuild, so it never points
     * past a shorter new list.
     */
    int checkedPosition = 0;

    /**
     * Holds the tiers of the last load in adapter order, so the positions the adapter reports
     * index straight into it.
     */
    ArrayList<WithdrawInfo.Res.ResInfo> list = new ArrayList<>();

    DialogTopAdapter dialogTopAdapter;

    private IWXAPI api;
    /**
     * Money string of the selected tier, kept in step with checkedPosition.
     */
    String payAmount = "";

    /**
     * Left empty because layout, view binding and WeChat registration all happen in onCreate.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_duihuan);
        // Binding must run before any @BindView field is used, including the reload in onResume,
        // which runs after onCreate.
        ButterKnife.bind(this);
        // Needed so that onMessageEvent receives the WeChat auth result. It is balanced by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(DuiHuanActivity.this, APP_ID,true);
        api.registerApp(APP_ID);
    }

    /**
     * One handler serves four ids, but tv_name has no case, so clicks on it fall through the
     * switch and do nothing.
     */
    @OnClick({R.id.tv_info, R.id.ll_bindwx, R.id.bt_login,R.id.tv_name})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_info:
                startActivity(new Intent(this, TixianInfoAct.class));
                break;
            case R.id.ll_bindwx:
                // Only sends the auth request; the result arrives later through onMessageEvent.
                wChatLogin();
                break;
            case R.id.bt_login:
                // The checks run in order: bound, tier level, pending review, then apply.
                // wxNickname only becomes non-empty from a loaded withdrawInfo, so the later
                // branches always have data; an empty tier list offers nothing to apply for.
                if (wxNickname.equals("")) {
                    Toast.makeText(DuiHuanActivity.this, "请先绑定微信", Toast.LENGTH_LONG).show();
                } else if (list.isEmpty()) {
                    break;
                } else if (list.get(checkedPosition).getLv() > withdrawInfo.res.getLv()) {
                    // Example: a tier with lv 3 against a user at lv 2 gives 3 > 2, so this toast
                    // shows and no request is sent; equal levels fall through to the status check.
                    Toast.makeText(DuiHuanActivity.this, "请先提升等级", Toast.LENGTH_LONG).show();
                } else {
                      // Status "2" blocks a new application and shows the expected arrival date;
                      // any other status sends the request.
                      if(withdrawInfo.res.getStatus().equals("2")){
                          Toast.makeText(DuiHuanActivity.this, "有审核中的提现预计到账时间"+withdrawInfo.res.getExpect_date(), Toast.LENGTH_LONG).show();
                      }else{
                          getTixian(list.get(checkedPosition).getMoney());
                      }

                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the balance and binding state after returning from
        // TixianInfoAct or from WeChat.
        getHome();
    }

    /**
     * Posts the chosen tier's money to withdraw/apply. On success it shows a toast and closes the
     * screen; on error nothing is shown and the screen stays open.
     */
    private void getTixian(String money) {
        HashMap<String, String> params = new HashMap<>();
        params.put("money", money);
        RequestManager.getInstance().publicPostMap(this, params, "withdraw/apply", new RequestListener<String>() {
            @Override
            public void onComplete(String s) {
                try {
                    Toast.makeText(DuiHuanActivity.this.getBaseContext(), "申请成功", Toast.LENGTH_LONG).show();
                    finish();
                } catch (Exception e) {

                }

            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    /**
     * Any exception during parsing or filling the views is swallowed, and the steps after the
     * failing one are skipped.
     */
    private void getHome() {
        HashMap<String, String> params = new HashMap<>();
        RequestManager.getInstance().publicPostMap(this, params, "withdraw/data", new RequestListener<String>() {
            @Override
            public void onComplete(String s) {
                try {
                    withdrawInfo = GsonUtil.gson().fromJson(s, WithdrawInfo.class);
                    tv_money.setText(withdrawInfo.res.getAccount());
                    leji.setText("累计知识点：" + withdrawInfo.res.getAccount_total());
                    duihuan.setText("已兑换知识点：" + withdrawInfo.res.getAccount_withdraw());
                    wxNickname = withdrawInfo.res.getWx_nickname();

                    is_bing_phone = withdrawInfo.res.getIs_bing_phone();
                    marqueeView.startWithList(withdrawInfo.res.getWithdraw_info_list());
                    // The grid is rebuilt before the nickname label is set, so a failure while
                    // filling the tiers leaves the label as it was.
                    initViewLiwu();
                    // Both "" and "0" are shown as unbound here, while bt_login checks only for
                    // "".
                    if (withdrawInfo.res.getWx_nickname().equals("") |withdrawInfo.res.getWx_nickname().equals("0")) {
                        tvName.setText("请先绑定微信");
                    } else {
                        tvName.setText(withdrawInfo.res.getWx_nickname());
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Shows the phone-binding dialog centred, with outside taps not closing it; its views are
     * wired in onView.
     */
    private void initloading() {
        loading(R.layout.dialog_bindphone, this).setOutsideClose(false).setGravity(Gravity.CENTER);
    }

    /**
     * Builds a new adapter on each load, in a three-column grid. checkedPosition and payAmount are
     * both set to the first tier; payAmount stays "" when the list is empty.
     */
    private void initViewLiwu() {
        list.clear();
        dialogTopAdapter = new DialogTopAdapter(DuiHuanActivity.this);
        checkedPosition = 0;
        for (WithdrawInfo.Res.ResInfo resInfo : withdrawInfo.res.getWithdraw_list()) {
            list.add(resInfo);
        }
        dialogTopAdapter.replaceAll(list);
        recommendGv.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recommendGv.setLayoutManager(manager);
        recommendGv.setAdapter(dialogTopAdapter);
        dialogTopAdapter.showItemsBefore(true, 6);
        // Without this listener, onItemChecked is never called and the selection stays on the
        // first tier.
        dialogTopAdapter.setOnCheckChangedListener(this);
        payAmount = list.isEmpty() ? "" : list.get(0).getMoney();

    }

    /**
     * Keeps checkedPosition and payAmount pointing at the same tier.
     */
    @Override
    public void onItemChecked(int position) {
        checkedPosition = position;
        payAmount = list.get(position).getMoney();
    }


    @Override
    public void onView(View view) {
        final LinearLayout ll_shipin;
        final Button ppshipin;
        final ImageView immg_close;
        ll_shipin = view.findViewById(R.id.ll_shipin);
        ppshipin = view.findViewById(R.id.ppshipin);
        immg_close = view.findViewById(R.id.immg_close);

        ll_shipin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DuiHuanActivity.this, BindPhoneAct.class));
            }
        });

        ppshipin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DuiHuanActivity.this, BindPhoneAct.class));
            }
        });
        immg_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelLoading();
                finish();
            }
        });

    }


    /**
     * Events are delivered on the main thread, so the bind request and its toasts start from the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(postMessageWx messageWx) {
        bindWx(messageWx.wxUserInfo.getCity());
    }


    private void bindWx(String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("wx_code", code);
        RequestManager.getInstance().publicPostMap(this, params, "user-center/bind-wx", new RequestListener<String>() {
            @Override
            public void onComplete(String s) {
                Toast.makeText(getApplicationContext(), "认证成功", Toast.LENGTH_LONG).show();
                // Reloads so the new nickname takes effect.
                getHome();
            }

            @Override
            public void onError(String msg) {
                // On failure only the toast shows, and the screen is not reloaded.
                Toast.makeText(getApplicationContext(), "认证失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; cancelLoading also dismisses the phone dialog
        // if it is still open.
        EventBus.getDefault().unregister(this);
        cancelLoading();
    }


    /**
     * 微信登录
     */
    private void wChatLogin() {
        SendAuth.Req req = new SendAuth.Req();
        // The scope asks for access to the user's profile, and WeChat sends the state value back
        // unchanged in its auth response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);

    }


}
