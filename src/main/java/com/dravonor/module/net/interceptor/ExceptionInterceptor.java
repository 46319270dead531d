/*
 * A hook applied to a failed request's HttpInfo; it returns the HttpInfo to use afterwards.
 */
package com.dravonor.module.net.interceptor;

import com.dravonor.module.net.HttpInfo;

/**
 * Sees each failed request before its callback and may rewrite its failure text.
 */
public interface ExceptionInterceptor {
    HttpInfo intercept(HttpInfo info);
}
