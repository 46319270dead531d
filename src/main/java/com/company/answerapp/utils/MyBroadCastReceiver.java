/*
 * Receives broadcasts but takes no action, because onReceive has an empty body.
 */
package com.company.answerapp.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
