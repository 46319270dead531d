/*
 * Wraps the WeChat open SDK and Glide in static helpers. regToWx stores the application context
 * and a registered API object in static fields, and shareWeb and send read them, so registration
 * has to come first. Image loading uses Glide's blocking get() and runs on plain new threads.
 * shareWeb sends from that thread, while downloadPic posts its toast back to the main looper.
 */
package com.company.answerapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * WeChat helpers: register the app with WeChat (regToWx, before shareWeb), check that WeChat is
 * installed, share a web page to a chat, and save an image from a URL into the pictures folder.
 */
public class WxUtils {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Both are set only by regToWx and stay null until it runs.
     */
    private static IWXAPI api;
    private static Context appContext;

    public static void regToWx(Context context) {
        // The application context is kept so this static field never holds an activity.
        appContext = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(appContext, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static boolean isAvailableWeChat(Context context) {
        // Builds its own API object, so this check works before regToWx has run.
        return WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true).isWXAppInstalled();
    }

    /**
     * Shares the page url with title and description to a WeChat chat. thumb is an image URL for
     * the card's thumbnail; with "" the card has none and the request is sent at once, otherwise
     * the thumbnail is loaded off the main thread first. regToWx must have run.
     */
    public static void shareWeb(final String thumb, String url, String title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // TextUtils.isEmpty treats null the same as an empty string, so both skip the thumbnail.
        if (TextUtils.isEmpty(thumb)) {
            send(msg);
            return;
        }
        // Glide's submit().get() blocks until the image loads, so it must not run on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = Glide.with(appContext).asBitmap().load(thumb).submit().get();
                    // WeChat limits the thumbnail to 64 KB.
                    Bitmap small = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // A 100 by 100 JPEG at quality 80 stays far below that limit.
                    small.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    msg.thumbData = out.toByteArray();
                } catch (Exception e) {
                    // thumbData is assigned only after compression succeeds, so any failure leaves
                    // the card without a thumbnail, and it is still sent.
                    e.printStackTrace();
                }
                send(msg);
            }
        }).start();
    }

    private static void send(WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp makes the transaction string differ between calls made at
        // different milliseconds.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession targets a chat with a contact rather than the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Downloads the image at url with Glide on a background thread, writes it as a JPEG into the
     * public pictures folder, has the media scanner index it so galleries show it, and toasts the
     * result.
     */
    public static void downloadPic(Context context, final String url) {
        // Uses the application context because the worker thread may outlive the calling screen.
        final Context app = context.getApplicationContext();
        // Toasts must be shown from a Looper thread, so the result is posted to the main one.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result;
                try {
                    Bitmap bitmap = Glide.with(app).asBitmap().load(url).submit().get();
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    // The mkdirs result is not checked. If the folder still does not exist,
                    // FileOutputStream throws and the failure toast is shown.
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // Named by the current millisecond time, so saves made at different
                    // milliseconds get separate files.
                    File file = new File(dir, System.currentTimeMillis() + ".jpg");
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    } finally {
                        // finally closes the stream even when compress or flush throws.
                        out.close();
                    }
                    // No completion callback is passed: indexing runs on its own, and the toast
                    // does not wait for it.
                    MediaScannerConnection.scanFile(app, new String[]{file.getAbsolutePath()},
                            new String[]{"image/jpeg"}, null);
                    result = "图片已保存到相册";
                } catch (Exception e) {
                    e.printStackTrace();
                    result = "图片保存失败";
                }
                // Copied to a final local because result is assigned on two paths and the
                // anonymous Runnable can capture only final values.
                final String text = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
