/*
 * Keeps the most recently shown DialogView for one context so that a later cancelLoading can
 * dismiss it.
 */
package com.wellanix.basemodule.utils;

import android.content.Context;

import com.wellanix.basemodule.view.DialogView;

/**
 * Builds, shows and cancels one DialogView.
 */
public class DialogUtils {
    private final Context context;
    /**
     * Only the latest dialog is remembered, because each loading call overwrites this field.
     */
    private DialogView dialogView;

    public DialogUtils(Context context) {
        this.context = context;
    }

    /** A message box with the text and an OK button. */
    public DialogView loading(String message) {
        return show(new DialogView(context, message));
    }

    public DialogView loading(int layout) {
        return loading(layout, null);
    }

    /** Shows the layout; the listener gets its root view to bind. */
    public DialogView loading(int layout, DialogView.DialogViewListener listener) {
        return show(new DialogView(context, layout, listener));
    }

    private DialogView show(DialogView dialog) {
        dialogView = dialog;
        dialogView.show();
        return dialogView;
    }

    public void cancelLoading() {
        // The isShowing check means a second call, or a call after the dialog's own buttons closed
        // it, does nothing beyond clearing the reference.
        if (dialogView != null && dialogView.isShowing()) {
            dialogView.dismiss();
        }
        dialogView = null;
    }
}
