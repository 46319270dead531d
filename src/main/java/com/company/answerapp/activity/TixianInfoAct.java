/*
 * Lists account log entries page by page from the "user-center/account-log" endpoint, with
 * pull-to-refresh and automatic load-more. mNextRequestPage is the shared cursor: refresh resets
 * it to 1, each successful response advances it in updateData, and load-more requests whatever
 * value it holds. Page 1 replaces the adapter data and toggles the empty-state layout, while later
 * pages are appended. finishRefresh ends whichever refresh-layout spinner is running, on success
 * and on error alike.
 */
package com.company.answerapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellanix.basemodule.BaseActivity;
import com.company.answerapp.R;
import com.company.answerapp.adapter.TixianAdaptyer;
import com.company.answerapp.bean.TixianInfoBean;
import com.company.answerapp.cofig.UrlConstant;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.company.answerapp.utils.GsonUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.HashMap;

public class TixianInfoAct extends BaseActivity {
    /**
     * Sent as page_size in each request, and compared with the returned count to detect the last
     * page.
     */
    private final static int PAGE_SIZE = 10;
    @BindView(R.id.recommend_gv)
    RecyclerView recommendGv;
    @BindView(R.id.noDataCommL)
    LinearLayout noDataCommL;
    @BindView(R.id.commTipsTxt)
    TextView commTipsTxt;

    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout mSwipeRefreshLayout;
    TixianAdaptyer publicAdapter;
    /**
     * Advances only on a successful response, so a failed load-more asks for the same page again.
     */
    private int mNextRequestPage = 1;
    TixianInfoBean listData;
    /**
     * Lock object that serialises calls to updateData.
     */
    Object object = new Object();

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashhistory);
        ButterKnife.bind(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recommendGv.setLayoutManager(manager);
        publicAdapter = new TixianAdaptyer(this, R.layout.item_tixian);
        recommendGv.setAdapter(publicAdapter);
        initRefreshLayout();
        // The first load starts without either spinner running, so finishRefresh then changes
        // nothing.
        getNetData(mNextRequestPage);

    }

    public void getNetData(final int page) {
        HashMap map = new HashMap<>();
        map.put(UrlConstant.PAGE, "" + page);
        map.put("page_size", "" + PAGE_SIZE);
        RequestManager.getInstance().publicPostMap(this, map, "user-center/account-log", new RequestListener<String>() {
            @Override
            public void onComplete(String str) {
                // The parsed bean is kept in listData, and its rows are read through
                // res.getList().
                listData = GsonUtil.getDefaultGson().fromJson(str, TixianInfoBean.class);
                finishRefresh(true);
                // An empty first page shows the empty-state layout; an empty later page leaves the
                // current rows and visibility as they are.
                if (listData.res.getList().size() == 0 && page == 1) {
                    noDataCommL.setVisibility(View.VISIBLE);
                } else if (page == 1) {
                    noDataCommL.setVisibility(View.GONE);
                }
                synchronized (object) {
                    updateData(page == 1, listData);
                }
            }

            @Override
            public void onError(String s) {
                finishRefresh(false);
            }
        });
    }
    /**
     * Each state is checked on its own, so whichever of refresh and load-more is active gets ended
     * with the result.
     */
    private void finishRefresh(boolean isSuccess) {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.finishRefresh(isSuccess);
        }
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isLoading()) {
            mSwipeRefreshLayout.finishLoadMore(isSuccess);
        }
    }

    //刷新
    private void initRefreshLayout() {
        // With auto load-more enabled, onLoadMore fires when the list is scrolled to its end.
        mSwipeRefreshLayout.setEnableAutoLoadMore(true);
        mSwipeRefreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeColors(getResources().getColor(R.color.camera_bg)));
        mSwipeRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mSwipeRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The cursor is reset before the request, so a successful refresh leaves it at 2.
                mNextRequestPage = 1;
                getNetData(mNextRequestPage);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getNetData(mNextRequestPage);

            }
        });
    }

    private void updateData(boolean isFirstPage, TixianInfoBean listData) {
        // The cursor moves on before the rows are applied: page 1 sets it to 2, and the next
        // load-more requests 2 and leaves it at 3.
        mNextRequestPage++;
        int size = 0;
        if (listData != null) {
            size = listData.res.getList().size();
        }
        // A short page is the last one: load-more stops until a refresh brings a full page again.
        mSwipeRefreshLayout.setNoMoreData(size < PAGE_SIZE);
        // Page 1 replaces the rows so a refresh does not duplicate them; for example, 7 rows there
        // is under 10 and also ends load-more.
        if (isFirstPage) {
            publicAdapter.setNewData(listData.res.getList());
        } else {
            publicAdapter.addData(listData.res.getList());
        }
    }
}
