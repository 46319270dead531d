/*
 * Runs the level quiz on top of BaseDatiActivity. getTimu fetches a question, showTimu updates
 * balance, stamina and level and hands the question to showOptions, and the base class reports a
 * tap or a timeout back through onAnswer or onTimeout. Every path leads back to getTimu: after a
 * submit and NEXT_DELAY, at once on a timeout, and after answer/power once a reward video is
 * watched. appBean is read once in onCreate and gives the stamina maximum for the header.
 */
package com.company.answerapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.company.answerapp.R;
import com.company.answerapp.bean.AppBean;
import com.company.answerapp.bean.GetTiliBean;
import com.company.answerapp.bean.JieguoBean;
import com.company.answerapp.bean.TimuBean;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.company.answerapp.utils.AppSessionEngine;
import com.company.answerapp.utils.GsonUtil;

import java.util.HashMap;

/**
 * 闯关答题. Loads a question with answer/question (class_id from the intent, "0" for all classes)
 * and times it with progressBar. A tap marks the option, posts answer/submit and, after a short
 * pause that lets the mark show, loads the next question; when the time runs out the question is
 * missed and the next one loads. A code "506" reply means no stamina is left: a reward video then
 * buys stamina through common/video-click and answer/power.
 */
public class DatiActivity extends BaseDatiActivity {

    AppBean appBean;
    TimuBean timuBean;
    JieguoBean jieguoBean;
    GetTiliBean getTiliBean;
    String classId;

    @Override
    protected int layoutId() {
        return R.layout.activity_dati;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before getTimu below, whose request sends it as class_id.
        classId = getIntent().getStringExtra("class_id");
        // Taken once here; showTimu and getTili read power_max from it.
        appBean = AppSessionEngine.getAppCofig();
        getTimu();
    }

    @Override
    protected void onAnswer(String answer) {
        toSubmit(answer);
    }

    // 超时：不提交，直接下一题
    @Override
    protected void onTimeout() {
        getTimu();
    }

    @Override
    protected void onReward() {
        getTili();
    }

    /**
     * 获取题目. A "506" reply carries no page_info, only extra_ad.video_key for the stamina offer.
     */
    private void getTimu() {
        HashMap<String, String> map = new HashMap<>();
        map.put("class_id", classId);
        RequestManager.getInstance().publicPostMap(this, map, "answer/question", new RequestListener<String>() {
            @Override
            public void onComplete(String jsonBody) {
                try {
                    timuBean = GsonUtil.getDefaultGson().fromJson(jsonBody, TimuBean.class);
                    if ("506".equals(timuBean.code)) {
                        // videoKey is set before the dialog opens, because its video button calls
                        // publiVideo, which posts this key.
                        videoKey = timuBean.res.getExtra_ad().getVideo_key();
                        showTili(timuBean.info);
                        return;
                    }
                    showTimu(timuBean.res.getPage_info());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
            }
        });
    }

    private void showTimu(TimuBean.Res.PageInfo pageInfo) {
        // The question reply carries its own balance and stamina, so the header follows every
        // question without another index/data call.
        tvHl.setText(" " + pageInfo.getAccount());
        tvTili.setText("体力值：" + pageInfo.getPower_now() + "/" + appBean.res.getPower_max());
        // this_level 3 gives 第3关.
        tvGuan.setText("第" + pageInfo.getThis_level() + "关");
        showOptions(pageInfo);
    }

    /**
     * 提交答案, then the next question after NEXT_DELAY.
     */
    private void toSubmit(String answer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("answer_id", answerId);
        map.put("answer", answer);
        RequestManager.getInstance().publicPostMap(this, map, "answer/submit", new RequestListener<String>() {
            @Override
            public void onComplete(String jsonBody) {
                try {
                    jieguoBean = GsonUtil.getDefaultGson().fromJson(jsonBody, JieguoBean.class);
                    // Only the balance is updated here; stamina and level change when the next
                    // question arrives.
                    tvHl.setText(" " + jieguoBean.getData().getThis_account());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted outside the try, so the next question loads even if the reply cannot be
                // parsed; the pause keeps the marked option visible, and posting through handler
                // lets onDestroy cancel it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getTimu();
                    }
                }, NEXT_DELAY);
            }

            // On an error no next question is requested.
            @Override
            public void onError(String e) {
            }
        });
    }

    /**
     * 体力不足: offers stamina for a reward video.
     */
    private void showTili(String msg) {
        // Not cancelable, so only a button closes it; 取消 just closes it and asks for no new
        // question.
        new AlertDialog.Builder(this)
                .setTitle("体力不足")
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("看视频领体力", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The reward name passed to the ad slot.
                        publiVideo("体力");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 领取体力 with the click_key of the watched video, then the question again.
     */
    private void getTili() {
        HashMap<String, String> map = new HashMap<>();
        // click_key from the common/video-click reply lets the server check that the video was
        // watched.
        map.put("click_key", clickKey);
        RequestManager.getInstance().publicPostMap(this, map, "answer/power", new RequestListener<String>() {
            @Override
            public void onComplete(String jsonBody) {
                try {
                    getTiliBean = GsonUtil.getDefaultGson().fromJson(jsonBody, GetTiliBean.class);
                    // this_power 5 with power_max 10 shows 体力值：5/10.
                    tvTili.setText("体力值：" + getTiliBean.res.getThis_power() + "/" + appBean.res.getPower_max());
                    // The question is asked for again only after stamina is granted; if it is
                    // still short, another 506 brings the dialog back.
                    getTimu();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
            }
        });
    }
}
