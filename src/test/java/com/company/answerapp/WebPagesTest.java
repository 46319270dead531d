/*
 * Drives the signed-in main screen under Robolectric, taps each entry that should open the web
 * screen, and checks the started WebActivity against the server from Harness. The lottery,
 * agreement and privacy links must load whatever url that server's config gives, and the invite
 * rules load a fixed path under its base url. Every tap goes through assertPage, which builds the
 * web screen from the intent AccountSupport.started returns for WebActivity and compares its title
 * and last loaded url. The second test needs no screen at all: it feeds a CycWebView's client the
 * page events by hand and checks what the listener hears.
 */
package com.company.answerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.company.answerapp.activity.WebActivity;
import com.company.answerapp.cofig.CycWebView;
import com.company.answerapp.standin.StandInServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: the lottery, invite-rule, agreement and privacy pages open in the web screen. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void pagesOpenInTheWebScreenWithTheirTitleAndUrl() {
        StandInServer server = Harness.server();
        MainActivity main = AccountSupport.startSignedIn(AccountSupport.freshToken());

        main.findViewById(R.id.ll_zhuanpan).performClick();
        // The expected url is read from the server's "webview" config entry, so the test follows
        // whatever address the server hands out rather than a fixed one.
        assertPage("每日抽奖", server.config.get("webview"));

        AccountSupport.tab(main, 2);
        // Waits until the invite tab shows non-empty reward text before the rules link is tapped,
        // so the tap comes after that tab has filled in.
        Harness.waitFor(() -> ((TextView) main.findViewById(R.id.tv_jiangli)).getText().length() > 0);
        main.findViewById(R.id.tv_guize).performClick();
        // Unlike the other three pages, this url is built from the server's base url plus a fixed
        // path.
        assertPage("邀请规则", server.baseUrl() + "page/invite_rule.html");

        AccountSupport.tab(main, 4);
        main.findViewById(R.id.ll_xieyi).performClick();
        assertPage("协议", server.config.get("agreement_user"));
        main.findViewById(R.id.ll_yinsi).performClick();
        assertPage("隐私政策", server.config.get("agreement_ys"));
    }

    @Test
    public void aWebViewMadeInCodeReportsItsPagesAndRunsScripts() {
        CycWebView web = new CycWebView(RuntimeEnvironment.getApplication());
        List<String> heard = new ArrayList<>();
        web.setOnPageLoadTitleListener(new CycWebView.OnPageLoadTitleListener() {
            @Override
            public void onPageLoading(String url) {
                heard.add("loading " + url);
            }

            @Override
            public void onGetPageTitle(String title) {
            }

            @Override
            public void onPageFinished(String url) {
                heard.add("finished " + url);
            }
        });
        // What the page engine reports while it loads a page.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Calls the client in the order a real load would, start then finish; the null favicon is
        // never used by the listener.
        client.onPageStarted(web, "https://example.com/", null);
        client.onPageFinished(web, "https://example.com/");
        // onGetPageTitle records nothing, so exactly these two entries in this order mean each
        // callback reached the listener once.
        assertEquals(Arrays.asList("loading https://example.com/", "finished https://example.com/"), heard);
        // Nothing here turns JavaScript on, so the constructor alone must enable it.
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    /** The web screen was started; once shown it has the title on top and loads the url. */
    private static void assertPage(String title, Object url) {
        Intent intent = AccountSupport.started(WebActivity.class.getName());
        Activity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The navigation bar's text is split on newlines and the title need only equal one whole
        // line, so other text in the bar does not break the match.
        assertTrue(Arrays.asList(Harness.text(web.findViewById(R.id.navigation_bar)).split("\n")).contains(title));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
