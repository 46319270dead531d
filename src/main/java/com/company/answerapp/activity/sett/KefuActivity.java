/*
 * Collects a contact string and feedback text from two fields, and rejects either one when it is
 * blank by showing a confirm-only dialog. Otherwise it posts both to the "user-center/feedback"
 * endpoint through RequestManager. On a successful reply it shows a thank-you toast and closes the
 * screen.
 */
package com.company.answerapp.activity.sett;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellanix.basemodule.BaseActivity;
import com.wellanix.basemodule.utils.ToastUtil;
import com.company.answerapp.R;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;

import java.util.HashMap;

public class KefuActivity extends BaseActivity {

    @BindView(R.id.tv_hitd)
    TextView tvHitd;
    @BindView(R.id.ed_email)
    EditText edEmail;
    @BindView(R.id.ed_neirong)
    EditText edNeirong;
    @BindView(R.id.bt_submit)
    Button bt_submit;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fankui);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers. The three view fields stay null until
        // this runs, so toSub depends on it having run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.bt_submit,R.id.tv_hitd,R.id.ed_neirong})
    @Override
    public void onClick(View view) {

        // Three views are routed to this method, but only the submit button has a case, so clicks
        // on tv_hitd and ed_neirong do nothing.
        switch (view.getId()){
            case R.id.bt_submit:
                toSub();
                break;
        }
    }

    private void toSub() {

        // Both inputs are trimmed, so a field holding only spaces counts as blank.
        String content = edNeirong.getText().toString().trim();
        String contact = edEmail.getText().toString().trim();
        // Contact is checked before content, so when both are blank only the contact prompt
        // appears.
        if (contact.equals("")){
            loading("请输入联系方式").setOnlySure();
            return;
        }
        if (content.equals("")) {
            loading("请输入举报内容").setOnlySure();
            return;
        }
        HashMap<String,String> params =new HashMap<>();
        params.put("content",content);
        params.put("contact",contact);
        // The request is asynchronous: the activity is passed in with the map, and the listener
        // below runs when the reply arrives.
        RequestManager.getInstance().publicPostMap(this, params, "user-center/feedback", new RequestListener<String>() {
            @Override
            public void onComplete(String result) {

                try {
                    // The toast and finish happen only on success; onError is empty, so a failed
                    // post leaves the form open and filled.
                    ToastUtil.show(getBaseContext(),"感谢您的反馈!");
                    finish();

                }catch (Exception e){
                }
            }

            @Override
            public void onError(String error) {

            }
        });

    }




}
