/*
 * Keeps the single application instance in a static field and offers it as a Context to code that
 * has none. It also starts the ad SDK once at launch, opens web pages in WebActivity and logs
 * replies that the base application marks as global errors. super.onCreate runs before the field
 * is set and the SDK is started.
 */
package com.company.answerapp.applicatione;

import android.content.Context;
import android.content.Intent;

import com.wellanix.basemodule.BaseApplication;
import com.wellanix.basemodule.BaseData;
import com.wellanix.basemodule.utils.LogUtils;
import com.company.answerapp.activity.WebActivity;
import com.company.answerapp.cofig.TTAdManagerHolder;

/**
 * The app's Application. etdApplication is set in onCreate, so the static accessors and
 * AppSessionEngine's preferences work only after the application has been created.
 */
public class JiaJiaApplication extends BaseApplication {
    public static JiaJiaApplication etdApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        etdApplication = this;
        // The ad SDK is set up once here; every TTAdManagerHolder.get() relies on it.
        TTAdManagerHolder.init(this);
    }

    /**
     * Returns null if it is called before onCreate has run, because the static field starts out
     * null.
     */
    public static Context getContext() {
        return etdApplication;
    }

    public static JiaJiaApplication instance() {
        return etdApplication;
    }

    /**
     * Opens WebActivity with the page title and address. It is started from the application
     * context, hence FLAG_ACTIVITY_NEW_TASK.
     */
    public void webView(String title, String url) {
        // These extra names are the ones WebActivity reads, so renaming one here means renaming it
        // there too.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Called by BaseApplication.response when a reply is flagged as a global error; it is only
     * logged.
     */
    @Override
    public void newGlobalError(Context context, BaseData baseData) {
        LogUtils.e("newGlobalError:", baseData.code, " | msg:", baseData.info);
    }
}
