/*
 * Callback with two outcomes: a typed result, or an error message string.
 */
package com.company.answerapp.http;

public interface RequestListener<T> {
    void onComplete(T result);

    void onError(String e);
}
