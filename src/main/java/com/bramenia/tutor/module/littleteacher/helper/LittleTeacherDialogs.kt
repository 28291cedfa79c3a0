/*
 * Builds the little-teacher module's confirm dialogs: each public function picks its title,
 * message and button texts from string resources and passes them to the private
 * buildAndShowDialog. That builder wraps an ImmersiveDialog in a ConfirmDialog, applies the
 * eye-shield mask to the window's content view and shows the dialog. Each button closes the dialog
 * and then runs the caller's callback, if one was given. A null context shows nothing. The
 * LittleTeacherDialogs object forwards to these functions under other parameter names.
 */
package com.bramenia.tutor.module.littleteacher.helper

import android.content.Context
import android.view.View
import com.vallenix.tutor.app.helper.NotificationTitles
import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.common.dialog.ImmersiveDialog
import com.bramenia.android.common.helper.EyeShieldHelper
import com.bramenia.android.common.util.ResUtils
import com.bramenia.tutor.module.littleteacher.R

/**
 * Runs onPositive only from the positive button; cancel just closes the dialog.
 */
fun showRerecordWarnDialog(context: Context?, onPositive: (() -> Unit)?) {
    buildAndShowDialog(
        context, ResUtils.getString(R.string.tutor_little_teacher_warn_rerecord_title),
        ResUtils.getString(R.string.tutor_little_teacher_warn_rerecord_message),
        ResUtils.getString(R.string.tutor_little_teacher_warn_rerecord_ok),
        ResUtils.getString(R.string.tutor_cancel),
        onPositive
    )
}

/**
 * Uses only a title, with no description, and runs onPositive from the positive button.
 */
fun showBackAlertWithIdle(context: Context?, onPositive: (() -> Unit)?) {
    buildAndShowDialog(
        context, title = ResUtils.getString(R.string.tutor_little_teacher_back_alert_message_with_idle),
        okText = ResUtils.getString(R.string.tutor_little_teacher_back_alert_confirm),
        cancelText = ResUtils.getString(R.string.tutor_little_teacher_back_alert_continue),
        onPositive = onPositive
    )
}

/**
 * Here the callback is passed as onNegative, so it runs from the negative button, which carries
 * the back-alert confirm text; the positive button, labelled with the pause text, only closes the
 * dialog.
 */
fun showBackAlertWithPause(context: Context?, onPositive: (() -> Unit)?) {
    buildAndShowDialog(
        context, title = ResUtils.getString(R.string.tutor_little_teacher_back_alert_title),
        description = ResUtils.getString(R.string.tutor_little_teacher_back_alert_message_with_pause),
        okText = ResUtils.getString(R.string.tutor_little_teacher_alert_positive_with_pause),
        cancelText = ResUtils.getString(R.string.tutor_little_teacher_back_alert_confirm),
        onNegative = onPositive
    )
}

fun showVideoPreviewBackAlert(context: Context?, onPositive: (() -> Unit)?) {
    buildAndShowDialog(
        context, title = ResUtils.getString(R.string.tutor_little_teacher_back_alert_title),
        description = ResUtils.getString(R.string.tutor_little_teacher_video_preview_back_alert_message),
        okText = ResUtils.getString(R.string.tutor_little_teacher_back_alert_confirm),
        cancelText = ResUtils.getString(R.string.tutor_confirm_dialog_cancel),
        onPositive = onPositive
    )
}

/**
 * The retry button runs onPositive and the cancel button runs onNegative.
 */
fun showVideoSubmitFailDialog(
    context: Context?,
    onPositive: (() -> Unit)?,
    onNegative: (() -> Unit)?
) {
    buildAndShowDialog(context,
        title = ResUtils.getString(R.string.tutor_little_teacher_video_submit_fail),
        okText = ResUtils.getString(R.string.tutor_little_teacher_video_submit_retry),
        cancelText = ResUtils.getString(R.string.tutor_confirm_dialog_cancel),
        onPositive = onPositive,
        onNegative = onNegative
    )
}

