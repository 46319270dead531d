/*
 * Runs the invitation screen. It fetches share data from index/share, shows the reward count and
 * invited-friends line, and lets the user open the rules page, open a QR dialog, or share the
 * invite image to a WeChat chat or to Moments. The parsed share data in shareInfo gates every
 * click; it stays null until a successful parse and is reset to null on failure. The static WeChat
 * api is created and registered in initView, then recreated with signature checking in
 * processLogic. shareImageToWx fetches the image off the main thread and sends it with an 80x80
 * thumbnail.
 */
package com.company.answerapp.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.wellanix.basemodule.BaseFragement;
import com.wellanix.basemodule.utils.ViewUtils;
import com.wellanix.basemodule.view.DialogView;
import com.company.answerapp.R;
import com.company.answerapp.applicatione.JiaJiaApplication;
import com.company.answerapp.bean.AppBean;
import com.company.answerapp.bean.ShareInfo;
import com.company.answerapp.http.RequestListener;
import com.company.answerapp.http.RequestManager;
import com.company.answerapp.utils.AppSessionEngine;
import com.company.answerapp.utils.WxUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.company.answerapp.utils.GsonUtil;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public class FragmentThre extends BaseFragement implements DialogView.DialogViewListener {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    @ViewUtils.ViewInject(R.id.erweima)
    TextView erweima;
    @ViewUtils.ViewInject(R.id.image_shareWx)
    ImageView image_shareWx;
    @ViewUtils.ViewInject(R.id.img_fenxiang)
    ImageView img_fenxiang;
    @ViewUtils.ViewInject(R.id.pyq)
    TextView pyq;
    @ViewUtils.ViewInject(R.id.tv_guize)
    TextView tv_guize;
    @ViewUtils.ViewInject(R.id.tv_jiangli)
    TextView tv_jiangli;
    @ViewUtils.ViewInject(R.id.tv_yiyaoqing)
    TextView tv_yiyaoqing;
    AppBean appBean;
    /**
     * Null until index/share parses; onClick and onView both read it.
     */
    ShareInfo shareInfo;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setView(R.layout.activity_yaoqing,this,false);
        // The request starts before the WeChat api is set up; its answer arrives asynchronously
        // and fills the text views.
        getMain();
        api = WXAPIFactory.createWXAPI(getContext(), null);
//    第三方应用发送到微信的 appId 这里的是你的。
        api.registerApp(APP_ID);
        appBean = AppSessionEngine.getAppCofig();
        // When the app config's review status is "1", the invited-friends line is hidden with
        // INVISIBLE, which keeps its space in the layout.
        if (appBean.res.getVersion_review_status().equals("1")){
            tv_yiyaoqing.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        image_shareWx.setOnClickListener(this);
        pyq.setOnClickListener(this);
        img_fenxiang.setOnClickListener(this);
        erweima.setOnClickListener(this);
        tv_guize.setOnClickListener(this);
        // Replaces the api created in initView, this time with signature checking on; because api
        // is static, the instance that last ran this line owns it.
        api = WXAPIFactory.createWXAPI(getContext(), APP_ID, true);
//    第三方应用发送到微信的 appId 这里的是你的。
        api.registerApp(APP_ID);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public static FragmentThre newInstance() {
        return new FragmentThre();
    }
    /**
     * Static, so all instances share it, and the background share thread reads it too.
     */
    public static IWXAPI api;

    @Override
    public void onClick(View view) {
        // Every button here needs the share data; until index/share has answered, taps do nothing.
        if (shareInfo == null) return;
        switch (view.getId()){
            case R.id.tv_guize:
                // Opens the application's web view, titled with the rules text label, on the rule
                // content from the share data.
                JiaJiaApplication.instance().webView("邀请规则",shareInfo.getData().getRule());
                break;
            case R.id.erweima:
                // Passes this fragment as the dialog listener, so the inflated dialog view comes
                // back through onView; a tap outside closes the dialog.
                loading(R.layout.dialog_erweima,this).setOutsideClose(true)
                        .setGravity(Gravity.CENTER);
                break;
            case R.id.img_fenxiang:
                // Chat shares use WXSceneSession; the pyq branch below uses WXSceneTimeline for
                // Moments. Without WeChat installed, a toast asks the user to install it.
                if (WxUtils.isAvailableWeChat(getContext()))
                    shareImageToWx(shareInfo.getData().getImg(),SendMessageToWX.Req.WXSceneSession);
                else
                    Toast.makeText(getContext(),"请安装微信",Toast.LENGTH_LONG).show();
                break;
            case R.id.pyq:
                if (WxUtils.isAvailableWeChat(getContext()))
                    shareImageToWx(shareInfo.getData().getImg(),SendMessageToWX.Req.WXSceneTimeline);
                else
                    Toast.makeText(getContext(),"请安装微信",Toast.LENGTH_LONG).show();
                break;
        }
    }

    private void getMain() {
        HashMap<String, String> parameters = new HashMap<>();
        RequestManager.getInstance().publicPostMap(getContext(), parameters, "index/share", new RequestListener<String>() {
            @Override
            public void onComplete(String requestEntity) {
                try {
                    shareInfo = GsonUtil.gson().fromJson(requestEntity, ShareInfo.class);
                    // The number is appended to an empty string because setText with an int would
                    // be read as a string resource id.
                    tv_jiangli.setText(shareInfo.getData().getNum()+"");
                    tv_yiyaoqing.setText("已邀请"+shareInfo.getData().getDisciple_num()+"好友共赚收益");
                } catch (Exception e) {
                    // Clearing the field also covers the case where parsing succeeded but a
                    // setText threw, so the buttons stay inert rather than working on half-shown
                    // data.
                    shareInfo = null;

                }
            }

            @Override
            public void onError(String requestEntity) {
            }
        });
    }

    public void shareImageToWx(String url, final int scene) {
        // A null or empty image URL ends the share before any thread starts.
        if (TextUtils.isEmpty(url)) return;
        new Thread(() -> {
            //初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage();
            try {
                // get() blocks until the download finishes, which is why this runs on its own
                // thread; Integer.MIN_VALUE for both sides asks Glide for the image at its
                // original size.
                Bitmap bitmap = Glide.with(getContext()).asBitmap().load(url).into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                msg.mediaObject = new WXImageObject(bitmap);
                // The 80x80 thumbnail goes through bmpToByteArray with needRecycle true, so it is
                // recycled after encoding, while the full bitmap stays held by the WXImageObject.
                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 80, 80, false);
                msg.thumbData = bmpToByteArray(thumb, true);
            } catch (ExecutionException e) {
                e.printStackTrace();
                return;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction id is "img" followed by the current time in milliseconds, as built
            // by buildTransaction.
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = scene;
            api.sendReq(req);
        }).start();
    }

    private static String buildTransaction(final String type) {
        // A null type yields only the millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Crops the bitmap to a square the size of its shorter side, taken from the top-left, and
     * redraws it into an RGB_565 bitmap. It then encodes that as JPEG at quality 100. For example,
     * 100x60 becomes a 60x60 top-left crop, and 80x80 stays whole. The source is recycled when
     * needRecycle is true.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        int min = 0, wz = 0;
        if (bmp.getHeight() > bmp.getWidth()) {
            min = bmp.getWidth();
            wz = bmp.getWidth();
        } else {
            min = bmp.getHeight();
            wz = bmp.getHeight();
        }
        Bitmap mBitmap = Bitmap.createBitmap(min, wz, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mBitmap);
        while (true) {
            // The source and destination rectangles are equal, so this crops without scaling.
            canvas.drawBitmap(bmp, new Rect(0, 0, min, wz), new Rect(0, 0, min, wz), null);
            if (needRecycle) {
                bmp.recycle();
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            mBitmap.recycle();
            byte[] result = output.toByteArray();
            try {
                output.close();
            } catch (Exception e) {
                min = bmp.getHeight();
                wz = bmp.getHeight();
                continue;
            }
            return result;
        }
    }

    /**
     * Called for the QR dialog opened in onClick, which only opens it once shareInfo is set. It
     * loads the share image into the dialog; tapping the image closes the dialog and saves the
     * picture through WxUtils.downloadPic.
     */
    @Override
    public void onView(View view) {
        ImageView image = view.findViewById(R.id.image);
        Glide.with(getContext()).load(shareInfo.getData().getImg()).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelLoading();
                WxUtils.downloadPic(getContext(), shareInfo.getData().getImg());
            }
        });
    }
}
