/*
 * Runs the bonus-pool screen. On every resume it fetches bonus/data, shows today's pool and
 * tomorrow's claimable amount, and sets the claim button's text from the returned status. Tapping
 * the button calls bonus/draw when the stored status is "0"; otherwise it shows a toast. When the
 * draw request completes, a success toast appears and bonus/data is reloaded, so the status and
 * button text follow the server.
 */
package com.company.answerapp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.wellanix.basemodule.BaseFragement;
import com.wellanix.basemodule.utils.LogUtils;
import com.wellanix.basemodule.utils.OnMultiClickListener;
import com.wellanix.basemodule.utils.ViewUtils;
import com.company.answerapp.R;
import com.company.answerapp.bean.GiveBean;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.company.answerapp.utils.GsonUtil;

import java.util.HashMap;

import org.apache.commons.text.StringEscapeUtils;

public class FragmentTow extends BaseFragement {
    @ViewUtils.ViewInject(R.id.jine)
    TextView jine;
    @ViewUtils.ViewInject(R.id.tv_kelingqu)
    TextView tv_kelingqu;
    @ViewUtils.ViewInject(R.id.tv_money)
    TextView tv_money;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setView(R.layout.activity_guafen,this,false);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tv_money.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Claims only when the last loaded status is "0". Any other status shows the
                // "claim tomorrow" toast. Until bonus/data has loaded, the tap does nothing.
                if (giveBean == null) return;
                if (giveBean.res.getStatus().equals("0")){
                    drawBonus();
                }else {
                    Toast.makeText(getContext(),"请明日领取",Toast.LENGTH_LONG).show();

                }
            }
        });
    }
    public static FragmentTow newInstance() {
        return new FragmentTow();
    }

    /**
     * Holds the latest parsed bonus/data response and is replaced on each successful load; it is
     * null before the first one.
     */
    GiveBean giveBean;

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on each resume keeps the status current for the click check.
        getMain();
    }
    private void getMain() {
        HashMap<String, String> parameters = new HashMap<>();
        RequestManager.getInstance().publicPostMap(getContext(), parameters, "bonus/data", new RequestListener<String>() {
            @Override
            public void onComplete(String requestEntity) {
                try {
                    giveBean = GsonUtil.gson().fromJson(requestEntity, GiveBean.class);
                    jine.setText("当前奖池额度:"+giveBean.res.getToday_bonus()+"知识点");
                    tv_kelingqu.setText("明日可领:"+giveBean.res.getTomorrow_bonus()+"知识点");
                    // Only "1" shows the claim-tomorrow text; any other status, including "0",
                    // shows claim-now. A status that is neither "0" nor "1" therefore reads
                    // claim-now, yet a tap on it only toasts.
                    if (giveBean.res.getStatus().equals("1")){
                        tv_money.setText("明日领取，无须看广告");
                    }else {
                        tv_money.setText("立即领取，无须看广告");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If fromJson itself threw, giveBean keeps the previous response, so the click
                    // check uses the older status.
                    LogUtils.a(StringEscapeUtils.unescapeJson("requestEntity") + e.getMessage()+e.toString());
                }
            }

            @Override
            public void onError(String requestEntity) {

            }
        });
    }

    /**
     * Posts an empty map to bonus/draw. Any completed response shows the success toast without
     * reading the body. The getMain that follows fetches the new status that changes the button.
     * onError is empty, so a failed draw shows nothing.
     */
    private void drawBonus() {
        HashMap<String, String> parameters = new HashMap<>();
        RequestManager.getInstance().publicPostMap(getContext(), parameters, "bonus/draw", new RequestListener<String>() {
            @Override
            public void onComplete(String requestEntity) {
                try {
                    Toast.makeText(getContext(),"恭喜您领取成功",Toast.LENGTH_LONG).show();
                    getMain();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.a(StringEscapeUtils.unescapeJson("requestEntity") + e.getMessage()+e.toString());
                }
            }

            @Override
            public void onError(String requestEntity) {

            }
        });
    }

}
