/*
 * Runs one challenge on BaseDatiActivity. Each question comes from the intent's BaomTzBean, from a
 * right answer's answer_info or from a revival's answer_info, and always passes through showTimu
 * into showOptions. A tap and a timeout both reach toAnswer; a wrong result stores the revival
 * video key, the video count and the card count, then opens showFuhuo. The card path and the video
 * path both end in toFuhuo, whose reply resumes the run. fuhuoka holds the card count as a string
 * and is shown in tv_fuhnum.
 */
package com.company.answerapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.company.answerapp.R;
import com.company.answerapp.bean.AnswerInfo;
import com.company.answerapp.bean.BaomTzBean;
import com.company.answerapp.bean.FuhuokaBean;
import com.company.answerapp.bean.JieguoTiaozhanBean;
import com.company.answerapp.bean.TimuBean;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.company.answerapp.utils.GsonUtil;

import java.util.HashMap;

/**
 * 挑战答题. The first question comes in the "baomTzBean" extra (the challenge/apply reply). A tap
 * marks the option and posts challenge/answer; a right answer shows the level reached and the next
 * question. A wrong answer, or a timeout (posted as the answer ""), offers revival: a card
 * (challenge/resurrect type=card) or a reward video (common/video-click with
 * resurrect_video_key, then challenge/resurrect with the click_key). Giving up finishes, and
 * TiaozhanActivity reloads challenge/data when it resumes.
 */
public class TiaozhanDatiActivity extends BaseDatiActivity {

    /**
     * Bound by the ButterKnife.bind call in the base onCreate, which also binds this subclass's
     * fields.
     */
    @BindView(R.id.tv_fuhnum)
    TextView tv_fuhnum;

    BaomTzBean baomTzBean;
    JieguoTiaozhanBean jieguoTiaozhanBean;
    FuhuokaBean fuhuokaBean;
    /**
     * The card count as a string: first from the "fuhuoka" extra, then from wrong-answer replies,
     * and lowered by one after each card revival.
     */
    String fuhuoka;
    /**
     * Video revivals left in this run (resurrect_video_num); the offer hides the video when "0".
     */
    String videoNum;

    @Override
    protected int layoutId() {
        return R.layout.activity_tiaozhandati;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baomTzBean = (BaomTzBean) getIntent().getSerializableExtra("baomTzBean");
        fuhuoka = getIntent().getStringExtra("fuhuoka");
        // Shows the count passed in by the caller before the first reply updates it.
        tv_fuhnum.setText("复活卡：" + fuhuoka);
        // The first question comes from the intent, so this screen makes no request before it
        // shows.
        showTimu(baomTzBean.res.getAnswer_info());
    }

    @Override
    protected void onAnswer(String answer) {
        toAnswer(answer);
    }

    // 超时：以空答案提交，服务端记为答错并给出复活视频
    @Override
    protected void onTimeout() {
        toAnswer("");
    }

    // 看完视频：用 click_key 复活
    @Override
    protected void onReward() {
        toFuhuo(null, clickKey);
    }

    /**
     * Shows one challenge question. AnswerInfo has PageInfo's keys, so a Gson round trip gives
     * DatiAdapter its option type.
     */
    private void showTimu(AnswerInfo answerInfo) {
        // Serializes the AnswerInfo to JSON and parses it as PageInfo; fields with matching keys
        // carry over, the others stay unset.
        TimuBean.Res.PageInfo pageInfo = GsonUtil.getDefaultGson().fromJson(
                GsonUtil.getDefaultGson().toJson(answerInfo), TimuBean.Res.PageInfo.class);
        // level 4 gives 第4关.
        tvGuan.setText("第" + answerInfo.getLevel() + "关");
        showOptions(pageInfo);
    }

