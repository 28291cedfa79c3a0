/*
 * Base class for assignment screens. It sets the window background, colours the status bar in
 * onCreate and supplies an AssignmentActivityDelegate as the activity delegate. Its static helpers
 * manage one translucent loading dialog held in loadingDialog. showLoadingDialog first dismisses
 * any dialog still showing, then builds and shows a new one. postLoadingTask schedules a
 * LoadingTask on the UI thread, and closeLoadingDialog dismisses the dialog.
 */
package com.bramenia.android.common.assignment.activity.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bramenia.android.common.assignment.AssignmentResources;
import com.bramenia.android.common.util.ColorResolver;
import com.bramenia.android.common.util.StatusBarUtils;
import com.zensazo.android.common.app.UiThreadRunner;
import com.zensazo.android.common.base.activity.ActivityDelegate;
import com.zensazo.android.common.base.activity.YtkActivity;

public abstract class AssignmentBaseActivity extends YtkActivity
{
    /**
     * Holds the dialog last built by showLoadingDialog; dismissLoadingDialog clears it only if
     * that dialog was still showing.
     */
    Dialog loadingDialog;

    static void showLoadingDialog(AssignmentBaseActivity activity)
    {
        // A null or finishing activity gets no dialog, so nothing is attached to a window that is
        // going away.
        if (activity != null && !activity.isFinishing())
        {
            // The earlier dialog is dismissed before the field is overwritten, so a visible dialog
            // is not left behind with no reference to it.
            activity.dismissLoadingDialog();
            activity.loadingDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            View view = LayoutInflater.from(activity).inflate(AssignmentResources.layout.tutor_assignment_view_loading_dialog, null);
            activity.loadingDialog.setContentView(view);
            // Back can cancel the dialog, which reaches LoadingDialogCancelListener, but a touch
            // outside it cannot.
            activity.loadingDialog.setCancelable(true);
            activity.loadingDialog.setCanceledOnTouchOutside(false);
            ((TextView) view.findViewById(AssignmentResources.id.tutor_tv_dialog_msg)).setText(AssignmentResources.string.tutor_assignment_loading);
            activity.loadingDialog.setContentView(view);
            StatusBarUtils.setWindowStatusBar(activity.loadingDialog.getWindow());
            activity.loadingDialog.show();
            activity.loadingDialog.setOnCancelListener(new LoadingDialogCancelListener(activity, activity));
        }
    }

    static void postLoadingTask(AssignmentBaseActivity activity)
    {
        // LoadingTask runs on the UI thread 50 ms after this call rather than at once.
        UiThreadRunner.postDelayed(new LoadingTask(activity), 50L);
    }

    static void closeLoadingDialog(AssignmentBaseActivity activity)
    {
        activity.dismissLoadingDialog();
    }

    @Override
    protected int getWindowBackgroundColor()
    {
        return AssignmentResources.color.ytkui_bg_window;
    }

    @Override
    protected final ActivityDelegate<? extends YtkActivity> createDelegate()
    {
        return new AssignmentActivityDelegate(this, this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // White is used where the platform supports a light status bar; otherwise the grey 949494
        // colour is used.
        StatusBarUtils.setStatusBar(this, false, StatusBarUtils.supportsLightStatusBar() ? ColorResolver.getColor(AssignmentResources.color.tutor_white) : ColorResolver.getColor(AssignmentResources.color.tutor_color_949494));
    }

    private void dismissLoadingDialog()
    {
        // A dialog that is no longer showing is left in the field untouched.
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

}
