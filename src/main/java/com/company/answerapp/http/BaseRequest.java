/*
 * Subclasses supply the path and params in makeParams and handle the raw reply text in parseData
 * or parseError. run() is the only entry point and calls makeParams afresh each time. The request
 * goes out asynchronously, so run() returns before either callback fires.
 */
package com.company.answerapp.http;

import android.content.Context;
import android.text.TextUtils;

import com.company.answerapp.utils.AppSessionEngine;
import com.dravonor.module.net.HttpInfo;
import com.dravonor.module.net.OkHttpUtil;
import com.dravonor.module.net.callback.Callback;

import java.io.IOException;
import java.util.HashMap;

/**
 * One request: the subclass describes it in makeParams and reads the reply in parseData (the
 * body) or parseError (the failure text). run() form-POSTs the params to the relative path
 * through the net module, which resolves it against the base URL and calls back on the main
 * thread. The stored login token goes in the Authorization header when there is one.
 */
public abstract class BaseRequest<T> {
    protected Context mContext;
    protected RequestListener<T> rComplete;

    public BaseRequest(Context context) {
        this.mContext = context;
    }

    public BaseRequest(Context context, boolean isshowToast) {
        this.mContext = context;
    }

    public BaseRequest(Context context, boolean isshowToast, boolean isshowDialog) {
        this.mContext = context;
    }

    public abstract RequestParams makeParams();

    public abstract void parseData(String data);

    public abstract void parseError(String data);

    public void run() {
        // makeParams runs on the caller's thread at the moment run() is called, so the params
        // reflect the state at that time.
        RequestParams p = makeParams();
        // The token is read again on every run(), so a login or logout between requests takes
        // effect on the next one.
        HttpInfo info = HttpInfo.Builder()
                .setAction(p.getUrl())
                .addParams(p.getParams())
                .addHeads(getHeader(AppSessionEngine.getToken()))
                .build();
        OkHttpUtil.Builder().build(mContext).doPostAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                parseData(info.getRetDetail());
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Failures pass on the same retDetail text as successes, so parseError receives
                // whatever message the net module reports.
                parseError(info.getRetDetail());
            }
        });
    }

    /**
     * Same header as BaseApplication.getHeader: Authorization carries the token, and is left out
     * when the token is empty.
     */
    private static HashMap<String, String> getHeader(String token) {
        // A new map is built for each request; with no token it stays empty and no extra header is
        // sent.
        HashMap<String, String> heads = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            heads.put("Authorization", token);
        }
        return heads;
    }
}