    /**
     * 提交挑战答案. result "1" is right: the level reached shows and, after NEXT_DELAY, the next
     * question. Anything else (a wrong answer, or "" after a timeout) leads to the revival offer.
     */
    private void toAnswer(String answer) {
        HashMap<String, String> map = new HashMap<>();
        // answerId was set by showOptions for the question on screen.
        map.put("answer_id", answerId);
        map.put("answer", answer);
        RequestManager.getInstance().publicPostMap(this, map, "challenge/answer", new RequestListener<String>() {
            @Override
            public void onComplete(String jsonBody) {
                try {
                    jieguoTiaozhanBean = GsonUtil.getDefaultGson().fromJson(jsonBody, JieguoTiaozhanBean.class);
                    final JieguoTiaozhanBean.DataDTO data = jieguoTiaozhanBean.getData();
                    // Only the exact string "1" counts as right; any other value, null included,
                    // leads to the revival offer.
                    if ("1".equals(data.getResult())) {
                        tvGuan.setText("第" + data.getLevel() + "关");
                        // Posted through handler so onDestroy cancels it; the pause keeps the
                        // marked option visible.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // No next question means the run is over.
                                if (data.getAnswer_info() == null) {
                                    finish();
                                } else {
                                    showTimu(data.getAnswer_info());
                                }
                            }
                        }, NEXT_DELAY);
                    } else {
                        // videoKey is stored before the dialog, because its video button calls
                        // publiVideo, which sends this key.
                        videoKey = data.getResurrect_video_key();
                        videoNum = data.getResurrect_video_num();
                        // A null card count keeps the last known value, so a reply without it does
                        // not blank the label.
                        if (data.getResurrect_card_num() != null) {
                            fuhuoka = data.getResurrect_card_num();
                            tv_fuhnum.setText("复活卡：" + fuhuoka);
                        }
                        showFuhuo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
            }
        });
    }

    /**
     * 复活: a card while any are left, a reward video while the run allows one, or give up (ends
     * the run).
     */
    private void showFuhuo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("挑战失败")
                .setMessage("是否复活继续挑战？")
                .setCancelable(false)
                .setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        // A missing or unparsable videoNum counts as 1, so the video button shows; only a count of
        // 0 or less hides it, so "2" shows it and "0" hides it.
        if (toInt(videoNum, 1) > 0) {
            builder.setNeutralButton("看视频复活", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    publiVideo("复活");
                }
            });
        }
        // An unknown card count counts as 0 and hides the card button; fuhuoka "1" shows it.
        if (toInt(fuhuoka, 0) > 0) {
            builder.setPositiveButton("使用复活卡", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    toFuhuo("card", null);
                }
            });
        }
        // With no cards and no videos left, only 放弃 remains.
        builder.show();
    }

    /**
     * The counts arrive as strings; a missing or odd one counts as def.
     */
    private int toInt(String num, int def) {
        try {
            // Integer.parseInt throws for null, "" or text such as "abc", and each of these
            // returns def.
            return Integer.parseInt(num);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * challenge/resurrect with type "card", or with the click_key of a watched video. The reply's
     * answer_info continues the run; a card use lowers the count shown in tv_fuhnum.
     */
    private void toFuhuo(final String type, String click_key) {
        HashMap<String, String> map = new HashMap<>();
        // Only the non-null arguments are sent, so a card revival posts type=card alone and a
        // video revival posts click_key alone.
        if (type != null) {
            map.put("type", type);
        }
        if (click_key != null) {
            map.put("click_key", click_key);
        }
        RequestManager.getInstance().publicPostMap(this, map, "challenge/resurrect", new RequestListener<String>() {
            @Override
            public void onComplete(String jsonBody) {
                try {
                    fuhuokaBean = GsonUtil.getDefaultGson().fromJson(jsonBody, FuhuokaBean.class);
                    if ("card".equals(type)) {
                        // The count is lowered here rather than read from the reply; "2" becomes
                        // "1".
                        fuhuoka = "" + (toInt(fuhuoka, 0) - 1);
                        tv_fuhnum.setText("复活卡：" + fuhuoka);
                    }
                    // The answer_info in the reply is the next question, so the run resumes.
                    showTimu(fuhuokaBean.res.getAnswer_info());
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
