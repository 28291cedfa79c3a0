package com.bramenia.android.mediator

import android.content.Context
import android.view.View

/**
 * The camera module's preview service as other modules reach it: a view that shows the camera's
 * preview before a recording, attached to the camera and released again. createPreview gives
 * null when no camera module is present, and the caller then shows an empty view.
 */
interface IModuleCameraPrep {

    /** A new view for the camera preview, or null when the preview cannot be shown. */
    fun createPreview(context: Context): View?

    /** Starts the camera into the given preview view; its events go to the callback. */
    fun attachView(view: View, callback: PrepRecordPreviewCallback)

    /** Stops the camera; does nothing when it is not running. */
    fun stop()

    /** The preview's events. */
    interface PrepRecordPreviewCallback {

        /** The camera runs and the preview shows its frames. */
        fun onPreviewStarted()

        /** The camera could not be opened or stopped working. */
        fun onPreviewError(error: Throwable?)
    }
}
