/*
 * Reads and resets the system clipboard through the application context. paste() returns the first
 * clip item's text or "". clear() replaces the clip with empty plain text, after which paste()
 * returns "".
 */
package com.company.answerapp.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.company.answerapp.applicatione.JiaJiaApplication;

public class ClipBoardUtil {
    /**
     * 获取剪切板内容
     */
    public static String paste() {
        //获取剪切板内容
        ClipboardManager cm = (ClipboardManager)
                JiaJiaApplication.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null && cm.hasPrimaryClip()) {
            ClipData clipData = cm.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                // An item without text (a link or intent clip) falls through to "".
                CharSequence text = clipData.getItemAt(0).getText();
                if (!TextUtils.isEmpty(text)) {
                    return text.toString();
                }
            }
        }
        return "";
    }


    public static void clear() {
        //剪切板管理工具类
        ClipboardManager cm = (ClipboardManager) JiaJiaApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            try {
                // Any exception from either setPrimaryClip call, for example when there is no
                // current clip, is printed and not rethrown.
                cm.setPrimaryClip(cm.getPrimaryClip());
                cm.setPrimaryClip(ClipData.newPlainText("", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
