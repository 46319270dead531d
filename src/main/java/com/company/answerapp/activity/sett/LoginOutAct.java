/*
 * Shows the account-cancellation screen. Tapping bt_out posts an empty parameter map to
 * "user-center/cancel". On success the screen posts a HomeEvent carrying "zhuxiao" on the default
 * EventBus, so subscribers elsewhere can react, and then closes itself.
 */
package com.company.answerapp.activity.sett;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellanix.basemodule.BaseActivity;
import com.wellanix.basemodule.view.DialogView;
import com.wellanix.basemodule.view.NavigationTopView;
import com.company.answerapp.R;
import com.company.answerapp.bean.HomeEvent;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LoginOutAct extends BaseActivity implements DialogView.DialogViewListener{
    @BindView(R.id.navigation_bar)
    NavigationTopView navigationBar;
    @BindView(R.id.tv_hitd)
    TextView tvHitd;
    @BindView(R.id.tv_xuzhi)
    TextView tvXuzhi;
    @BindView(R.id.bt_out)
    Button btOut;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind so that the bound ids can be found in it.
        setContentView(R.layout.activity_acountout);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.bt_out,R.id.tv_xuzhi})
    @Override
    public void onClick(View view) {
        // tv_xuzhi is also routed here but has no case, so only bt_out triggers an action.
        switch (view.getId()){
            case R.id.bt_out:
                getOutLogin();
                break;
        }
    }

    /**
     * 注销账号
     */
    public void getOutLogin(){

        HashMap<String, String> params = new HashMap<>();
        // On success the event is posted first and the screen then finishes. onError does nothing,
        // so a failed request leaves this screen open with no message.
        RequestManager.getInstance().publicPostMap(this, params, "user-center/cancel", new RequestListener<String>() {
            @Override
            public void onComplete(String result) {
                EventBus.getDefault().post(new HomeEvent("zhuxiao"));
                finish();
            }
            @Override
            public void onError(String error) {


            }
        });
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    /**
     * Required by DialogViewListener. This screen shows no custom dialog, so the method is empty.
     */
    @Override
    public void onView(View view) {

    }
}
