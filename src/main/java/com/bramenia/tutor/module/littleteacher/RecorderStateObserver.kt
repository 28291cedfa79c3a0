/*
 * Maps each recorder state delivered in an Event onto the recording screen. Each state sets the
 * back button's visibility, the camera container's volume monitor, the record control view's look,
 * the timer and the web answer. All views are looked up through the aspect's findViewById, so they
 * must exist whenever a state arrives. The back button is hidden while recording or resumed, and
 * shown when paused, re-recording or finished.
 */
package com.bramenia.tutor.module.littleteacher

import android.os.Build
import android.view.View
import androidx.lifecycle.Observer
import com.bramenia.android.common.widget.pressable.PressableImageView
import com.bramenia.tutor.module.littleteacher.view.CameraContainerView
import com.bramenia.tutor.module.littleteacher.view.RecordControlView
import com.bramenia.tutor.module.littleteacher.viewmodel.RecordControlViewModel.RecorderState
import com.bramenia.tutor.viewmodel.Event

/**
 * Observer for recorder state.
 * 录制状态观察者
 */
internal class RecorderStateObserver(private val aspect: LittleTeacherAspect) : Observer<Event<out RecorderState>> {
    override fun onChanged(recorderState: Event<out RecorderState>?) {
        handleRecorderState(recorderState)
    }

    fun handleRecorderState(recorderState: Event<out RecorderState>?) {
        // A null event or null content is ignored; otherwise the state picks exactly one branch
        // below, and unlisted states fall through to the empty else.
        recorderState?.getContentIfNotHandled()?.let {
            when (it) {
                RecorderState.IDLE -> {
                    // The !! makes a missing view throw NullPointerException rather than be
                    // skipped; this holds for every lookup in this method.
                    aspect.findViewById<RecordControlView>(R.id.recordControlView)!!.setIdleState()
                }

                RecorderState.START_PREPARE -> {
                    // Below API 21 (Lollipop), START_PREPARE leaves both the prepared flag and the
                    // camera untouched.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        aspect.setRecordingPrepared(true)
                        aspect.prepareCamera()
                    }
                }

                RecorderState.RECORDING -> {
                    aspect.findViewById<PressableImageView>(R.id.backView)!!.visibility = View.GONE
                    aspect.findViewById<CameraContainerView>(R.id.cameraControl)!!.startVolumeMonitor()
                    aspect.findViewById<RecordControlView>(R.id.recordControlView)!!.setStartRecord()
                    aspect.startTimer()
                    // The elapsed count is set back to zero each time the RECORDING state arrives,
                    // after the timer is started.
                    aspect.setRecordElapsed(0)
                }

                RecorderState.PAUSED -> {
                    aspect.findViewById<PressableImageView>(R.id.backView)!!.visibility = View.VISIBLE
                    aspect.findViewById<RecordControlView>(R.id.recordControlView)!!.setPauseRecord()
                }

                RecorderState.RESUMED -> {
                    aspect.findViewById<PressableImageView>(R.id.backView)!!.visibility = View.GONE
                    aspect.findViewById<RecordControlView>(R.id.recordControlView)!!.setResumeRecord()
                }

                RecorderState.RERECORD -> {
                    aspect.findViewById<PressableImageView>(R.id.backView)!!.visibility = View.VISIBLE
                    aspect.findViewById<CameraContainerView>(R.id.cameraControl)!!.stopVolumeMonitor()
                    aspect.findViewById<RecordControlView>(R.id.recordControlView)!!.setReRecord()
                    aspect.stopTimer()
                    // Re-recording clears the web answer by submitting "noAnswer", the same call
                    // WebEventObserver makes on WEB_SUBMIT_RESET.
                    aspect.submitWebAnswer("noAnswer")
                }

                RecorderState.FINISHED -> {
                    aspect.findViewById<PressableImageView>(R.id.backView)!!.visibility = View.VISIBLE
                    aspect.findViewById<CameraContainerView>(R.id.cameraControl)!!.stopVolumeMonitor()
                    aspect.findViewById<RecordControlView>(R.id.recordControlView)!!.setFinishRecord()
                    aspect.startTimer()
                    aspect.showFinishedPanel()
                    aspect.stopTimer()
                }

                else -> {
                }
            }
        }
    }
}
