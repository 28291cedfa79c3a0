/*
 * Wraps an inflated layout in a cancelable dialog. Tapping the open-camera view dismisses the
 * dialog and then runs the caller's callback, while tapping elsewhere only dismisses it.
 */
package com.vallenix.tutor.live.module.opencamera

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.vallenix.tutor.live.R
import com.bramenia.android.common.dialog.ImmersiveDialog

/**
 * 开启照片打卡前的弹框
 */
class OpenCameraDialog(activity: Activity, onClick: () -> Unit) {

    private val view = activity.layoutInflater.inflate(R.layout.live_dialog_open_camera, null)
    private val dialog: Dialog = ImmersiveDialog(activity)

    init {
        // The dialog is dismissed before the callback runs, so it is already closed when the
        // callback acts.
        view.findViewById<View>(R.id.open_camera_view).setOnClickListener {
            dialog.dismiss()
            onClick()
        }

        view.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
    }

    fun getDialog(): Dialog = dialog

    fun show() = dialog.show()

    fun isDialogShowing(): Boolean = dialog.isShowing

}
