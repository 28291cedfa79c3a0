/*
 * Adapts the screen recorder's preview calls to IModuleCameraPrep and fetches the recorder from
 * ServiceLocator on every call. createPreview may return null, and stop passes straight through.
 */
package com.bramenia.android.mediator.screenrecord

import android.content.Context
import android.view.View
import com.bramenia.android.mediator.IModuleCameraPrep
import com.bramenia.android.mediator.ServiceLocator

/**
 * The camera preview as the screen-record module gives it ([ScreenRecorder2]: createPreview,
 * attachView, stop). The recorder reports only the camera's errors, as a description through its
 * [PathCallback]; each one reaches the preview callback's onPreviewError. With no recorder module
 * registered there is no preview view (the caller shows an empty one).
 */
class ScreenRecorderCameraPrep : IModuleCameraPrep {
    override fun createPreview(context: Context): View? = ServiceLocator.getScreenRecorder().createPreview(context)

    override fun attachView(view: View, callback: IModuleCameraPrep.PrepRecordPreviewCallback) {
        ServiceLocator.getScreenRecorder().attachView(view, object : PathCallback {
            override fun onPathResult(path: String?) {
                // A non-null text becomes an IllegalStateException whose message is that text, and
                // null is passed on as a null error. The preview callback therefore always gets
                // exactly one call for each recorder report.
                callback.onPreviewError(if (path != null) IllegalStateException(path) else null)
            }
        })
    }

    override fun stop() {
        ServiceLocator.getScreenRecorder().stop()
    }
}