/**
 * Has only a description, with no title; the caller's action is on the positive button.
 */
fun showErrorAlertWithPause(context: Context?, onPositive: (() -> Unit)?) {
    buildAndShowDialog(
        context,
        description = ResUtils.getString(R.string.tutor_little_teacher_error_alert_message_with_pause),
        okText = ResUtils.getString(R.string.tutor_little_teacher_alert_positive_with_pause),
        cancelText = ResUtils.getString(R.string.tutor_cancel),
        onPositive = onPositive
    )
}

/**
 * The arguments are positional: title, description, okText, a null cancelText, then onPositive.
 * errorCode is formatted into the message resource.
 */
fun showErrorRerecordDialog(
    errorCode: Int,
    context: Context?,
    onPositive: (() -> Unit)?
) {
    buildAndShowDialog(
        context,
        ResUtils.getString(R.string.tutor_little_teacher_error_alert_rerecord_title),
        ResUtils.getString(R.string.tutor_little_teacher_error_alert_message_with_rerecord, errorCode),
        ResUtils.getString(R.string.tutor_little_teacher_error_alert_ok_with_rerecord),
        null,
        onPositive
    )
}

/**
 * Same layout as the rerecord error dialog, with an acknowledge button and no cancel text.
 */
fun showRestartAppDialog(
    errorCode: Int,
    context: Context?,
    onPositive: (() -> Unit)?
) {
    buildAndShowDialog(
        context,
        ResUtils.getString(R.string.tutor_little_teacher_error_alert_restart_app_title),
        ResUtils.getString(R.string.tutor_little_teacher_error_alert_message_with_restart_app, errorCode),
        ResUtils.getString(R.string.tutor_i_know),
        null,
        onPositive
    )
}

fun showRestartDeviceDialog(
    errorCode: Int,
    context: Context?,
    onPositive: (() -> Unit)?
) {
    buildAndShowDialog(
        context,
        ResUtils.getString(R.string.tutor_little_teacher_error_alert_restart_device_title),
        ResUtils.getString(R.string.tutor_little_teacher_error_alert_message_with_restart_device, errorCode),
        ResUtils.getString(R.string.tutor_i_know),
        null,
        onPositive
    )
}

/**
 * Both codes are formatted into the title resource. Retry maps to onPositive and exit maps to
 * onNegative.
 */
fun showPlayVideoEngineError(
    context: Context?,
    errorCode: Int,
    errorSubCode: Int,
    onPositive: (() -> Unit)?,
    onNegative: (() -> Unit)?
) {
    buildAndShowDialog(
        context,
        ResUtils.getString(R.string.tutor_little_teacher_play_video_engine_error, errorCode, errorSubCode),
        "",
        ResUtils.getString(R.string.tutor_video_base_engine_error_retry),
        ResUtils.getString(R.string.tutor_video_base_engine_error_exit),
        onPositive,
        onNegative
    )
}

/**
 * Every parameter defaults to null, so a call with no arguments has no context and returns without
 * showing anything.
 */
fun showCameraPermissionDialog(
    context: Context? = null,
    onPositive: (() -> Unit)? = null,
    onNegative: (() -> Unit)? = null
) {
    buildAndShowDialog(
        context,
        ResUtils.getString(R.string.tutor_little_teacher_permission_camera_title),
        ResUtils.getString(R.string.tutor_little_teacher_permission_camera_message, NotificationTitles.getAppName()),
        ResUtils.getString(R.string.tutor_little_teacher_permission_deny_positive_text),
        ResUtils.getString(R.string.tutor_cancel),
        onPositive,
        onNegative
    )
}

/**
 * The app name from NotificationTitles is formatted into the message, the same way as in the
 * camera dialog.
 */
