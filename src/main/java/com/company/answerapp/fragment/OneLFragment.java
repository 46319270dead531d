/*
 * Fetches the ranking from index/ranking once, when processLogic runs, and keeps the parsed
 * PaihangBangBeana in a field. The fragment_datilisit layout supplies the recommend_gvaa
 * RecyclerView. getMain is public, so a caller can request the ranking again at any time.
 */
package com.company.answerapp.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.wellanix.basemodule.BaseFragement;
import com.wellanix.basemodule.utils.LogUtils;
import com.wellanix.basemodule.utils.ViewUtils;
import com.company.answerapp.R;
import com.company.answerapp.bean.PaihangBangBeana;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.company.answerapp.utils.GsonUtil;

import java.util.HashMap;

import org.apache.commons.text.StringEscapeUtils;

public class OneLFragment extends BaseFragement {
    @ViewUtils.ViewInject(R.id.recommend_gvaa)
    RecyclerView recommend_gvaa;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setView(R.layout.fragment_datilisit,this,false);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getMain();
    }
    /**
     * Replaced by each successful parse; stays null until then.
     */
    PaihangBangBeana paihangBangBeana;

    /**
     * Posts an empty parameter map. If parsing fails, the exception is printed and logged, and the
     * previous value remains. onError is empty.
     */
    public  void getMain() {
        HashMap<String, String> parameters = new HashMap<>();
        RequestManager.getInstance().publicPostMap(getContext(), parameters, "index/ranking", new RequestListener<String>() {
            @Override
            public void onComplete(String requestEntity) {
                try {
                    paihangBangBeana = GsonUtil.gson().fromJson(requestEntity, PaihangBangBeana.class);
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
