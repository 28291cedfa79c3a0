/*
 * Shows blocking and lightweight loading dialogs. The static methods build a dialog from an
 * Activity or Context, show it at once and return it, or return null when given null. An instance
 * is bound to one Fragment and tracks one dialog in its field: each show call first dismisses the
 * previous dialog, then builds a new one from the fragment's activity through the static builders.
 * dismiss() closes the tracked dialog only while the fragment still has an activity and is not
 * detached, and it also clears any pending dismissTask from the handler.
 */
package com.bramenia.android.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bramenia.android.common.AppResources;
import com.bramenia.android.common.FeatureSwitch;
import com.bramenia.android.common.helper.EyeShieldHelper;
import com.bramenia.android.common.util.StatusBarUtils;
import com.bramenia.android.common.util.ResourceUtils;

public class LoadingDialogHelper {

    private Fragment fragment;
    private Dialog dialog;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * helper, and it needs that thread to have one.
     */
    private Handler handler = new Handler();
    private Runnable dismissTask;

    public LoadingDialogHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public static Dialog showLoadingDialog(final Activity context, String msg) {
        return showLoadingDialogWithStyle(context, msg, AppResources.style.tutor_dialog);
    }

    public static Dialog showLoadingDialogWithStyle(final Activity activity, String msg, int style) {
        if (activity == null) {
            return null;
        }
        final Dialog dialog = new Dialog(activity, style);

        View dialogContent = LayoutInflater.from(activity).inflate(AppResources.layout.tutor_view_loading_dialog, null);
        dialog.setContentView(dialogContent);
        // Outside touches do not cancel the dialog; a cancel, such as from the back key, triggers
        // the listener set below, which finishes the activity.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        // With an empty or null message, the layout's own text stays in place.
        if (!TextUtils.isEmpty(msg)) {
            TextView message = (TextView) dialogContent.findViewById(AppResources.id.tutor_tv_dialog_msg);
            message.setText(msg);
        }

        dialog.setContentView(dialogContent);
        StatusBarUtils.applyToWindow(dialog.getWindow());
        EyeShieldHelper.applyEyeShieldMask((FrameLayout) dialogContent.findViewById(AppResources.id.dialogEyeShieldMaskContainer), FeatureSwitch.isEnabled());
        dialog.show();
        // The listener is set after show() and applies to later cancels. The instance method
        // replaces it when it is given its own listener, and in that case the activity is not
        // finished.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                activity.finish();

            }
        });

        return dialog;

    }

    /**
     * 创建微型的 loading dialog
     *
     * @param context Context
     * @param cancelable boolean
     * @return Dialog
     */
    public static Dialog showWeakLoadingDialog(final Context context, boolean cancelable) {
        return createWeakLoadingDialog(context, cancelable, false);
    }

    /**
     * 创建微型的 loading dialog
     *
     * @param context Context
     * @param cancelable boolean
     * @param isImmersive boolean
     * @return Dialog
     */
    public static Dialog createWeakLoadingDialog(final Context context, boolean cancelable, boolean isImmersive) {
        if (context == null) {
            return null;
        }
        Dialog dialog;
        if (isImmersive) {
            dialog = new ImmersiveDialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        } else {
            dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        }
        View dialogContent = LayoutInflater.from(context).inflate(AppResources.layout.tutor_view_weak_loading_dialog, null);
        dialog.setContentView(dialogContent);
        dialog.setCancelable(cancelable);
        StatusBarUtils.applyToWindow(dialog.getWindow());
        dialog.show();
        return dialog;
    }

    public Dialog showLoadingDialog(int resId) {
        return showLoadingDialog(ResourceUtils.getString(resId), null);
    }

    public Dialog showLoadingDialog(String msg) {
        return showLoadingDialog(msg, null);
    }

    public Dialog showLoadingDialog(int resId, DialogInterface.OnCancelListener listener) {
        return showLoadingDialog(ResourceUtils.getString(resId), listener);
    }

    public Dialog showLoadingDialog(String msg, final DialogInterface.OnCancelListener listener) {
        return showLoadingDialogWithStyle(msg, listener, AppResources.style.tutor_dialog);
    }

    public Dialog showLoadingDialogWithStyle(String msg, final DialogInterface.OnCancelListener listener, int style) {

        // This runs before the fragment check, so a new request closes the previous dialog before
        // deciding whether to show another.
        dismiss();

        if (fragment == null || fragment.isDetached() || fragment.getActivity() == null) {
            return null;
        }

        dialog = showLoadingDialogWithStyle(fragment.getActivity(), msg, style);

        // Without a listener, the static method's cancel handler stays, so cancelling finishes the
        // host activity.
        if (listener != null) {
            dialog.setCancelable(true);
            dialog.setOnCancelListener(listener);
        }

        return dialog;
    }

    /**
     * 显示微型的 loading dialog
     *
     * @param cancelable boolean
     * @param isImmersive boolean
     * @return Dialog
     */
    public Dialog showWeakLoadingDialog(boolean cancelable, boolean isImmersive) {

        // Unlike the full dialog path, this checks isAdded before dismissing, so a call on a
        // fragment that is not added leaves any existing dialog untouched.
        if (fragment == null || !fragment.isAdded()) {
            return null;
        }

        dismiss();

        dialog = createWeakLoadingDialog(fragment.getActivity(), cancelable, isImmersive);

        return dialog;
    }

    public void dismiss() {

        // Because of the activity and detach checks, a dialog still open when the fragment
        // detaches is not closed here, and the field keeps pointing at it.
        if (dialog != null && dialog.isShowing() && fragment.getActivity() != null && !fragment.isDetached()) {
            dialog.dismiss();
            dialog.hide();
            dialog = null;
        }

        if (dismissTask != null) {

            // A null token makes removeCallbacks drop every queued post of dismissTask.
            handler.removeCallbacks(dismissTask, null);
            dismissTask = null;
        }
    }
}
