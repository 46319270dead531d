/*
 * Base activity that sets up the status bar, registers itself with ActivityTaskManager and builds
 * its content view, optionally wrapped in a pull-to-refresh RefreshView. It also sends network,
 * upload, download and loading-dialog calls on to the application object. onCreate configures the
 * window, calls initView only when no view exists yet, then calls processLogic. Subclasses are
 * expected to call setView from initView, which fills mView and mRefreshView. Paging state
 * (default_page, isRefresh) is changed by onRefresh and onLoadMore, and the HTTP callbacks stop
 * the refresh animations. Static helpers change status-bar colour and icon mode through window
 * flags, or through reflection on vendor-specific window fields.
 */
package com.wellanix.basemodule;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellanix.basemodule.interfaces.CusOnClickListener;
import com.wellanix.basemodule.utils.ActivityTaskManager;
import com.wellanix.basemodule.utils.StatusBarUtils;
import com.wellanix.basemodule.utils.SystemBarTintManager;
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

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import okhttp3.MultipartBody;

/**
 * 所有Activity基类
 *
 */
public abstract class BaseActivity extends AppCompatActivity implements CusOnClickListener,Callback,OnRefreshListener,OnLoadMoreListener {
    public static final String CHANNEL_CODE = "channelCode";
    public static final String DETAIL_URL = "detailUrl";
    public static final String VIDEOINFO = "viedoinfo";
    public static final String PROGRESS = "progress";
    protected RefreshView mRefreshView;
    protected View mView;
    protected FragmentManager fragmentManager;
    protected FragmentTransaction fragmentTransaction;
    /**
     * default_page starts at 1, goes back to 1 on refresh and goes up by one on each load-more.
     * default_page_size is the full-page size that setEnableMore compares against.
     */
    protected int default_page = 1, default_page_size = 10;
    /**
     * True after a pull-to-refresh and false after a load-more, so subclass code can tell whether
     * to replace or append the next page of results.
     */
    protected boolean isRefresh;
    /**
     * Holds at most one running timer, because countDown cancels the old one before it creates a
     * new one.
     */
    private CountDownTimer countDownTimer;
    public NavigationBar navigationBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window flags are set before super.onCreate. Clearing the translucent flag and enabling
        // system-bar background drawing is what lets setStatusBarColor take effect on 5.0+. On
        // 6.0+ setStatusBarDarkFont adds the light-status-bar flag to the layout flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 5.0及以上
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.GRAY);
            int vis = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? setStatusBarDarkFont(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                    : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(vis);
        }
        // Runs on every version and replaces the visibility set at 74. The flags in force
        // afterwards are light status bar plus layout fullscreen, without layout stable.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);


        StatusBarUtils.statusBarTintColor(this,
                ContextCompat.getColor(this, R.color.font_gray));
        // On 5.0+ setStatusBarColor sets the bar to transparent and ignores the resource,
        // overriding the gray set at 71. Only 4.4 uses the resource colour.
        setStatusBarColor(this, R.color.font_gray);
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        // Every activity registers here and is removed again in onDestroy, so the manager's list
        // matches the live activities.
        ActivityTaskManager.getInstance().add(BaseActivity.this);
        navigationBar = new NavigationBar(this);
        // Fields start out null, so the first creation always runs initView. If mView is already
        // set, it is detached from its old parent so that it can be added to a new content view
        // without an already-has-parent error.
        if (mView == null) {
            initView(savedInstanceState);
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // processLogic runs after initView, so any views bound during setView already exist.
        processLogic(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The light-mode setup runs after initView. This matters because addTranslucentView
        // inspects the children of the content frame that setContentView filled.
        setStatusBarColor(this, R.color.font_grey);
        StatusBarLightMode(this);
    }
    protected abstract void initView(Bundle savedInstanceState);
    protected abstract void processLogic(Bundle savedInstanceState);
    @Override
    public void onClick(View v) {
    }
    @Override
    public void onClick(View v, Bundle bundle) {
    }
    /**
     * 添加fragment的方法
     *
     */
    protected void addFragment(int viewId, Fragment fragment, String tag) {
        // The fragment is committed without a back-stack entry. The commit is applied
        // asynchronously by the FragmentManager.
        FragmentManager fm = getSupportFragmentManager();
        //开启事务
        FragmentTransaction ft = fm.beginTransaction();
        //添加一个FragmentTransaction的实例
        ft.add(viewId, fragment, tag);
        ft.commit();
    }
    /**
     * 设置顶部title
     *
     */
    protected void setTitle(int topViewId, String backText,
                            int topTitleId, String title) {
        // Does nothing until setView has assigned mView. Clicks on the top view go to this
        // activity's onClick(View), which subclasses override.
        if (mView == null) return;
        mView.findViewById(topViewId).setOnClickListener(this);
        ((TextView) mView.findViewById(topTitleId)).setText(title);
    }
    /**
     * 设置view
     *
     */
    protected RefreshView setView(int layoutId, Object obj) {
        // Every setView overload ends in setView(View, Object, boolean). The returned RefreshView
        // is created even when refresh is off, so it is never null after the call.
        setView(layoutId, obj, false);
        return mRefreshView;
    }
    /**
     * 设置view
     *
     */
    protected RefreshView setView(int layoutId, Object obj, boolean isShowRefresh) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // The layout is inflated with no parent, and the result is then wrapped or used directly
        // as the content view.
        setView(layoutInflater.inflate(layoutId, null), obj, isShowRefresh);
        return mRefreshView;
    }
    /**
     * 设置view
     *
     */
    protected RefreshView setView(View view, Object obj) {
        setView(view, obj, false);
        return mRefreshView;
    }
    /**
     * 设置view
     *
     */
    protected void setView(View view, Object obj, boolean isShowRefresh) {
        // A new RefreshView replaces any earlier one on each call. It hosts the content only when
        // isShowRefresh is true; otherwise it stays detached. Because it is still non-null,
        // setEnableMore and cancelLoading call methods on it either way.
        mRefreshView = new RefreshView(this);
        if (isShowRefresh) {
            mRefreshView.setOnRefreshListener(this);
            mRefreshView.setOnLoadMoreListener(this);
            mRefreshView.addView(view);
            mView = mRefreshView;
        } else {
            mView = view;
        }
        // The content view is set before ViewUtils.inject receives obj and mView, so injection
        // works against the attached hierarchy.
        setContentView(mView);
        ViewUtils.inject(obj, mView);
        SystemUtils.setNoStatusBarFullMode(this, false);
    }
    public void setEnableMore(int dataSize) {
        // mRefreshView is null until setView has run, so calls made earlier are ignored.
        if (mRefreshView == null) {
            return;
        }
        // Loading more is turned off once a page returns fewer items than a full page. With a page
        // size of 10, dataSize 8 gives no more data, while 10 keeps loading enabled.
        mRefreshView.setNoMoreData(default_page_size > dataSize);
    }
    public int getResColor(int resid) {
        return getResources().getColor(resid);
    }
    public String[] getResArrStr(int resid) {
        return getResources().getStringArray(resid);
    }
    public void push(Fragment fragment) {
        push(fragment, null);
    }
    /**
     * The arguments are attached before the transaction. The fragment replaces whatever is in the
     * NavigationView.main container, with no back-stack entry, so the back button does not return
     * to the previous fragment.
     */
    public void push(Fragment fragment, Bundle data) {
        fragment.setArguments(data);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(NavigationView.main, fragment);
        fragmentTransaction.commit();
    }
    public void request(String url, HashMap<String, String> params) {
        // The short overloads all default to method 1 and cache type 3, and use this activity as
        // the callback unless one is passed in.
        request(url, 1, 3, params, null, this, null, false);
    }
    public void request(String url, HashMap<String, String> params, Class modelClass) {
        request(url, 1, 3, params, modelClass, this, null, false);
    }
    public void request(String url, HashMap<String, String> params, boolean loading) {
        request(url, 1, 3, params, null, this, null, loading);
    }
    public void request(String url, HashMap<String, String> params, Class modelClass, boolean loading) {
        request(url, 1, 3, params, modelClass, this, null, loading);
    }
    public void request(String url, HashMap<String, String> params, Object tag) {
        request(url, 1, 3, params, null, this, tag, false);
    }
    public void request(String url, HashMap<String, String> params, Class modelClass, Object tag) {
        request(url, 1, 3, params, modelClass, this, tag, false);
    }
    public void request(String url, HashMap<String, String> params, Object tag, boolean loading) {
        request(url, 1, 3, params, null, this, tag, loading);
    }
    public void request(String url, HashMap<String, String> params, Class modelClass, Object tag, boolean loading) {
        request(url, 1, 3, params, modelClass, this, tag, loading);
    }
    public void request(String url, HashMap<String, String> params, Callback callback) {
        request(url, 1, 3, params, null, callback, null, false);
    }
    public void request(String url, HashMap<String, String> params, Class modelClass, Callback callback) {
        request(url, 1, 3, params, modelClass, callback, null, false);
    }
    public void request(String url, HashMap<String, String> params, Callback callback, boolean loading) {
        request(url, 1, 3, params, null, callback, null, loading);
    }
    public void request(String url, HashMap<String, String> params, Class modelClass, Callback callback, boolean loading) {
        request(url, 1, 3, params, modelClass, callback, null, loading);
    }
    public void request(String url, HashMap<String, String> params, Callback callback, Object tag) {
        request(url, 1, 3, params, null, callback, tag, false);
    }
    public void request(String url, HashMap<String, String> params, Class modelClass, Callback callback, Object tag) {
        request(url, 1, 3, params, modelClass, callback, tag, false);
    }
    public void request(String url, HashMap<String, String> params, Callback callback, Object tag, boolean loading) {
        request(url, 1, 3, params, null, callback, tag, loading);
    }
    public void request(String url, HashMap<String, String> params, Class modelClass, Callback callback, Object tag, boolean loading) {
        request(url, 1, 3, params, modelClass, callback, tag, loading);
    }
    /**
     * Lets the caller choose the method while keeping cache type 3.
     */
    public void request(String url, int method, HashMap<String, String> params, Class modelClass, Callback callback, Object tag, boolean loading) {
        request(url, method, 3, params, modelClass, callback, tag, loading);
    }
    /**
     * Behaves the same as the seven-argument request overload.
     */
    public void requests(String url, int method, HashMap<String, String> params, Class modelClass, Callback callback, Object tag, boolean loading) {
        request(url, method, 3, params, modelClass, callback, tag, loading);
    }
    /**
     * Every request overload ends here. getApplication() must be a BaseApplication, or this cast
     * throws ClassCastException. The same holds for upFile, download and the loading methods.
     */
    public void request(String url, int method, int cacheType, HashMap<String, String> params, Class modelClass, Callback callback, Object tag, boolean loading) {
        ((BaseApplication) getApplication()).request(this, url, method, cacheType, params, modelClass, callback, tag, loading);
    }
    /**
     * Uploads always use cache type 3. The multipart body is passed through unchanged.
     */
    public void upFile(String url, int method, MultipartBody multipartBody, Class modelClass, Callback callback, Object tag, boolean loading) {
        ((BaseApplication) getApplication()).upFile(this, url, method, 3, multipartBody, modelClass, callback, tag, loading);
    }
    /**
     * Unlike request and upFile, the activity itself is not passed along.
     */
    public void download(String url, String path, ProgressCallback progressCallback, Object tag) {
        ((BaseApplication) getApplication()).download(url, path, progressCallback, tag);
    }
    /**
     * The dialog is created by the application with this activity as its context. cancelLoading
     * dismisses it through the application.
     */
    public DialogView loading(String message) {
        return ((BaseApplication) getApplication()).loading(this, message);
    }
    public DialogView loading(int layout) {
        return ((BaseApplication) getApplication()).loading(this, layout);
    }
    public DialogView loading(int layout, DialogView.DialogViewListener dialogViewListener) {
        return ((BaseApplication) getApplication()).loading(this, layout, dialogViewListener);
    }
    /**
     * Stops both refresh and load-more animations before dismissing the dialog, so one call ends
     * every loading indicator.
     */
    public void cancelLoading() {
        if (mRefreshView != null) {
            mRefreshView.finishRefresh();
            mRefreshView.finishLoadMore();
        }
        ((BaseApplication) getApplication()).cancelLoading();
    }
    /**
     * The default success and failure handlers only stop the refresh animations. A subclass
     * override that skips super leaves the spinner running.
     */
    @Override
    public void onSuccess(HttpInfo info) {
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
    /**
     * The page is advanced before any subclass fetch: for example, from page 1 to page 2 on the
     * first load-more. Overrides must call super for the page to advance.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isRefresh = false;
        default_page++;
    }
    /**
     * Resets to page 1 and clears the no-more-data state set by setEnableMore, so load-more works
     * again after an earlier short page.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefresh = true;
        default_page = 1;
        if (mRefreshView != null) {
            mRefreshView.setNoMoreData(false);
        }
    }
    /**
     * A marquee only scrolls when the view is single-line, selected and focusable, so all four
     * settings are applied together. A null or empty txt is shown as an empty string.
     */
    protected void scrollTxt(TextView textview, String txt) {
        textview.setText(TextUtils.isEmpty(txt) ? "" : txt);
        textview.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textview.setSingleLine(true);
        textview.setSelected(true);
        textview.setFocusable(true);
        textview.setFocusableInTouchMode(true);
    }
    /**
     * Receives the timer callbacks that countDown forwards on the main thread.
     */
    public interface CountDownListener {
        public void onTick(long millisUntilFinished);
        public void onFinish();
    }
    /**
     * Converts whole seconds to milliseconds and ticks every second. For example, 60 runs for
     * 60000 ms with about 60 onTick calls before onFinish.
     */
    public void countDown(long time, CountDownListener listener) {
        countDown(time * 1000, 1000, listener);
    }
    protected void countDown(long millisInFuture, long countDownInterval, final CountDownListener listener) {
        // Any previous timer is cancelled first, so two countdowns never report to listeners at
        // the same time.
        cancelTime();
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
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
     * The refresh argument is ignored; the activity is simply finished.
     */
    protected void postVideoEvent(boolean refresh) {
        finish();
    }
    protected void cancelTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The timer is cancelled so that no tick reaches a destroyed activity, and the activity is
     * removed from the task manager before the framework teardown.
     */
    @Override
    protected void onDestroy() {
        cancelTime();
        ActivityTaskManager.getInstance().remove(BaseActivity.this);
        super.onDestroy();
    }

    /** 设置Activity状态栏颜色. */
    public static void setStatusBarColor(Activity p_Activity, int p_ResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            p_Activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setTranslucentStatus(p_Activity);
                SystemBarTintManager tintManager = new SystemBarTintManager(p_Activity);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintColor(ContextCompat.getColor(p_Activity, p_ResId));
            }
        }
    }
    /**
     * On 5.0+ the layout is extended under an explicitly gray status bar. On 4.4 the translucent
     * flag lets content draw under the bar, which StatusBarUtils then tints gray.
     */
    public static void setTranslucentStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN //根布局尽可能向外扩展
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.GRAY);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //这样状态栏会直接覆盖在activity上
            StatusBarUtils.statusBarTintColor(activity, Color.GRAY);
        }
    }
    /**
     * 设置状态栏浅色模式，返回所用方式：0 不支持，1 MIUI，2 Flyme，3 Android 6.0+，4 其他
     */
    public static int StatusBarLightMode(Activity activity) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (MIUISetStatusBarLightMode(activity.getWindow(), true)) {
                result = 1;//0x01
            } else if (FlymeSetStatusBarLightMode(activity.getWindow(), true)) {
                result = 2;//0x02
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                result = 3;//0x03
                // An alpha of 0xFF (255) makes the colour applied by addTranslucentView fully
                // opaque.
                setTranslucentForCoordinatorLayout(activity, 0xFF);
            } else {
                result = 4;//0x04
                setTranslucentForCoordinatorLayout(activity, 0xFF);
            }
        }
        return result;
    }
    public static void setTranslucentForCoordinatorLayout(Activity activity, int statusBarAlpha) {
        // Both steps need the 4.4 translucent-status support, so earlier versions return
        // immediately.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;
        transparentStatusBar(activity);
        addTranslucentView(activity, statusBarAlpha);
    }
    /**
     * On 5.0+ the bar is made transparent through the colour API. On 4.4 only the translucent flag
     * is available.
     */
    private static void transparentStatusBar(Activity p_Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            p_Activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            p_Activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            p_Activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            p_Activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    /**
     * Only recolours an existing second child of the content frame to black at the given alpha; it
     * creates no view. With a single child, nothing happens.
     */
    private static void addTranslucentView(Activity activity, int statusBarAlpha) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        if (contentView.getChildCount() > 1) {
            contentView.getChildAt(1).setBackgroundColor(Color.argb(statusBarAlpha, 0, 0, 0));
        }
    }

    /**
     * Reads the platform's status_bar_height dimension resource and returns it in pixels.
     */
    private static int getStatusBarHeight(Context context) {
        //获取状态栏高度的资源id
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }
    /**
     * Looks up a vendor-specific LayoutParams class and flag constant by reflection. On devices
     * without them, Class.forName or getField throws, the exception is swallowed, and false is
     * returned so the caller tries the next route. When dark is true, the flag is passed as both
     * value and mask, which sets it. When dark is false, value 0 with the same mask clears it.
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;

        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }
    /**
     * Reads a private static flag bit and a private int field of WindowManager.LayoutParams, sets
     * or clears that bit, and writes the attributes back. Other bits are kept: OR-ing sets only
     * the flag, and AND-ing with its complement clears only the flag. Any reflection failure gives
     * false.
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // getInt(null) works here because the flag field is read as a static constant.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The change only takes effect once the modified attributes are passed back to the
                // window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }
    /**
     * Adds the light-status-bar bit, which gives dark icons on a light bar, to the layout flags
     * passed in.
     */
    private int setStatusBarDarkFont(int visibility) {
        return visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }
}
