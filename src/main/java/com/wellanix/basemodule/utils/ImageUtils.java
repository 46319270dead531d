/*
 * Thin wrapper over Glide for loading a URL into an ImageView.
 */
package com.wellanix.basemodule.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageUtils {
    /** Loads url into imageView with Glide; placeholder 0 means none. */
    public static void showImageView(Context context, String url, ImageView imageView, int placeholder) {
        // Glide ties the request to the context's lifecycle, and the placeholder shows until the
        // image arrives.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder)).into(imageView);
    }
}
