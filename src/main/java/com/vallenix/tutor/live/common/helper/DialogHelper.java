/*
 * Builds the live module's dialogs: a themed loading dialog, a one-time low-storage confirm dialog
 * and plain confirm dialogs, plus a dismiss that tolerates detached windows. lowStorageShown is a
 * process-wide flag shared by every caller.
 */
package com.vallenix.tutor.live.common.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.tutor.live.R;
import com.bramenia.android.common.dialog.ConfirmDialog;
import com.bramenia.android.common.dialog.ImmersiveDialog;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DialogHelper {
    private static boolean lowStorageShown = false;

    public static Dialog showLoadingDialog(final Activity activity, String title, String msg, int theme) {
        // Returns null for a finishing activity, so callers such as DialogController must handle a
        // null dialog.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        Dialog dialog = new ImmersiveDialog(activity, theme);
        View dlgView = LayoutInflater.from(activity).inflate(R.layout.live_view_loading_dialog, null);
        dialog.setContentView(dlgView);
        // Back can cancel the dialog, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // An empty or null msg leaves the layout's own text in place.
        if (!TextUtils.isEmpty(msg)) {
            ViewUtils.setText(dlgView, R.id.live_tv_dialog_msg, msg);
        }
        dialog.setContentView(dlgView);
        dialog.show();
        // The default cancel action finishes the activity; a caller may install its own listener
        // after this returns, which replaces this one.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                activity.finish();
            }
        });
        return dialog;
    }

    public static void showLowStorageDialog(final Activity activity) {
        // While the flag is set, further calls do nothing, so repeated low-storage checks never
        // stack dialogs.
        if (DialogHelper.lowStorageShown || activity == null
                || activity.isFinishing()) {
            return;
        }

        DialogHelper.createConfirmDialog(activity)
                .setDescription("手机存储空间不足，请清理不用的文件，释放足够的空间后再进入教室。")
                .setPositiveButton(new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        // Only the positive button clears the flag; any other way of closing
                        // leaves it set and blocks later dialogs.
                        lowStorageShown = false;
                        return Unit.INSTANCE;
                    }
                })
                .show();

        lowStorageShown = true;

    }

    public static ConfirmDialog createConfirmDialog(Context context) {
        return new ConfirmDialog(new ImmersiveDialog(context), R.layout.live_common_confirm_dialog);
    }

    /**
     * Absorbs the IllegalArgumentException that dismiss can throw and prints its stack trace;
     * other exceptions still propagate, and a null dialog throws NullPointerException.
     */
    public static void dismissSafely(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
