/*
 * Entry screen with a start button that replaces it with the sticker grid, plus a privacy dialog
 * shown until the user agrees. AppSessionEngine.getPri() holds the consent flag, and only the
 * exact string "yes", written by the agree button, counts as agreement. Refusing closes the
 * activity, tells the analytics SDK the process is ending and exits the process.
 */
package com.company.answerapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wellanix.basemodule.BaseActivity;
import com.wellanix.basemodule.view.DialogView;
import com.company.answerapp.R;
import com.company.answerapp.utils.AppSessionEngine;
import com.umeng.analytics.MobclickAgent;

public class TieZhiMain extends BaseActivity {
    Button bt_login;
    TextView loginxieyi, ysxiey;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintiezhi);
        bt_login = findViewById(R.id.bt_login);
        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TieZhiMain.this, TieZhiActivity.class));
                // Finishing here means back from the grid leaves the app rather than returning to
                // this screen.
                TieZhiMain.this.finish();
            }
        });
        if (loginxieyi != null) {
            loginxieyi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        if (ysxiey != null) {
            ysxiey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        // Any stored value other than "yes" brings the dialog back on each creation of this
        // screen.
        if(!AppSessionEngine.getPri().equals("yes")){
            showPrivacy();
        }
    }

    private void showPrivacy() {
        int color = getResources().getColor(R.color.main_0170C7);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getResources().getString(R.string.show_privacy));
        // The offsets are char indices into the show_privacy string: spans cover [123,129) and
        // [130,136), six characters each, so any edit to that text needs these numbers moved.
        spannableStringBuilder.setSpan(clickableSpan(1), 123, 129, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan(2), 130, 136, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), 123, 129, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), 130, 136, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        DialogView dialog = loading(R.layout.dialog_privacy);
        dialog.setOutside(false);
        TextView tv_privacy_refuse = dialog.findViewById(R.id.tv_privacy_refuse);
        TextView tv_privacy = dialog.findViewById(R.id.tv_privacy);
        // LinkMovementMethod is what lets the ClickableSpans receive taps inside the TextView.
        tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy.setText(spannableStringBuilder);
        // A fully transparent highlight keeps a tapped span from flashing a background colour.
        tv_privacy.setHighlightColor(Color.parseColor("#00000000"));
        TextView tv_privacy_agree = dialog.findViewById(R.id.tv_privacy_agree);
        tv_privacy_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelLoading();
                TieZhiMain.this.finish();
                MobclickAgent.onKillProcess(TieZhiMain.this);
                // onKillProcess runs before System.exit so the analytics SDK can save its data
                // while the process still exists.
                System.exit(0);
            }
        });
        tv_privacy_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is stored before the dialog closes, so the check in onCreate skips the
                // dialog from then on.
                AppSessionEngine.setPri("yes");
                cancelLoading();
            }
        });
    }
    /**
     * Returns a span whose updateDrawState turns off the underline; the text colour comes from the
     * separate ForegroundColorSpan set over the same range.
     */
    public ClickableSpan clickableSpan(int type) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
    }
}
