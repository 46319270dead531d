/*
 * Base activity that gives the window an edge-to-edge transparent status bar and lets subclasses
 * install a content view, optionally wrapped in a pull-to-refresh container. It forwards network,
 * upload, download and loading-dialog calls to the BaseApplication instance. onCreate sets up the
 * window, registers the activity with ActivityTaskManager, then calls initView and processLogic in
 * that order, so a subclass builds its view before its logic runs. Refresh and load-more events
 * only adjust default_page and isRefresh for subclasses to read, and the default onSuccess and
 * onFailure close the refresh indicators. A single CountDownTimer is kept and is cancelled in
 * onDestroy, along with removal from the task manager.
 */
package com.wellanix.basemodule;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellanix.basemodule.interfaces.CusOnClickListener;
import com.wellanix.basemodule.utils.ActivityTaskManager;
import com.wellanix.basemodule.utils.SystemUtils;
import com.wellanix.basemodule.utils.ViewUtils;
import com.wellanix.basemodule.view.DialogView;
import com.wellanix.basemodule.view.NavigationBar;
import com.wellanix.basemodule.view.NavigationView;
import com.wellanix.basemodule.view.refresh.RefreshView;
import com.wellanix.basemodule.view.refresh.interfaces.OnLoadMoreListener;
import com.wellanix.basemodule.view.refresh.interfaces.OnRefreshListener;
import com.wellanix.basemodule.view.refresh.interfaces.RefreshLayout;
import com.dravonor.module.net.HttpInfo;
import com.dravonor.module.net.callback.Callback;
import com.dravonor.module.net.callback.ProgressCallback;

import java.util.HashMap;

import okhttp3.MultipartBody;

/**
 * Activity基类
 */
public abstract class BaseActivitys extends AppCompatActivity implements CusOnClickListener, Callback, OnRefreshListener, OnLoadMoreListener {
    public static final String VIDEOINFO = "viedoinfo";
    public static final String CHANNEL_CODE = "channelCode";
    public static final String PROGRESS = "progress";
    public static final String DETAIL_URL = "detailUrl";
    /**
     * Created in onCreate for every instance, before initView runs.
     */
    public NavigationBar navigationBar;
    /**
     * Overwritten by each push call and holds the last transaction begun there.
     */
    protected FragmentTransaction fragmentTransaction;
    protected FragmentManager fragmentManager;
    /**
     * Root view set through setView: either the supplied layout itself or the RefreshView that
     * wraps it. setTitle does nothing while it is null.
     */
    protected View mView;
    /**
     * A new one is created on every setView call, even when refresh is not shown. It is therefore
     * non-null after any setView, but it is attached to the window only when isShowRefresh was
     * true.
     */
    protected RefreshView mRefreshView;
    /**
     * True after a pull-to-refresh and false after a load-more, so result handling can tell
     * whether to replace or append data.
     */
    protected boolean isRefresh;
    // 默认加载第一页
    protected int default_page = 1;
    /**
     * Compared against the size of each returned page in setEnableMore.
     */
    protected int default_page_size = 10;

