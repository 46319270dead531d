/*
 * Application base that turns the HTTP library into one request pipeline for all activities. A
 * request optionally shows a loading dialog, prefixes actions that contain addr, attaches an
 * Authorization header from token, and sends a GET for type 2 or a POST otherwise. Replies are
 * parsed as BaseData: a msg of "1" goes to newGlobalError, and everything else, including bodies
 * that fail to parse, reaches callback.onSuccess. Failures close the dialog, show a shortened
 * toast and call callback.onFailure. Only one DialogUtils is held at a time, shared by every
 * caller, and onTerminate removes the crash handler and network listener that onCreate installed.
 */
package com.wellanix.basemodule;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.wellanix.basemodule.net.state.NetInfo;
import com.wellanix.basemodule.net.state.NetworkStateListener;
import com.wellanix.basemodule.net.state.NetworkStateReceiver;
import com.wellanix.basemodule.utils.DialogUtils;
import com.wellanix.basemodule.utils.ErrorLog;
import com.wellanix.basemodule.utils.LogUtils;
import com.wellanix.basemodule.utils.ToastUtil;
import com.wellanix.basemodule.view.DialogView;
import com.dravonor.module.net.HttpInfo;
import com.dravonor.module.net.OkHttpUtil;
import com.dravonor.module.net.OkHttpUtilInterface;
import com.dravonor.module.net.callback.Callback;
import com.dravonor.module.net.callback.ProgressCallback;
import com.dravonor.module.net.interceptor.ParamInterceptor;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MultipartBody;

public abstract class BaseApplication extends MultiDexApplication implements ErrorLog.ExeceptionHandler {
    /**
     * Sent as the Authorization header on every request and upload; when it is null or empty, no
     * header is added.
     */
    public String token;
    /**
     * The single active loading dialog, replaced by each loading call and cleared by
     * cancelLoading.
     */
    protected DialogUtils mDialogUtils;
    /**
     * Kept so onTerminate can remove exactly this listener.
     */
    private NetworkStateListener networkStateListener;
    public static String word;

    /**
     * The receiver is registered before the listener is added; the listener only logs state
     * changes.
     */
    private void initNetworkStateListener() {
        NetworkStateReceiver.registerNetworkStateReceiver(this);
        networkStateListener = new NetworkStateListener() {
            @Override
            public void onNetworkState(boolean isNetworkAvailable, NetInfo netInfo) {
                LogUtils.e("isNetworkAvailable:", isNetworkAvailable, " | netInfo:", netInfo);
            }
        };
        NetworkStateReceiver.addNetworkStateListener(networkStateListener);
    }

    @Override
    public void handlerException(final Thread thread, final Throwable throwable) {
        // The logging is posted to the main looper, so it runs after the current main-thread work.
        // If logging itself throws, the catch still prints the original stack trace.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    throwable.printStackTrace();
                    LogUtils.e("exception~thread:", thread, " | throwable:", throwable);
                } catch (Throwable t) {
                    throwable.printStackTrace();

                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Passing this to install routes exceptions to handlerException above.
        ErrorLog.install(this);
        initNetworkStateListener();
    }


    @Override
    public void onTerminate() {
        // The listener is non-null only if initNetworkStateListener ran, so the receiver is
        // unregistered only after it was registered.
        if (networkStateListener != null) {
            NetworkStateReceiver.removeNetworkStateListener(networkStateListener);
            NetworkStateReceiver.unRegisterNetworkStateReceiver(this);
        }
        ErrorLog.uninstall();
        super.onTerminate();
    }

    /**
     * 封装全局的异常
     */
    public abstract void newGlobalError(Context context, BaseData baseData);

