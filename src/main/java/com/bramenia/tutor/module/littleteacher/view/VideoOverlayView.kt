/*
 * Inflates an overlay layout into itself and fills its classroom, lesson and episode text views.
 * createOverlayInfo builds the data object, shortening the user name and putting it into a
 * classroom-name string resource. bind then writes those texts and can move the info zone onto an
 * anchor view's position and size. Through a one-shot callback, bind also reports the info zone's
 * next layout pass.
 */
package com.bramenia.tutor.module.littleteacher.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.StringUtils
import com.bramenia.tutor.module.littleteacher.R

class VideoOverlayView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.tutor_little_teacher_layout_video_overlay, this)
    }

    data class VideoOverlayViewObject(
        val classroomName: String,
        val lessonDescription: String,
        val episodeName: String,
    )

    companion object {
    }

    fun createOverlayInfo(userName: String, lessonDescription: String, episodeName: String): VideoOverlayViewObject {
        val name = StringUtils.ellipsize(userName, 3)
        val classroomName = ResourceUtils.getFormattedString(R.string.tutor_little_teacher_classroom_name_suffix, name)
        return VideoOverlayViewObject(classroomName, lessonDescription, episodeName)
    }

    fun bind(videoOverlayInfo: VideoOverlayView.VideoOverlayViewObject, anchorView: View?, onLayout: (() -> Unit)?) {
        // Each !! throws if the inflated layout has no view with that id.
        this.findViewById<FakeBoldTextView>(R.id.classroomName)!!.text = videoOverlayInfo.classroomName
        this.findViewById<FakeBoldTextView>(R.id.lessonDescription)!!.text = videoOverlayInfo.lessonDescription
        findViewById<TextView>(R.id.episodeName)!!.text = videoOverlayInfo.episodeName

        // With a null anchorView the info zone keeps its layout position and size. Otherwise it
        // copies the anchor's x, y, width and height.
        anchorView?.let {
            findViewById<ConstraintLayout>(R.id.videoOverlayInfoZone)!!.apply {
                x = it.x
                y = it.y
                layoutParams = ConstraintLayout.LayoutParams(it.width, it.height)
            }
        }

        findViewById<ConstraintLayout>(R.id.videoOverlayInfoZone)!!.let {
            it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself before calling onLayout, so the callback runs
                    // only once, on the first global layout after bind. Each bind call registers a
                    // new listener.
                    findViewById<ConstraintLayout>(R.id.videoOverlayInfoZone)!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    onLayout?.invoke()
                }
            })
        }
    }
}
