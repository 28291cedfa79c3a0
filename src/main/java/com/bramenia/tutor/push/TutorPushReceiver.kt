/*
 * Handles push callbacks. Received and opened messages are converted to TutorPushMessage and
 * logged, and opened ones also start the intent built for them. Cleared messages have their raw
 * content passed to the payload handler. A message that fails conversion is dropped before
 * logging.
 */
package com.bramenia.tutor.push

import android.content.Context
import android.content.Intent
import com.vallenix.android.solar.pushcommon.PushCallback
import com.vallenix.android.solar.pushcommon.PushMessage
import com.vallenix.tutor.app.helper.TutorNotificationChecker
import com.bramenia.android.common.helper.ForegroundTracker

class TutorPushReceiver(private val payloadHandler: PushPayloadHandler) : PushCallback {

    override fun onMessageReceived(context: Context, info: PushMessage) {
        val message = TutorPushMessage.createTutorPushMessage(info) ?: return
        PushEventLogger.logReceived(context, message.pushTaskId, message.pushExtension)
        // A coupon push refreshes the notification check only while the app is in the foreground.
        if (ForegroundTracker.isInForeground()) {
            showCouponIfNeeded(message)
        }
    }

    override fun onMessageOpened(context: Context, info: PushMessage) {
        val tutorPushMessage = TutorPushMessage.createTutorPushMessage(info) ?: return
        PushEventLogger.logClicked(context, tutorPushMessage.pushTaskId, tutorPushMessage.pushExtension)

        val intent = PushIntentBuilder.buildIntent(context, tutorPushMessage)
        // NEW_TASK is needed because the given context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun onMessageCleared(context: Context, info: PushMessage) {
        // Cleared messages skip conversion and logging, and their content goes straight to JSON
        // parsing.
        payloadHandler.handlePayload(context, info.content)
    }

    private fun showCouponIfNeeded(message: TutorPushMessage?) {
        if (message == null) {
            return
        }
        if (PushActionType.COUPON == message.actionType) {
            enableNotificationCheck()
        }
    }

    private fun enableNotificationCheck() {
        TutorNotificationChecker.refresh(true)
    }

}
