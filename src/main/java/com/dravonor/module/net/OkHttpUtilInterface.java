/*
 * Declares the asynchronous HTTP calls: GET and POST report their outcome through a Callback,
 * while a download reports its progress and result through a ProgressCallback instead.
 */
package com.dravonor.module.net;

import com.dravonor.module.net.callback.Callback;

public interface OkHttpUtilInterface {
    /** GET of the url with the params as query; the callback runs on the main thread. */
    void doGetAsync(HttpInfo info, Callback callback);

    /** POST of the multipart body if one was added, else a form of the params. */
    void doPostAsync(HttpInfo info, Callback callback);

    /** Writes the download file, reporting to its ProgressCallback. */
    void doDownloadFileAsync(HttpInfo info);
}
