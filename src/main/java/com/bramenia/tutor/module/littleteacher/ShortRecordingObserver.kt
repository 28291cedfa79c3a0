/*
 * On each unhandled event, checks the recorded length. Under 15 seconds shows a too-short dialog;
 * otherwise it asks the record control view model to show video generation.
 */
package com.bramenia.tutor.module.littleteacher

import androidx.lifecycle.Observer

import com.bramenia.android.common.util.ResUtils
import com.bramenia.tutor.module.littleteacher.helper.buildAndShowDialog
import com.bramenia.tutor.module.littleteacher.view.RecordControlView
import com.bramenia.tutor.module.littleteacher.viewmodel.RecordControlViewModel
import com.bramenia.tutor.viewmodel.Event

internal class ShortRecordingObserver(
    private val aspect: LittleTeacherAspect,
    private val model: RecordControlViewModel
) : Observer<Event<Unit>> {

    override fun onChanged(event: Event<Unit>?) {
        event?.getContentIfNotHandled()?.let {
            val duration = aspect.requireView().findViewById<RecordControlView>(R.id.recordControlView)!!.durationSecond
            // 14 seconds shows the dialog, while exactly 15 goes on to generating. The message is
            // filled with the same 15 as text.
            if (duration < 15) {
                val message = ResUtils.getString(R.string.tutor_little_teacher_record_too_short_message, "15")
                buildAndShowDialog(aspect.context, message = message)
            } else {
                model.showVideoGenerating()
            }
        }
    }
}
