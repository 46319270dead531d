/*
 * Walks the sticker flow from TieZhiMain through TieZhiActivity's grid to TieInfoActivity, then
 * saves and shares a single sticker. Each screen is built from the Intent that the previous one
 * started, so extras pass along as the app set them. Saving is checked twice, before and after the
 * image loads, by listing the good/lele folder on external storage.
 */
package com.company.answerapp;

import static com.company.answerapp.WalletSupport.click;
import static com.company.answerapp.WalletSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.answerapp.activity.TieInfoActivity;
import com.company.answerapp.activity.TieZhiActivity;
import com.company.answerapp.activity.TieZhiMain;
import com.company.answerapp.utils.AppSessionEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;

/** Job 35: the sticker gallery: grid, one sticker, save it, share it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StickerTest {

    @Test
    public void browseSaveAndShareASticker() throws Exception {
        // WeChat must look installed, or the share step at the end would start no intent.
        Harness.installWeChat();
        // External storage is marked as mounted so that the save step has a place to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<TieZhiMain> entry = Robolectric.buildActivity(TieZhiMain.class).setup();
        // TieZhiMain opens with the privacy dialog; agreeing stores "yes" as the privacy flag.
        click(Harness.dialog().getWindow().getDecorView(), R.id.tv_privacy_agree);
        assertEquals("yes", AppSessionEngine.getPri());
        click(entry.get().getWindow().getDecorView(), R.id.bt_login);
        assertTrue(entry.get().isFinishing());
        Intent toGrid = shadowOf(entry.get()).getNextStartedActivity();
        assertEquals(TieZhiActivity.class.getName(), toGrid.getComponent().getClassName());

        ActivityController<TieZhiActivity> grid = Robolectric.buildActivity(TieZhiActivity.class, toGrid).setup();
        RecyclerView stickers = grid.get().findViewById(R.id.recommend_gv);
        assertEquals(11, stickers.getAdapter().getItemCount());
        WalletSupport.row(stickers, 3).performClick();
        Intent toSticker = shadowOf(grid.get()).getNextStartedActivity();
        // Tapping row 3 passes its position as the "image" extra.
        assertEquals(3, toSticker.getIntExtra("image", -1));

        // Before the sticker has loaded there is nothing to save.
        ActivityController<TieInfoActivity> early = Robolectric.buildActivity(TieInfoActivity.class, toSticker).create();
        early.get().findViewById(R.id.bg_save).performClick();
        // File.listFiles returns null when the folder does not exist, so null shows that nothing
        // was written.
        assertNull(new File(Environment.getExternalStorageDirectory(), "good/lele").listFiles());
        // This early instance is destroyed before a full one is built from the same intent.
        early.destroy();

        ActivityController<TieInfoActivity> info = Robolectric.buildActivity(TieInfoActivity.class, toSticker).setup();
        View screen = info.get().getWindow().getDecorView();
        ImageView image = info.get().findViewById(R.id.image);
        // Saving needs a BitmapDrawable, so the test waits until the image holds one.
        Harness.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);

        click(screen, R.id.bg_save);
        assertEquals("已保存在lele目录下", toast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "good/lele").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        try (FileInputStream in = new FileInputStream(saved[0])) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the saved file is real JPEG data and
            // not only a file ending in .jpg.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }

        click(screen, R.id.bg_share);
        Intent toWeChat = WalletSupport.nextStarted(info.get());
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The share carries a web page link and a title, not the image bytes.
        assertEquals("http://wall.lele.example/", toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals("乐乐贴纸", toWeChat.getStringExtra("_wxobject_title"));
        info.destroy();
        grid.destroy();
    }
}
