package com.bramenia.tutor.helper

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.vallenix.tutor.app.util.ActivityUtils
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.tutor.ResourceIds
import com.zensazo.tutor.R

object UpgradeDialogHelper {
    /**
     * Kept in a singleton, so at most one dialog is tracked for all callers at a time.
     */
    private var dialog: Dialog? = null
    /**
     * Set once show() has run on the current dialog; decides both whether it is reused and whether
     * show() runs again.
     */
    private var dialogShowing = false

    private fun initDialog(activity: Activity) {
        dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        dialog?.apply {
            // Back presses and outside taps cannot close it; within this object, only
            // dismissDialog calls dismiss().
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    fun showConfirmDialog(
        context: Activity,
        contentContainerView: View,
        confirmButtonText: String,
        titleText: String = "",
        confirmButtonAction: (() -> Unit)


    ) {
        if (!ActivityUtils.isActivityAlive(context)) {
            return
        }
        // A dialog that is already showing is reused; only its content is replaced. One whose
        // activity is gone is not: a new dialog is made and shown for this activity.
        if (!dialogShowing || !ActivityUtils.isActivityAlive(dialog?.context)) {
            initDialog(context)
            // Clears the flag so the new dialog gets show() below.
            dialogShowing = false
        }
        // A new layout is inflated on every call, even when the dialog is reused, and replaces its
        // whole content view.
        val dialogView =
                LayoutInflater.from(context).inflate(R.layout.tutor_upgrade_dialog, null)

        dialogView.findViewById<FrameLayout>(ResourceIds.ViewIds.content_container).removeAllViews()
        dialogView.findViewById<FrameLayout>(ResourceIds.ViewIds.content_container)
                .addView(contentContainerView)

        dialogView.findViewById<TextView>(ResourceIds.ViewIds.confirm_button).text = confirmButtonText
        // The listener does not close the dialog; the action must call dismissDialog for that.
        dialogView.findViewById<TextView>(ResourceIds.ViewIds.confirm_button).setOnClickListener {
            confirmButtonAction()
        }
        dialogView.findViewById<FakeBoldTextView>(ResourceIds.ViewIds.upgrade_dialog_title).text = titleText
        // The title is hidden when titleText is empty, which is the default.
        dialogView.findViewById<FakeBoldTextView>(ResourceIds.ViewIds.upgrade_dialog_title)
            .visibility =  if (titleText.isEmpty()) View.GONE else View.VISIBLE
        dialog?.apply {
            setContentView(dialogView)
            // A reused dialog only gets its new content view here.
            if (!dialogShowing) {
                show()
                dialogShowing = true
            }
        }
    }

    fun dismissDialog() {
        // Does nothing when no dialog is showing.
        if (dialogShowing) {
            dialog?.dismiss()
            dialog = null
            dialogShowing = false
        }
    }
}
