package com.dravonor.module.net.callback;

import com.dravonor.module.net.HttpInfo;

/**
 * Download progress and result, called on the main thread. Override what you need.
 */
public abstract class ProgressCallback {
    /** percent is 0..100 (0 while the length is unknown); done is true once, at the end. */
    public void onProgressMain(int percent, long bytesWritten, long contentLength, boolean done) {
    }

    /**
     * The download ended: filePath is the written file, or null on failure, when
     * info.getRetDetail() is the failure text.
     */
    public void onResponseMain(String filePath, HttpInfo info) {
    }
}
