/*
 * Inflates the same fragment_datilisit layout as OneLFragment and binds its recommend_gvaa
 * RecyclerView; processLogic does nothing, and the adapter and ranking fields are never assigned
 * in this class.
 */
package com.company.answerapp.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.wellanix.basemodule.BaseFragement;
import com.wellanix.basemodule.utils.ViewUtils;
import com.company.answerapp.R;
import com.company.answerapp.adapter.PaiHangWeekAdaptyer;
import com.company.answerapp.bean.PaihangBangBeana;

public class TowLFragment extends BaseFragement {

    @ViewUtils.ViewInject(R.id.recommend_gvaa)
    RecyclerView recommend_gvaa;
    PaiHangWeekAdaptyer datiPaiHangAdaptyer;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setView(R.layout.fragment_datilisit,this,false);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
    PaihangBangBeana paihangBangBeana;
}
