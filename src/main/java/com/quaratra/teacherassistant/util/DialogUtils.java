/*
 * Shows and hides a single spinner for the whole app, kept in a static field. showLoadingDialog
 * first dismisses any earlier dialog and then shows a title-less ProgressBar dialog.
 * hideLoadingDialog dismisses whatever the field holds. Calling hide when no dialog is showing
 * does nothing.
 */
package com.quaratra.teacherassistant.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * One small loading dialog at a time; it cannot be cancelled by the user.
 */
public class DialogUtils {
    private static Dialog loadingDialog;

    public static void showLoadingDialog(Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Dismissing the earlier dialog first keeps at most one spinner on screen, so a second
        // show replaces the first.
        hideLoadingDialog();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the spinner visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The dialog is stored only after show() returns, so if show throws, the field does not
        // point to a dialog that was never shown.
        loadingDialog = dialog;
    }

    public static void hideLoadingDialog() {
        Dialog dialog = loadingDialog;
        // The field is cleared before dismissing, so a repeated hide, or a dismiss that throws,
        // leaves no stale reference behind.
        loadingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // its activity is already gone
            }
        }
    }
}
