/*
 * Describes one HTTP call and then holds its outcome. The Builder fills a single HttpInfo with the
 * action, params, heads, a multipart body or a download target. OkHttpUtil reads these through the
 * package-level getters and writes netCode and retDetail back into the same object. getUrl and the
 * download url both go through resolve, so relative paths share one base url.
 */
package com.dravonor.module.net;

import com.dravonor.module.net.callback.ProgressCallback;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MultipartBody;

/**
 * One request and, after it ran, its result. Build it with HttpInfo.Builder().
 */
public class HttpInfo {
    private String action;
    /**
     * Final maps filled by addParams and addHeads. Repeated calls merge, and a key added later
     * replaces the earlier value.
     */
    private final HashMap<String, String> params = new HashMap<>();
    private final HashMap<String, String> heads = new HashMap<>();
    private Class<?> resultClass;
    private MultipartBody multipartBody;
    private String downloadAction;
    private String downloadPath;
    private ProgressCallback progressCallback;
    private int netCode;
    private String retDetail;

    public static Builder Builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * build returns this same instance, not a copy, so builder calls made after build still
         * change it.
         */
        private final HttpInfo info = new HttpInfo();

        /** A full http(s) url, or a path relative to the base url. */
        public Builder setAction(String action) {
            info.action = action;
            return this;
        }

        public Builder addParams(HashMap<String, String> params) {
            if (params != null) {
                info.params.putAll(params);
            }
            return this;
        }

        /** The model class the reply is meant for. */
        public Builder setClass(Class<?> resultClass) {
            info.resultClass = resultClass;
            return this;
        }

        public Builder addHeads(HashMap<String, String> heads) {
            if (heads != null) {
                info.heads.putAll(heads);
            }
            return this;
        }

        /** Download action (url or relative path) to the file at path. */
        public Builder addDownloadFile(String action, String path, ProgressCallback callback) {
            info.downloadAction = action;
            info.downloadPath = path;
            info.progressCallback = callback;
            return this;
        }

        /** A multipart body that doPostAsync sends instead of the params form. */
        public Builder addMoudle(MultipartBody multipartBody) {
            info.multipartBody = multipartBody;
            return this;
        }

        public HttpInfo build() {
            return info;
        }
    }

    /**
     * A relative action is resolved against the system property answerapp.base_url when set,
     * else BuildConfig.BASE_URL.
     */
    static String resolve(String action) {
        // Absolute urls pass through unchanged; everything else is joined to the base with exactly
        // one slash.
        if (action.startsWith("http://") || action.startsWith("https://")) {
            return action;
        }
        // A set system property overrides BuildConfig.BASE_URL. It is read on every call, not
        // cached.
        String base = System.getProperty("answerapp.base_url", BuildConfig.BASE_URL);
        if (base.endsWith("/") && action.startsWith("/")) {
            return base + action.substring(1);
        }
        if (!base.endsWith("/") && !action.startsWith("/")) {
            return base + "/" + action;
        }
        return base + action;
    }

    public String getUrl() {
        return resolve(action);
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    HashMap<String, String> getHeads() {
        return heads;
    }

    MultipartBody getMultipartBody() {
        return multipartBody;
    }

    String getDownloadAction() {
        return downloadAction;
    }

    String getDownloadPath() {
        return downloadPath;
    }

    ProgressCallback getProgressCallback() {
        return progressCallback;
    }

    /** The HTTP status, or 0 when no response came (network error). */
    public int getNetCode() {
        return netCode;
    }

    void setNetCode(int netCode) {
        this.netCode = netCode;
    }

    /** The body on success; the failure text on failure. */
    public String getRetDetail() {
        return retDetail;
    }

    public void setRetDetail(String retDetail) {
        this.retDetail = retDetail;
    }

    /** The body parsed with Gson. */
    public <T> T getRetDetail(Class<T> clazz) {
        // A new Gson parses on each call. On failure retDetail holds error text rather than a
        // reply body, so check the outcome before parsing.
        return new Gson().fromJson(retDetail, clazz);
    }
}
