/*
 * Shows a short toast with a fixed message on the given activity when run, so background code can
 * post it to the main thread.
 */
package com.elreza.appfactory.util;

import android.app.Activity;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final Activity activity;
    final String message;

    ToastRunnable(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