fun showRecordAudioPermissionDialog(
    context: Context? = null,
    onPositive: (() -> Unit)? = null,
    onNegative: (() -> Unit)? = null
) {
    buildAndShowDialog(
        context,
        ResUtils.getString(R.string.tutor_little_teacher_permission_record_audio_title),
        ResUtils.getString(R.string.tutor_little_teacher_permission_record_audio_message, NotificationTitles.getAppName()),
        ResUtils.getString(R.string.tutor_little_teacher_permission_deny_positive_text),
        ResUtils.getString(R.string.tutor_cancel),
        onPositive,
        onNegative
    )
}

/**
 * The title and description default to empty strings, and the button text defaults to the
 * acknowledge string. There is no cancel text.
 */
fun showConfirmDialog(
    context: Context? = null,
    title: String = "",
    description: String = "",
    positiveText: String = ResUtils.getString(R.string.tutor_i_know),
    onPositive: (() -> Unit)? = null
) {
    buildAndShowDialog(
        context,
        title,
        description,
        positiveText,
        null,
        onPositive
    )
}

/**
 * okText is the only required parameter. Everything else defaults to null.
 */
private fun buildAndShowDialog(
    context: Context? = null,
    title: String? = null,
    description: String? = null,
    okText: String,
    cancelText: String? = null,
    onPositive: (() -> Unit)? = null,
    onNegative: (() -> Unit)? = null
) {
    // Without a context no dialog is built, and neither callback is ever invoked.
    context ?: return
    ConfirmDialog(ImmersiveDialog(context))
        .setTitle(title)
        .setDescription(description)
        .setPositiveButton(okText) {
            // Closes the dialog before the callback runs. With a null onPositive the button just
            // closes it.
            dismiss()
            onPositive?.invoke()
        }
        .setNegativeButton(cancelText) {
            // Mirrors the positive button: it closes the dialog first and then runs onNegative, if
            // one was given.
            dismiss()
            onNegative?.invoke()
        }
        .create().apply {
            // The mask is applied only when create() produced a window; otherwise the dialog is
            // shown without it.
            window?.let {
                EyeShieldHelper.applyEyeShieldMask(it.findViewById<View>(android.R.id.content), false)
            }
        }.show()
}

/**
 * The dialogs under the names and parameter names that the video player pages use; each one shows
 * the dialog of this file that it names.
 */
object LittleTeacherDialogs {

    /**
     * message becomes the description and confirmAction becomes the positive callback; the button
     * keeps the default acknowledge text.
     */
    fun showConfirmDialog(
        context: Context? = null,
        title: String = "",
        message: String = "",
        confirmAction: (() -> Unit)? = null
    ) = com.bramenia.tutor.module.littleteacher.helper.showConfirmDialog(
        context = context, title = title, description = message, onPositive = confirmAction
    )

    /**
     * A direct pass-through with the same parameters.
     */
    fun showVideoPreviewBackAlert(context: Context?, onPositive: (() -> Unit)?) =
        com.bramenia.tutor.module.littleteacher.helper.showVideoPreviewBackAlert(context, onPositive)

    /**
     * submitAction goes to the retry button, and faqAction goes to the cancel button as the
     * negative callback.
     */
    fun showVideoSubmitFailDialog(
        context: Context?,
        submitAction: (() -> Unit)?,
        faqAction: (() -> Unit)?
    ) = com.bramenia.tutor.module.littleteacher.helper.showVideoSubmitFailDialog(context, submitAction, faqAction)

    /**
     * errorMsg is forwarded as errorSubCode, so it is formatted into the title as a number.
     * continueCallback maps to retry and exitCallback maps to exit.
     */
    fun showPlayVideoEngineError(
        context: Context?,
        errorCode: Int,
        errorMsg: Int,
        continueCallback: (() -> Unit)?,
        exitCallback: (() -> Unit)?
    ) = com.bramenia.tutor.module.littleteacher.helper.showPlayVideoEngineError(
        context, errorCode, errorMsg, continueCallback, exitCallback
    )
}
