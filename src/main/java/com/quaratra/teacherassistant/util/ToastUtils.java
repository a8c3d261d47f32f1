/*
 * Shows toasts from any thread by posting them to the main looper with the application context,
 * and shortens large like and share counts.
 */
package com.quaratra.teacherassistant.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.quaratra.teacherassistant.app.MyApplication;

import java.util.Locale;

/**
 * Toasts from any thread, and the short form of like/share counts.
 */
public class ToastUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showToast(final String message) {
        // The Runnable is posted to a Handler on the main looper, so background threads can call
        // this; the toast appears once the main thread runs the Runnable.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Below 10000 as it is, else in 万 with one decimal (12345 -> 1.2万). */
    public static String formatZanNum(long num) {
        // Negative counts are also below 10000, so they are returned unchanged.
        if (num < 10000) {
            return String.valueOf(num);
        }
        // %.1f rounds half up, so 19999 becomes 1.9999 and prints as 2.0万. Locale.ROOT keeps the
        // dot as the decimal mark.
        return String.format(Locale.ROOT, "%.1f万", num / 10000.0);
    }
}
