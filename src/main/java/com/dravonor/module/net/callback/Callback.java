/*
 * Receives the outcome of a GET or POST; the HttpInfo passed in carries either the response body
 * or the failure text.
 */
package com.dravonor.module.net.callback;

import com.dravonor.module.net.HttpInfo;

import java.io.IOException;

/**
 * Result of an async request, called on the main thread. On success getRetDetail() is the body;
 * on failure (network error or non-2xx status) it is the failure text.
 */
public interface Callback {
    void onSuccess(HttpInfo info) throws IOException;

    void onFailure(HttpInfo info) throws IOException;
}
