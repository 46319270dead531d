/*
 * Displays a withdrawal ranking with two selectable labels, day and week, in a two-column grid
 * above a list. onCreate binds views, fills the labels and starts the index/ranking request. The
 * parsed response is kept in paihangBangBeana, and initRankList shows its day list. Tapping a
 * label records its index in mPos, redraws the labels so only that one is highlighted, rebuilds
 * the list adapter and loads the day or week list. Labels ignore taps until a response has been
 * parsed.
 */
package com.company.answerapp.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellanix.basemodule.BaseActivity;
import com.wellanix.basemodule.adapter.CusFragmentPagerAdapter;
import com.wellanix.basemodule.utils.LogUtils;
import com.company.answerapp.R;
import com.company.answerapp.adapter.DatiPaiHangAdaptyer;
import com.company.answerapp.bean.PaihangBangBeana;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.company.answerapp.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.text.StringEscapeUtils;

public class PaihangActivity extends BaseActivity {
    @BindView(R.id.recommend_gv)
    RecyclerView recommend_gv;
    @BindView(R.id.recommend_gvs)
    RecyclerView recommend_gvs;
    String pos,poss;
    private CusFragmentPagerAdapter adapter;
    private List<String> names;

    /**
     * Pager adapter with two titled pages; getItem reads mfragment at the same index, so that
     * array needs at least as many entries as TITLES.
     */
    class MyPager extends FragmentStatePagerAdapter {
        //页卡标题
        final String[] TITLES = new String[]{"提现日榜", "提现周榜"};


        public MyPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mfragment[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // A page's view belongs to an object when it is that fragment's root view.
            return arg0 == ((Fragment) arg1).getView();
        }
        /**
         * Left empty, so pages moving out of range are not removed from the pager's container.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
    private Fragment[] mfragment ;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bangdan);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding expects the activity_bangdan layout from initView to be in place before it runs.
        ButterKnife.bind(this);
        initData();
        getMain();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
    int postision=0;
    private BaseQuickAdapter<String, BaseViewHolder> mTimeAdapter;
    /**
     * Index of the highlighted label; it starts at 0, so the day label is highlighted before any
     * tap.
     */
    private int mPos;
    List<String> mlist=new ArrayList<String>( );
    private void initData() {
        mlist.add("提现日榜");
        mlist.add("提现周榜");
        // Two grid columns put both labels on one row.
        recommend_gv.setLayoutManager(new GridLayoutManager(this, 2));
        (mTimeAdapter =new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_second_kill_time) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_second_kill_time, item);
                TextView timeTv = helper.getView(R.id.tv_second_kill_time);
                // A label is drawn as selected only when its position matches mPos; the others get
                // white text and the plain background.
                if (helper.getAdapterPosition() == mPos) {
                    timeTv.setTextColor(getResources().getColor(R.color.hehe));
                    timeTv.setBackgroundResource(R.drawable.ceshi1);
                } else {
                    timeTv.setTextColor(getResources().getColor(R.color.white));
                    timeTv.setBackgroundResource(R.drawable.ceshi2);
                }
            }
        }).setNewData(mlist);
        recommend_gv.setAdapter(mTimeAdapter);
        mTimeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The labels do nothing until a ranking has arrived.
                if (paihangBangBeana == null) {
                    return;
                }
                mPos = position;
                // Every label is redrawn so the previously selected one loses its highlight.
                mTimeAdapter.notifyDataSetChanged();
                if (mPos==0){
                    // initRankList installs a new adapter that already holds the day list. The next
                    // line then replaces that data with the chosen list.
                    initRankList();
                    datiPaiHangAdaptyer.setNewData(paihangBangBeana.res.getDay_list());
                }else {
                    initRankList();
                    // Any position other than 0 shows the week list.
                    datiPaiHangAdaptyer.setNewData(paihangBangBeana.res.getWeek_list());
                }
            }
        });
    }
    /**
     * Stays null until a response parses; the tap handler checks this before using it.
     */
    PaihangBangBeana paihangBangBeana;
    public  void getMain(){
        HashMap<String, String> map = new HashMap<>();
        RequestManager.getInstance().publicPostMap( PaihangActivity.this, map, "index/ranking", new RequestListener<String>() {
            @Override
            public void onComplete(String response) {
                // Errors from parsing or list setup are caught here and only logged, leaving the
                // list as it was.
                try {
                    paihangBangBeana = GsonUtil.gson().fromJson(response, PaihangBangBeana.class);
                    initRankList();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.a(StringEscapeUtils.unescapeJson("requestEntity") + e.getMessage() + e.toString());
                }
            }

            @Override
            public void onError(String exception) {


            }
        });
    }
   DatiPaiHangAdaptyer datiPaiHangAdaptyer,datiPaiHangAdaptyers;
    /**
     * Creates a new list adapter and vertical layout on each call and loads the day list, so
     * paihangBangBeana and its res must be non-null first.
     */
    private void initRankList(){
        datiPaiHangAdaptyer=new DatiPaiHangAdaptyer(PaihangActivity.this,R.layout.item_bangdn);
        recommend_gvs.setLayoutManager(new LinearLayoutManager(this));
        datiPaiHangAdaptyer.setNewData(paihangBangBeana.res.getDay_list());
        recommend_gvs.setAdapter(datiPaiHangAdaptyer);


    }
}
