/*
 * A WebView that enables JavaScript and related settings, tracks navigation through its own
 * WebViewClient and reports page loads to an optional listener. Both constructors install the same
 * client logic and then apply initWebViewSettings; the attribute-set constructor also turns on
 * remote content debugging for debuggable builds. The mShouldOverrideUrlLoading flag limits
 * onPageLoading to at most one report between resets. When a page finishes, the client reports the
 * title and URL, then runs a script that hands the page's HTML to a JavaScript object named
 * local_obj.
 */
package com.company.answerapp.cofig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.company.answerapp.utils.EmptyUtil;

@SuppressLint("SetJavaScriptEnabled")
public class CycWebView extends WebView
{
    /**
     * Refers to the same client passed to setWebViewClient, so outside code can reach it; if the
     * WebView's client is replaced later, this field no longer matches it.
     */
    public WebViewClient client;
    /**
     * Raised once a navigation has been reported and cleared by onPageFinished or onReceivedError,
     * so redirects in between do not report again.
     */
    private boolean mShouldOverrideUrlLoading = false;


    public CycWebView(Context context)
    {
        super(context);
        CycWebView.this.setWebViewClient(client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Example: after page A finishes the flag is false, so tapping a link to B reports
                // onPageLoading(B) here, and the onPageStarted(B) that follows sees the flag
                // raised and stays silent.
                if (!EmptyUtil.isEmpty(CycWebView.this.onPageLoadTitleListener) && !mShouldOverrideUrlLoading) {
                    onPageLoadTitleListener.onPageLoading(url);
                }
                view.loadUrl(url);
                mShouldOverrideUrlLoading = true;
                // Returning true tells the WebView that the app handled the URL itself, since
                // loadUrl above already started loading it.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if (!EmptyUtil.isEmpty(CycWebView.this.onPageLoadTitleListener) && !mShouldOverrideUrlLoading) {
                    onPageLoadTitleListener.onPageLoading(url);
                }
                mShouldOverrideUrlLoading = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (!EmptyUtil.isEmpty(CycWebView.this.onPageLoadTitleListener)) {
                    String title = view.getTitle();
                    onPageLoadTitleListener.onGetPageTitle(title);
                    onPageLoadTitleListener.onPageFinished(url);
                }
                // Reset before the script runs so that the next navigation is reported again.
                mShouldOverrideUrlLoading = false;


                // This call only reaches Java if an object has been exposed under the name
                // local_obj, for example with addJavascriptInterface; the html element's inner
                // markup is sent wrapped in <head> tags.
                view.loadUrl("javascript:window.local_obj.showSource('<head>'+" +
                        "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Clearing the flag here makes the next navigation report onPageLoading again.
                mShouldOverrideUrlLoading = false;
            }
        });
        initWebViewSettings();

    }

    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    public CycWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Same client logic as the single-argument constructor; a change to one copy has to be
        // made in the other as well.
        CycWebView.this.setWebViewClient(client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!EmptyUtil.isEmpty(CycWebView.this.onPageLoadTitleListener) && !mShouldOverrideUrlLoading) {
                    onPageLoadTitleListener.onPageLoading(url);
                }
                view.loadUrl(url);
                mShouldOverrideUrlLoading = true;
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if (!EmptyUtil.isEmpty(CycWebView.this.onPageLoadTitleListener) && !mShouldOverrideUrlLoading) {
                    onPageLoadTitleListener.onPageLoading(url);
                }
                mShouldOverrideUrlLoading = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (!EmptyUtil.isEmpty(CycWebView.this.onPageLoadTitleListener)) {
                    String title = view.getTitle();
                    onPageLoadTitleListener.onGetPageTitle(title);
                    onPageLoadTitleListener.onPageFinished(url);
                }
                mShouldOverrideUrlLoading = false;
                view.loadUrl("javascript:window.local_obj.showSource('<head>'+" +
                        "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                mShouldOverrideUrlLoading = false;
            }
        });
        //开启WebView调试功能
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // This switch is static and applies to every WebView in the process, not only to this
            // instance.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        initWebViewSettings();

    }

    /**
     * Null until setOnPageLoadTitleListener is called; every callback skips reporting while it is
     * unset.
     */
    private OnPageLoadTitleListener onPageLoadTitleListener;

    public void setOnPageLoadTitleListener(OnPageLoadTitleListener onPageLoadTitleListener) {
        this.onPageLoadTitleListener = onPageLoadTitleListener;
    }

    private void initWebViewSettings()
    {
        final WebSettings webSetting = this.getSettings();

        // JavaScript must stay enabled for the source-capturing script that onPageFinished runs.
        webSetting.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setAppCacheEnabled(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Pages are always fetched from the network instead of from a local cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }


    private void refreshHtmlContent(final String html)
    {
        Log.i("网页内容", html);

        this.postDelayed(new Runnable()
        {

            @Override
            public void run()
            {
            }
        }, 5000);

    }


    /**
     * Between resets a listener gets onPageLoading at most once, then on completion onGetPageTitle
     * followed by onPageFinished.
     */
    public interface OnPageLoadTitleListener{
        void onPageLoading(String url);
        void onGetPageTitle(String title);
        void onPageFinished(String url);
    }

}
