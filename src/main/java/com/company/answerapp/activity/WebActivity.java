/*
 * Everything happens in onCreate, after super.onCreate. The layout is set first because both views
 * are looked up in it. The title and the page then come straight from the starting intent, so
 * nothing is restored from savedInstanceState.
 */
package com.company.answerapp.activity;

import android.os.Bundle;

import com.wellanix.basemodule.BaseActivity;
import com.wellanix.basemodule.view.NavigationTopView;
import com.company.answerapp.R;
import com.company.answerapp.cofig.CycWebView;

/**
 * Shows one web page (agreements, lottery, rules) under a title bar. Opened through
 * JiaJiaApplication.webView with the extras "title" and "url".
 */
public class WebActivity extends BaseActivity {

    NavigationTopView navigationTopView;
    CycWebView webView;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        navigationTopView = findViewById(R.id.navigation_bar);
        webView = findViewById(R.id.web_view);
        // getStringExtra returns null when the extra is absent, and that null is passed on
        // unchanged to the title and to loadUrl.
        navigationTopView.setTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

}
