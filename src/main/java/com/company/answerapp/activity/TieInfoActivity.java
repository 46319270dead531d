/*
 * Shows one sticker at full size and lets the user save it to external storage or share. The
 * sticker is chosen by the integer index in the "image" extra. onCreate fills imageList through
 * initImage before it reads that index, since the index only means something once the list exists;
 * Glide then loads the drawable resource at that position. The save button takes the bitmap back
 * out of the ImageView instead of decoding the resource again, so it can only act once Glide has
 * set a BitmapDrawable. It passes that bitmap to saveFile under a timestamp file name.
 */
package com.company.answerapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.wellanix.basemodule.BaseActivity;
import com.company.answerapp.R;
import com.company.answerapp.utils.WxUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TieInfoActivity extends BaseActivity {
    Button btSave, btShare;
    ImageView imageView;
    /**
     * Holds the bitmap most recently taken from the view by the save click; it is set nowhere
     * else.
     */
    Bitmap bitmap;
    List<Integer> imageList = new ArrayList<>();
    int imageIndex;

    //保存的地址
    private String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)
            ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard"; //保存到SD卡
    /**
     * Derived once when the activity is constructed; saveFile creates this directory on demand.
     */
    private String SAVE_REAL_PATH = SAVE_PIC_PATH + "/good/lele";

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiezhiinfo);
        btSave = findViewById(R.id.bg_save);
        btShare = findViewById(R.id.bg_share);
        imageView = findViewById(R.id.image);
        // Must run before the lookup below, because on an empty list any index would throw
        // IndexOutOfBoundsException.
        initImage();
        // A missing extra gives 0, the first sticker; any index of 11 or more, the list's size,
        // throws in get on the next line.
        imageIndex = getIntent().getIntExtra("image",0);
        // Glide loads asynchronously, so the view may not hold the sticker yet when save is
        // pressed.
        Glide.with(TieInfoActivity.this).load(imageList.get(imageIndex)).into(imageView);
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is saved before the sticker has loaded.
                if (!(imageView.getDrawable() instanceof BitmapDrawable)) {
                    return;
                }
                try {
                    bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                    // The current time in milliseconds names the file, so saves made in different
                    // milliseconds get different files.
                    saveFile(bitmap, System.currentTimeMillis() + ".jpg");
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(TieInfoActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The share call takes only fixed arguments; nothing about the displayed sticker
                // is passed.
                WxUtils.shareWeb("","http://wall.lele.example/","乐乐贴纸","超好看的贴纸，都在这里");
            }
        });



        WxUtils.regToWx(this);
    }

    /**
     * Writes bm as a JPEG at quality 100 into SAVE_REAL_PATH, then asks the media scanner to index
     * it. IOException goes back to the click handler, which logs it and shows a toast.
     */
    private void saveFile(Bitmap bm, String fileName) throws IOException {
        String path = SAVE_REAL_PATH;
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            // If the directory cannot be made, createNewFile or the stream below throws
            // IOException, which reaches the click handler's catch.
            dirFile.mkdirs();
        }
        File myCaptureFile = new File(path, fileName);
        Log.v("dev","图片保持。。。。。。。。"+myCaptureFile);
        Log.v("dev","图片保持。。。。。getPath。。。"+myCaptureFile.getPath());

        // A file that already has this name is kept and then overwritten by the stream.
        if (!myCaptureFile.exists()) {
            myCaptureFile.createNewFile();
        }
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        // compress writes into the buffer, and flush pushes the buffered bytes to the file before
        // close.
        bos.flush();
        bos.close();
        Toast.makeText(this, "已保存在lele目录下", Toast.LENGTH_SHORT).show();
        // The scan broadcast makes the new file visible to apps that read the media store.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(myCaptureFile));
        sendBroadcast(intent);
    }
    /**
     * Order defines what each index means and must match TieZhiActivity's list; tiezhi7 is absent,
     * so index 6 is tiezhi8 and index 10 is tiezhi12.
     */
    private void initImage() {
        imageList.add(R.mipmap.tiezhi1);
        imageList.add(R.mipmap.tiezhi2);
        imageList.add(R.mipmap.tiezhi3);
        imageList.add(R.mipmap.tiezhi4);
        imageList.add(R.mipmap.tiezhi5);
        imageList.add(R.mipmap.tiezhi6);
        imageList.add(R.mipmap.tiezhi8);
        imageList.add(R.mipmap.tiezhi9);
        imageList.add(R.mipmap.tiezhi10);
        imageList.add(R.mipmap.tiezhi11);
        imageList.add(R.mipmap.tiezhi12);

    }
}