    /**
     * Called from onCreate only while mView is still null; a subclass installs its layout here
     * through a setView overload.
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Called from onCreate after initView on every creation.
     */
    protected abstract void processLogic(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These window calls make the status bar transparent and let the layout draw behind it;
        // they run before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // Dark status bar icons need API 23, so the light-status-bar flag is only added from
            // there on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                visibility = setStatusBarDarkFont(visibility);
            }
            getWindow().getDecorView().setSystemUiVisibility(visibility);
        }

        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        ActivityTaskManager.getInstance().add(this);
        this.navigationBar = new NavigationBar(this);
        // mView is an instance field, so on a fresh instance it is null and initView runs. The
        // else branch only detaches an existing view from its old parent so that it can be
        // attached again.
        if (mView == null) {
            initView(savedInstanceState);
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        processLogic(savedInstanceState);
    }

    /**
     * Commits at once with commit(), which throws IllegalStateException if it is called after the
     * activity state has been saved.
     */
    protected void addFragment(@IdRes int rsId, Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(rsId, fragment, tag);
        ft.commit();
    }

    /**
     * Both ids are looked up inside mView and must exist there. The back view gets this activity
     * as its click listener, so taps land in onClick(View).
     */
    protected void setTitle(int backRes, String backText, int titleRes, String title) {
        if (mView == null) return;
        mView.findViewById(backRes).setOnClickListener(this);
        ((TextView) mView.findViewById(titleRes)).setText(title);

    }

    /**
     * Returns mRefreshView, which is a fresh RefreshView that is not attached to the window,
     * because refresh is off here.
     */
    protected RefreshView setView(int layoutId, Object object) {
        setView(layoutId, object, false);
        return mRefreshView;
    }

    protected RefreshView setView(int layoutRes, Object object, boolean isShowRefresh) {
        // Inflated without a parent, so the layout's own root layout_ attributes are not applied.
        View view = LayoutInflater.from(this).inflate(layoutRes, null);
        setView(view, object, isShowRefresh);
        return mRefreshView;
    }

    protected RefreshView setView(View view, Object object) {
        setView(view, object, false);
        return mRefreshView;
    }

    /**
     * With isShowRefresh, the view is nested in a new RefreshView whose refresh and load-more
     * events come back to onRefresh and onLoadMore here; otherwise the view is used directly. The
     * chosen root becomes the content view.
     */
    protected void setView(View view, Object object, boolean isShowRefresh) {
        mRefreshView = new RefreshView(this);
        if (isShowRefresh) {
            mRefreshView.setOnRefreshListener(this);
            mRefreshView.setOnLoadMoreListener(this);
            mRefreshView.addView(view);
            mView = mRefreshView;
        } else {
            mView = view;
        }
        setContentView(mView);
        // Injection runs after setContentView, against whichever root was chosen.
        ViewUtils.inject(object, mView);
        SystemUtils.setNoStatusBarFullMode(this, false);
    }

    /**
     * 设置加载更多的状态
     *
     * @param dataSize 数据的个数
     */
    public void setEnableMore(int dataSize) {
        if (mRefreshView == null) return;
        // A page shorter than the page size means the last page was reached. With a page size of
        // 10, a dataSize of 7 sets no-more-data to true, while 10 keeps loading more enabled.
        mRefreshView.setNoMoreData(default_page_size > dataSize);
    }

    public int getResColor(int colorRes) {
        return getResources().getColor(colorRes);
    }

    public String[] getResArrStr(int arrayRes) {
        return getResources().getStringArray(arrayRes);
    }

    /**
     * Empty default, so subclasses override only the click form they use; the back view from
     * setTitle routes here.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onClick(View v, Bundle b) {

    }

    /**
     * fragment压栈，无参数
     *
     * @param fragment
     */
    public void push(Fragment fragment) {
        push(fragment, null);
    }

    /**
     * 压栈
     *
     * @param fragment
     * @param data
     */
    public void push(Fragment fragment, Bundle data) {
        // Passing null clears any earlier arguments. The fragment then replaces whatever is in the
        // NavigationView.main container, and it is not added to the back stack.
        fragment.setArguments(data);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(NavigationView.main, fragment);
        fragmentTransaction.commit();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////   网络加载模块，请不要轻易改动   ///////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 默认请求回调，需要重写{@link Callback#onSuccess(HttpInfo info)}、
     * {@link Callback#onFailure(HttpInfo info)}方法
     *
     * @param action 请求action
     * @param params 请求参数
     */
    public void request(String action, HashMap<String, String> params) {
        // Every shortcut overload uses type 1 and cache type 3, and type 1 makes the application
        // send a POST. With this activity as the callback, the onSuccess and onFailure below close
        // the refresh indicators unless a subclass overrides them.
        request(action, 1, 3, params, null, this, null, false);
    }

    public void request(String action, HashMap<String, String> params, Class modelClass) {
        request(action, 1, 3, params, modelClass, this, null, false);
    }

    public void request(String action, HashMap<String, String> params, boolean loading) {
        request(action, 1, 3, params, null, this, null, loading);
    }

    public void request(String action, HashMap<String, String> params, Class modelClass, boolean loading) {
        request(action, 1, 3, params, modelClass, this, null, loading);
    }

    public void request(String action, HashMap<String, String> params, Object tag) {
        request(action, 1, 3, params, null, this, tag, false);
    }

    public void request(String action, HashMap<String, String> params, Class modelClass, Object tag) {
        request(action, 1, 3, params, modelClass, this, tag, false);
    }

    public void request(String action, HashMap<String, String> params, Object tag, boolean loading) {
        request(action, 1, 3, params, null, this, tag, loading);
    }

    public void request(String action, HashMap<String, String> params, Class modelClass, Object tag, boolean loading) {
        request(action, 1, 3, params, modelClass, this, tag, loading);
    }


    /**
     * 需要自定义回调
     *
     * @param action   请求action
     * @param params   请求参数
     * @param callback 回调接口
     */
    public void request(String action, HashMap<String, String> params, Callback callback) {
        // A custom callback takes the place of this activity as receiver, so cancelRefresh is not
        // called automatically; the refresh must be finished through the callback or through
        // cancelLoading.
        request(action, 1, 3, params, null, callback, null, false);

    }

    public void request(String action, HashMap<String, String> params, Class modelClass, Callback callback) {
        request(action, 1, 3, params, modelClass, callback, null, false);

    }

    public void request(String action, HashMap<String, String> params, Callback callback, boolean loading) {
        request(action, 1, 3, params, null, callback, null, loading);

    }

    public void request(String action, HashMap<String, String> params, Class modelClass, Callback callback, boolean loading) {
        request(action, 1, 3, params, modelClass, callback, null, loading);

    }


    public void request(String action, HashMap<String, String> params, Callback callback, Object tag) {
        request(action, 1, 3, params, null, callback, tag, false);

    }


    public void request(String action, HashMap<String, String> params, Class modelClass, Callback callback, Object tag) {
        request(action, 1, 3, params, modelClass, callback, tag, false);

    }


    public void request(String action, HashMap<String, String> params, Callback callback, Object tag, boolean loading) {
        request(action, 1, 3, params, null, callback, tag, loading);

    }


    public void request(String action, HashMap<String, String> params, Class modelClass, Callback callback, Object tag, boolean loading) {
        request(action, 1, 3, params, modelClass, callback, tag, loading);

    }


    /**
     * 需要传入请求type
     *
     * @param action   请求action
     * @param type     请求
     * @param params   请求参数
     * @param callback 回调接口
     */
    public void request(String action, int type, HashMap<String, String> params, Class modelClass, Callback callback, Object tag, boolean loading) {
        // Same as the full overload, with the cache type fixed at 3.
        request(action, type, 3, params, modelClass, callback, tag, loading);

    }

    /**
     * Does the same as the request overload above, under a different name.
     */
    public void requests(String action, int type, HashMap<String, String> params, Class modelClass, Callback callback, Object tag, boolean loading) {
        request(action, type, 3, params, modelClass, callback, tag, loading);

    }

    /**
     * 请求服务器，手写缓存请求,注意方法
     *
     * @param action    请求action
     * @param type      请求type
     * @param cacheType
     * @param params    请求参数
     * @param callback  回调接口
     */
    public void request(String action, int type, int cacheType, HashMap<String, String> params, Class modelClass, Callback callback, Object tag, boolean loading) {
        ((BaseApplication) getApplication()).request(this, action, type, cacheType, params, modelClass, callback, tag, loading);
    }


    /**
     * Always uses cache type 3; BaseApplication.upFile posts the multipart body whatever type is
     * passed.
     */
    public void upFile(String action, int type, MultipartBody multipartBody, Class modelClass, Callback callback, Object tag, boolean loading) {
        ((BaseApplication) getApplication()).upFile(this, action, type, 3, multipartBody, modelClass, callback, tag, loading);
    }

    /**
     * Runs without a loading dialog or response check, so progress and completion reach only
     * progressCallback.
     */
    public void download(String action, String addr, ProgressCallback progressCallback, Object tag) {
        ((BaseApplication) getApplication()).download(action, addr, progressCallback, tag);
    }


    /**
     * The application keeps one dialog at a time, so opening one here closes any dialog opened
     * from another activity.
     */
    public DialogView loading(String content) {
        return ((BaseApplication) getApplication()).loading(this, content);
    }

    public DialogView loading(int layout) {
        return ((BaseApplication) getApplication()).loading(this, layout);
    }

    public DialogView loading(int layout, DialogView.DialogViewListener listener) {
        return ((BaseApplication) getApplication()).loading(this, layout, listener);
    }

    /**
     * Finishes both the refresh and load-more animations, then closes the shared loading dialog.
     */
    public void cancelLoading() {
        if (mRefreshView != null) {
            mRefreshView.finishRefresh();
            mRefreshView.finishLoadMore();
        }
        ((BaseApplication) getApplication()).cancelLoading();
    }

    @Override
    public void onSuccess(HttpInfo info) {
        // By the time these run, BaseApplication has already closed the loading dialog, so the
        // default handling only stops the refresh indicators.
        cancelRefresh();
    }

    @Override
    public void onFailure(HttpInfo info) {
        cancelRefresh();
    }

    private void cancelRefresh() {
        if (mRefreshView != null) {
            mRefreshView.finishRefresh();
            mRefreshView.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Going back to page 1 and clearing the no-more-data flag lets a full reload page forward
        // again.
        isRefresh = true;
        default_page = 1;
        if (mRefreshView != null) {
            mRefreshView.setNoMoreData(false);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        // Only advances the page counter; the request for that page is left to subclasses.
        default_page += 1;
    }

    protected void scrollTxt(TextView tv_scroll, String scroll) {
        // A null or empty string is shown as empty text.
        tv_scroll.setText(TextUtils.isEmpty(scroll) ? "" : scroll);
        tv_scroll.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tv_scroll.setSingleLine(true);
        // Marquee scrolling only runs on a single-line view that is selected and focusable, so
        // these flags are set together.
        tv_scroll.setSelected(true);
        tv_scroll.setFocusable(true);
        tv_scroll.setFocusableInTouchMode(true);
    }

    /**
     * At most one countdown exists per activity, because starting a new one cancels the previous
     * one.
     */
    private CountDownTimer countDownTimer;

    /**
     * 以秒为单位的倒计时，使用后请在onDestory里面调用{@link #cancelTime()}
     *
     * @param time     总时间
     * @param listener 倒计时完成回调
     */
    public void countDown(long time, CountDownListener listener) {
        // Converts seconds to milliseconds with one-second ticks; for example, a time of 60 gives
        // a 60000 ms timer that ticks every 1000 ms.
        countDown(time * 1000, 1000, listener);
    }

    protected void countDown(long time, long unit, CountDownListener listener) {
        // The running timer is cancelled first, so two timers never report to listeners at the
        // same time.
        cancelTime();
        // The anonymous timer captures listener and calls it on every tick, so it must be
        // non-null.
        countDownTimer = new CountDownTimer(time, unit) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        };
        countDownTimer.start();
    }

    /**
     * Setting the field to null makes repeated calls, including the one from onDestroy, do
     * nothing.
     */
    protected void cancelTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public interface CountDownListener {

        void onTick(long millisUntilFinished);

        void onFinish();
    }


    @Override
    protected void onDestroy() {
        // Stops any running countdown so it cannot call back into a destroyed activity, then
        // removes the entry added in onCreate.
        cancelTime();
        ActivityTaskManager.getInstance().remove(this);
        super.onDestroy();
    }

    /**
     * The default ignores large and simply finishes the activity.
     */
    protected void postVideoEvent(boolean large) {
        finish();
    }

    // 状态栏黑字
    private int setStatusBarDarkFont(int flag) {
        // Adds the light-status-bar flag, which draws dark icons over the transparent bar.
        return flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }


}
