/*
 * Builds one HTTP request and routes the server's JSON reply to a RequestListener of strings. Each
 * constructor chooses the body form: form params, form params plus files with a media type, or a
 * raw JSON string, and some pass toast and dialog flags to BaseRequest. makeParams adds device and
 * session fields to the params and packs everything into RequestParams. parseData reads the
 * reply's code and calls onComplete or onError, or posts a HomeEvent. The timestamp stored from
 * each reply through AppSessionEngine is sent back as "timestamp" on the next request, so replies
 * and requests share that value.
 */
package com.company.answerapp.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.wellanix.basemodule.BaseData;
import com.wellanix.basemodule.utils.DeviceUtils;
import com.wellanix.basemodule.utils.LogUtils;
import com.wellanix.basemodule.utils.ToastUtil;
import com.wellanix.basemodule.view.DialogView;
import com.company.answerapp.bean.HomeEvent;
import com.company.answerapp.cofig.UrlConstant;
import com.company.answerapp.utils.AppSessionEngine;
import com.company.answerapp.utils.GsonUtil;
import com.company.answerapp.utils.PhoneUtile;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;

import org.apache.commons.text.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SimpleRequest extends BaseRequest<String> {

    /**
     * Form-params request. files, fileName, type and paramsJson stay null, and the base class
     * keeps its default toast and dialog settings.
     */
    public SimpleRequest(Context context, String url, HashMap<String, String> params, RequestListener<String> rComplete) {
        super(context);
        this.rComplete = rComplete;
        this.params = params;
        this.url = url;
    }

    /**
     * Multipart form: the files are sent under fileName with the given MediaType, next to the form
     * params.
     */
    public SimpleRequest(Context context, String url, HashMap<String, String> params, List<File> files, String fileName, MediaType type, RequestListener<String> rComplete) {
        super(context);
        this.rComplete = rComplete;
        this.params = params;
        this.url = url;
        this.fileName = fileName;
        this.files = files;
        this.type = type;
    }

    /**
     * JSON-body request. params is not set here, so the body is carried only by paramsJson.
     */
    public SimpleRequest(Context context, String url, String paramsJson, RequestListener<String> rComplete, boolean isshowToast, boolean isshowDialog) {
        super(context, isshowToast, isshowDialog);
        this.rComplete = rComplete;
        this.paramsJson = paramsJson;
        this.url = url;
    }




    /**
     * Form-params request that only overrides whether BaseRequest shows a toast.
     */
    public SimpleRequest(Context context, String url, HashMap<String, String> params, RequestListener<String> rComplete, boolean isshowToast) {
        super(context, isshowToast);
        this.rComplete = rComplete;
        this.params = params;
        this.url = url;
    }

    /**
     * Only the fields a constructor assigns are non-null, and makeParams copies all of them into
     * RequestParams as they are.
     */
    private String paramsJson;
    private String url;
    private HashMap<String, String> params;
    private List<File> files;
    private String fileName;
    private MediaType type;

    @Override
    public RequestParams makeParams() {

        RequestParams requestParams = new RequestParams();



        // The device fields are written into the caller's own map, so a key with the same name
        // that the caller already set is replaced. The map passed in also keeps these entries
        // after the call.
        params.put("uuid", PhoneUtile.getAndroidId(mContext));
        params.put("idfa", DeviceUtils.getUniqueID());
        params.put("device_vendor", "android");
        params.put("device_brand", PhoneUtile.getDeviceBrand());
        params.put("device_model", Build.MODEL);
        params.put("system_version", Build.VERSION.RELEASE);
        // A fresh 15-character random string for every makeParams call, so two requests with the
        // same params still differ.
        params.put("nonce", getRandomString(15));
        params.put("app_version", UrlConstant.APP_VERSION);
        params.put("app_channel", "vivo");
        // Holds whatever parseData last stored from a reply. It is "" before the first reply
        // because AppSessionEngine returns "" for a missing key.
        params.put("timestamp", AppSessionEngine.getTime());
        requestParams.setUrl(url);

        requestParams.setParamsJson(paramsJson);


        requestParams.setParams(params);
        requestParams.setFileName(fileName);
        requestParams.setFiles(files);
        requestParams.setType(type);
        return requestParams;
    }

    DialogView dialogUtils;

    @Override
    public void parseData(String data) {

        try {
            // The body is parsed as it came; if it is not a JSON object, JSONException is logged
            // and reaches onError.
            new JSONObject(data);

            LogUtils.a(StringEscapeUtils.unescapeJson(StringEscapeUtils.unescapeJson(data)));
            Log.i("返回结果++++++++", data);
            BaseData sysToken = GsonUtil.getDefaultGson().fromJson(data, BaseData.class);
            // Every parsed reply overwrites the stored time, whatever its code, before the code is
            // examined.
            AppSessionEngine.setTime(sysToken.timestamp);
            // 200, 506 and 503 all reach onComplete with the body; 20003 posts
            // HomeEvent("outs") and 600 calls no listener.
            if (sysToken.code.equals("200")) {
                rComplete.onComplete(data);
            } else if (sysToken.code.equals("20003")) {
                EventBus.getDefault().post(new HomeEvent("outs"));
            }
            else if (sysToken.code.equals("600")) {
                // code 600 is ignored
            }
            else if (sysToken.code.equals("506")) {
                rComplete.onComplete(data);
            }
            else if (sysToken.code.equals("503")) {
                 rComplete.onComplete(data);
            }
            else {


                // The toast is shown with msg even when it is empty, while onError receives "" in
                // that case.
                String msg = sysToken.info;
                if (!TextUtils.isEmpty(msg))
                    rComplete.onError(sysToken.info);
                else rComplete.onError("");

                ToastUtil.show(mContext, msg);


            }
        } catch (JSONException e) {
            e.printStackTrace();
            rComplete.onError(e.getMessage());
        }
    }

    @Override
    public void parseError(String data) {
        // A transport-level failure goes to the listener first, and its text is then shown to the
        // user as a toast.
        rComplete.onError(data);
        ToastUtil.show(mContext, data);
    }


    /**
     * Draws length characters uniformly from the 62 letters and digits, so length 15 gives 15
     * characters. A length of 0 or less skips the loop and returns "".
     */
    public static String getRandomString(int length) { //length表示生成字符串的长度
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }


}
