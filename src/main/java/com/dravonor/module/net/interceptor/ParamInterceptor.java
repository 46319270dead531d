/*
 * Holds the default ExceptionInterceptor, which rewrites the failure text in place and returns the
 * same HttpInfo object.
 */
package com.dravonor.module.net.interceptor;

import com.dravonor.module.net.HttpInfo;

public class ParamInterceptor {
    /**
     * Prefixes the failure text with what went wrong: no connection (net code 0) or the server's
     * HTTP status.
     */
    public static final ExceptionInterceptor ExceptionInterceptor = new ExceptionInterceptor() {
        @Override
        public HttpInfo intercept(HttpInfo info) {
            // Net code 0 means no HTTP response arrived; any other code, such as 500, goes into
            // the text after the prefix and before the old text.
            if (info.getNetCode() == 0) {
                info.setRetDetail("网络连接失败：" + info.getRetDetail());
            } else {
                info.setRetDetail("服务器错误" + info.getNetCode() + "：" + info.getRetDetail());
            }
            return info;
        }
    };
}
