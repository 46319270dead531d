/*
 * Checks how RequestManager.publicPostMap treats a reply, using a local HttpServer whose answers
 * are built from the request path. The reply's code decides which callback or side effect follows.
 * A transport failure goes to onError and is shown as a toast. Each request echoes the timestamp
 * of the previous reply. The server's address goes into the answerapp.base_url system property
 * before each test and the old value is put back after it. Every reply carries a timestamp derived
 * from its path, so a test can tell that a reply was handled even when no listener callback fires.
 */
package com.company.answerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.company.answerapp.bean.HomeEvent;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.company.answerapp.utils.AppSessionEngine;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SimpleRequest's rules: routing of a reply by its code, a transport failure, and the timestamp
 * echo. A small local server answers path "N" with code N, msg "msg-N" and timestamp "ts-N".
 */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {
    /**
     * Bound to port 0 on loopback, so each test gets a free port; the URL is built from
     * getAddress() after binding.
     */
    private HttpServer http;
    /**
     * The base_url value before this test, or null if none was set; stopServer restores it
     * exactly.
     */
    private String savedBase;
    /** The form body each path received. */
    private final Map<String, String> bodies = new ConcurrentHashMap<>();

    /** Records what the listener was told. */
    static class Listener implements RequestListener<String> {
        /**
         * Volatile because the callbacks may run on a thread other than the test thread that reads
         * these fields.
         */
        volatile String complete;
        volatile String error;

        @Override
        public void onComplete(String result) {
            complete = result;
        }

        @Override
        public void onError(String e) {
            error = e;
        }
    }

    /** Records the HomeEvents posted. */
    public static class Events {
        volatile String last;

        @Subscribe
        public void on(HomeEvent event) {
            last = event.message;
        }
    }

    @Before
    public void startServer() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            // Strips the leading slash, so path "/506" gives code "506", msg "msg-506" and
            // timestamp "ts-506".
            String code = ex.getRequestURI().getPath().substring(1);
            bodies.put(code, read(ex.getRequestBody()));
            // The JSON is written by hand, so the code is always sent as a string and data is
            // always an empty object.
            byte[] out = ("{\"code\":\"" + code + "\",\"msg\":\"msg-" + code + "\",\"timestamp\":\"ts-" + code
                    + "\",\"data\":{}}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        // A reply whose string value holds escaped quotes and a backslash, as JSON writes them.
        http.createContext("/quoted", ex -> {
            // Once parsed, the title reads: say, a quoted hi, a backslash, then bye; the timestamp
            // "ts-quoted" lets send() see that the reply was handled.
            byte[] out = "{\"code\":\"200\",\"msg\":\"\",\"timestamp\":\"ts-quoted\",\"data\":{\"title\":\"say \\\"hi\\\" \\\\ bye\"}}"
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        http.start();
        savedBase = System.getProperty("answerapp.base_url");
        System.setProperty("answerapp.base_url", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        http.stop(0);
        if (savedBase == null) {
            System.clearProperty("answerapp.base_url");
        } else {
            System.setProperty("answerapp.base_url", savedBase);
        }
    }

    @Test
    public void repliesAreRoutedByTheirCode() throws Exception {
        // Codes 200, 506 and 503 all reach onComplete with the whole reply text and never reach
        // onError.
        for (String code : new String[]{"200", "506", "503"}) {
            Listener done = send(code);
            assertTrue(done.complete.contains("\"code\":\"" + code + "\""));
            assertNull(done.error);
        }

        // Code 600 is dropped silently: neither callback fires and the toast count does not
        // change.
        int toasts = ShadowToast.shownToastCount();
        Listener ignored = send("600");
        assertNull(ignored.complete);
        assertNull(ignored.error);
        assertEquals(toasts, ShadowToast.shownToastCount());

        // The subscriber is registered only around this request and unregistered in finally, so
        // the default bus keeps no subscriber after this test.
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // Code 20003 fires no callback; it posts a HomeEvent whose message is "outs".
            Listener forced = send("20003");
            assertEquals("outs", events.last);
            assertNull(forced.complete);
            assertNull(forced.error);
        } finally {
            EventBus.getDefault().unregister(events);
        }

        // Code 401 goes to onError with the reply's msg, and that msg is also shown as a toast.
        Listener refused = send("401");
        assertNull(refused.complete);
        assertEquals("msg-401", refused.error);
        assertEquals("msg-401", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReplyWithEscapedQuotesReachesTheListenerWhole() throws Exception {
        Listener done = send("quoted");
        assertNull(done.error);
        assertEquals("say \"hi\" \\ bye", new JSONObject(done.complete).getJSONObject("data").getString("title"));
    }

    @Test
    public void aTransportFailureReachesOnErrorAndIsShown() throws Exception {
        int closedPort;
        // Opening and closing a ServerSocket on port 0 yields a port that no server here listens
        // on, so the connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("answerapp.base_url", "http://127.0.0.1:" + closedPort + "/");
        Listener failed = new Listener();
        // send() cannot be used here, because no reply arrives and the session timestamp never
        // changes, so the test waits for onError instead.
        RequestManager.getInstance().publicPostMap(context(), new HashMap<>(), "200", failed);
        Harness.waitFor(() -> failed.error != null);
        assertNull(failed.complete);
        assertEquals(failed.error, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachRequestSendsTheTimestampOfTheLastReply() throws Exception {
        send("200");
        send("401");
        send("506");
        // The first request of the test sends an empty timestamp; each later request sends the
        // previous reply's, so the body sent to "401" carries "ts-200".
        assertEquals("", param(bodies.get("200"), "timestamp"));
        assertEquals("ts-200", param(bodies.get("401"), "timestamp"));
        assertEquals("ts-401", param(bodies.get("506"), "timestamp"));
    }

    /** Sends one request to path code and waits until its reply has been handled. */
    private Listener send(String code) {
        Listener listener = new Listener();
        RequestManager.getInstance().publicPostMap(context(), new HashMap<>(), code, listener);
        // The listener may never be called (600, 20003), so the wait keys on the session timestamp
        // becoming this path's "ts-" value.
        Harness.waitFor(() -> ("ts-" + code).equals(AppSessionEngine.getTime()));
        return listener;
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Returns the URL-decoded value of the first pair that starts with name and "=", or null if
     * none does; for "a=1&timestamp=ts-200" and "timestamp" it gives "ts-200".
     */
    private static String param(String form, String name) throws Exception {
        for (String pair : form.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return null;
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at end of stream, which ends the loop; it cannot return 0 here because
        // buf is never empty.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