    /**
     * 此方法主要是获取头的信息在这里获取
     * 头的信息主要是用户登录之后拿到的token
     */
    public HashMap<String, String> getHeader(String token) {
        // Returns a new map on each call; an empty token gives an empty map, so no Authorization
        // header is sent.
        HashMap<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", token);
        }
        return headers;
    }

    /**
     * 对网络请求的封装，
     * 用户判断是否有loading
     * 判断是否返回是否异常
     *
     * @param context  上下文对象
     * @param action   请求action
     * @param type     请求
     * @param cacheType 网络缓存类型
     * @param params   请求参数
     * @param callback 回调接口
     */
    public BaseApplication request(final Context context, String action, int type, int cacheType, HashMap<String, String> params, Class modelClass, final Callback callback, Object tag, final boolean loading) {
        // The dialog is shown before the request is sent, and it is closed in both response and
        // onFailure.
        if (loading) {
            loading(context, R.layout.default_loading);
        }
        String frontEndAddr;
        // Any action that contains "addr" gets a fixed server prefix; any other action is used as
        // the full URL.
        if (action.contains("addr")) {
            frontEndAddr = "https://10.20.9.164:8886/app/server/";
        } else {
            frontEndAddr = "";
        }
        HttpInfo.Builder builder = HttpInfo.Builder()
                .setAction(frontEndAddr + action)
                .addParams(params)
                .setClass(modelClass);
        builder.addHeads(getHeader(token));
        HttpInfo info = builder.build();
        // A new OkHttpUtilInterface is built for each request from cacheType and tag.
        OkHttpUtilInterface ohi = OkHttpUtil.Builder().setCacheType(cacheType)
                .addExceptionInterceptor(ParamInterceptor.ExceptionInterceptor).build(tag);
        // Only type 2 sends a GET with the URL logged; every other value, including the default 1,
        // sends a POST with params.
        if (type == 2) {
            LogUtils.e("get");
            Log.i("----------", info.getUrl());
            ohi.doGetAsync(info, new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    response(context, info, callback);
                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    cancelLoading();
                    String string = info.getRetDetail();
                    // Messages longer than 12 characters are cut to their first 12: a 20-character
                    // detail shows only characters 0 to 11. Null or short text is passed through
                    // unchanged.
                    ToastUtil.show(getBaseContext(), (!TextUtils.isEmpty(string) && string.length() > 12) ?
                            string.substring(0, 12) : string);
                    // The caller's onFailure runs after the dialog is closed and the toast is
                    // shown, so callback must be non-null.
                    callback.onFailure(info);

                }
            });
        } else {
            Log.i("----------", info.getUrl() + info.getParams());
            ohi.doPostAsync(info, new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    response(context, info, callback);
                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    cancelLoading();
                    String string = info.getRetDetail();
                    ToastUtil.show(getBaseContext(), (!TextUtils.isEmpty(string) && string.length() > 12) ?
                            string.substring(0, 12) : string);
                    callback.onFailure(info);
                }
            });
        }
        return this;
    }

    /**
     * response拿到请求回来的值
     * 根据返回的data 判断是否正常
     *
     * @param context  上下文对象
     * @param info     HttpInfo
     * @param callback 回调接口
     * @throws IOException json转化异常
     */
    private void response(Context context, HttpInfo info, Callback callback) throws IOException {
        // The dialog is closed before parsing, so it goes away on every success path.
        cancelLoading();
        // Records whether the caller's onSuccess has already run, so an exception thrown from
        // inside it does not lead to a second call from the catch block.
        boolean delivered = false;
        try {
            BaseData data = info.getRetDetail(BaseData.class);
            // A msg value (mapped to info) of "1" sends the result to newGlobalError, and the
            // caller's callback is never called. If parsing fails or msg is missing, the exception
            // lands in the catch and the caller still gets onSuccess with the raw info.
            if (data.info.equals("1")) {
                newGlobalError(context, data);
            } else {
                delivered = true;
                callback.onSuccess(info);
            }
        } catch (Exception e) {
            LogUtils.e(e);
            if (!delivered) {
                callback.onSuccess(info);
            }
        }
    }

    /**
     * @param action   请求地址
     * @param addr     文件储存路径
     * @param callback 回调监听
     */
    public void download(String action, String addr, ProgressCallback callback, Object tag) {
        // Downloads to addr with a 60-second read timeout; no loading dialog and no BaseData check
        // are applied.
        HttpInfo info = HttpInfo.Builder()
                .addDownloadFile(action, addr, callback)
                .build();
        OkHttpUtilInterface ohi = OkHttpUtil.Builder()
                .setReadTimeout(60)
                .build(tag);
        ohi.doDownloadFileAsync(info);
    }

    /**
     * @param context       上下文对象
     * @param message       加载的内容展示
     */
    public DialogView loading(Context context, String message) {
        // Any dialog already open is closed first, so at most one loading dialog exists across the
        // app.
        cancelLoading();
        mDialogUtils = new DialogUtils(context);
        return mDialogUtils.loading(message);
    }

    public DialogView loading(Context context, int layout) {
        cancelLoading();
        mDialogUtils = new DialogUtils(context);
        return mDialogUtils.loading(layout);
    }

    public DialogView loading(Context context, final int layout, final DialogView.DialogViewListener listener) {
        cancelLoading();
        mDialogUtils = new DialogUtils(context);
        return mDialogUtils.loading(layout, listener);
    }

    /**
     * 取消loading
     */
    public void cancelLoading() {
        // Setting the field to null after cancelling makes later calls do nothing until a new
        // dialog is opened.
        if (mDialogUtils != null) {
            mDialogUtils.cancelLoading();
            mDialogUtils = null;
        }
    }

    /**
     * Runs the same pipeline as request, but always posts the multipart body whatever type is
     * passed; cacheType and tag configure the client as in request.
     */
    public BaseApplication upFile(final Context context, String action, int type, int cacheType, MultipartBody multipartBody, Class modelClass, final Callback callback, Object tag, final boolean loading) {
        if (loading) {
            loading(context, R.layout.default_loading);
        }
        String frontEndAddr;
        if (action.contains("addr")) {
            frontEndAddr = "https://10.20.9.164:8886/app/server/";
        } else {
            frontEndAddr = "";
        }
        HttpInfo.Builder builder = HttpInfo.Builder()
                .setAction(frontEndAddr + action)
                .addMoudle(multipartBody)
                .setClass(modelClass);
        builder.addHeads(getHeader(token));
        HttpInfo info = builder.build();
        OkHttpUtilInterface ohi = OkHttpUtil.Builder().setCacheType(cacheType)
                .addExceptionInterceptor(ParamInterceptor.ExceptionInterceptor).build(tag);

        ohi.doPostAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                response(context, info, callback);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                cancelLoading();
                String string = info.getRetDetail();
                ToastUtil.show(getBaseContext(), (!TextUtils.isEmpty(string) && string.length() > 12) ?
                        string.substring(0, 12) : string);
                callback.onFailure(info);
            }
        });

        return this;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs right after the base context is attached and before onCreate, so
        // classes in secondary dex files can be loaded.
        MultiDex.install(this);
    }
}
