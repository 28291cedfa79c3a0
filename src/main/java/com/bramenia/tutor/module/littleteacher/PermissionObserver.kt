/*
 * For each unhandled message event, requests the record-audio permission. Granting shows the
 * message as a toast; denial shows a permission dialog whose action exits the page.
 */
package com.bramenia.tutor.module.littleteacher

import android.Manifest
import androidx.lifecycle.Observer

import com.vallenix.tutor.live.audio.PermissionRequester
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.module.littleteacher.helper.showCameraPermissionDialog
import com.bramenia.tutor.viewmodel.Event

internal class PermissionObserver(private val aspect: LittleTeacherAspect) : Observer<Event<String>> {

    override fun onChanged(event: Event<String>?) {
        event?.getContentIfNotHandled()?.let { message ->
            PermissionRequester.from(aspect)
                .permission(Manifest.permission.RECORD_AUDIO)
                .onGranted { ToastUtils.show(message) }
                .onDenied {
                    // On denial, nothing is shown if the aspect has no context at that moment.
                    aspect.context?.let { context -> showCameraPermissionDialog(context) { aspect.exitPage(context) } }
                }
                .request()
        }
    }
}
