/*
 * Gives screens one shared RequestManager; publicPostMap wraps the caller's context, params, path
 * and listener in a new SimpleRequest and runs it at once, and nothing is kept between calls.
 */
package com.company.answerapp.http;

import android.content.Context;

import java.util.HashMap;

/**
 * Entry point the screens use for server calls.
 */
public class RequestManager {
    private static RequestManager instance;

    /**
     * Synchronized, so first calls from two threads still share one instance. Once created, the
     * instance is never cleared.
     */
    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * Form-POSTs params (plus the common device params SimpleRequest adds) to the relative path;
     * the listener gets the reply body as SimpleRequest routes it.
     */
    public void publicPostMap(Context context, HashMap<String, String> params, String path, RequestListener<String> listener) {
        new SimpleRequest(context, path, params, listener).run();
    }
}
