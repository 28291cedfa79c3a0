/*
 * Shows one replay marker as an icon on a ProgressStrip. attachTo keeps the container only if it
 * is a ProgressStrip. ensureView then builds the ImageView and places it at a left margin derived
 * from the marker time over the total duration, so attachTo has to run first. A touch that ends on
 * an unselected point selects it, tells the listener and logs the click. updatePosition marks the
 * point as played once playback passes its centre, and when the selected flag is passed it reports
 * a hit or a miss from where the position falls.
 */
package com.vallenix.tutor.live.module.mark.pastreplay

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.common.util.ViewHitUtils
import com.vallenix.tutor.live.highschool.module.logging.TrialLessonLogger
import com.vallenix.tutor.live.module.mark.MarkItem
import com.vallenix.tutor.live.module.mark.pastreplay.model.PastReplayMarkInfo
import com.vallenix.tutor.live.ui.ProgressStrip
import com.bramenia.android.common.util.ScreenUtils

// 标记轴上的一个标记点
class PastReplayMarkPoint(val markInfo: PastReplayMarkInfo,
                          private val lessonId: Int,
                          private val totalDuration: Long, // 总时长
                          private val listener: MarkPointListener?) : MarkItem {

    /**
     * Stays null until ensureView runs with a strip attached, and every other method skips its
     * work while it is null.
     */
    private var pointView: ImageView? = null
    /**
     * Set only by attachTo, and left null when the container is not a ProgressStrip.
     */
    private var progressStrip: ProgressStrip? = null

    companion object {
        private val ICON_SIZE = ScreenUtils.dp2px(15f)
    }

    override fun ensureView() {
        // Guard so repeated calls add the icon to the strip only once.
        if (pointView == null) {
            addPointView()
        }
    }

    private fun addPointView() {
        // With no strip attached this block is skipped and pointView stays null, so a later
        // ensureView call can still create it.
        progressStrip?.apply {
            pointView = ImageView(context).apply {
                setImageResource(LiveResources.Drawable.live_selector_mark_point)
                scaleType = ImageView.ScaleType.CENTER

                setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                        // A selected point consumes touches without firing again, so it reports
                        // one click until it is deselected.
                        if (v.isSelected) {
                            return true
                        }
                        if (event.action == MotionEvent.ACTION_UP) {
                            setPointSelected(true)
                            listener?.onPointClicked(this@PastReplayMarkPoint)

                            // 上报点击标记点事件
                            TrialLessonLogger
                                    .withParam("lessonId", lessonId)
                                    .logEvent("/click/trialLesson/trialLessonSign")
                        }
                        // Returning true for every event, DOWN included, keeps the gesture on this
                        // view so that ACTION_UP arrives here.
                        return true
                    }
                })
            }

            //addView to progress strip.
            pointView?.let {
                val lp = RelativeLayout.LayoutParams(ICON_SIZE, ICON_SIZE).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                    // The margin puts the icon's left edge at the offset derived from the marker
                    // time.
                    setMargins(getPointOffset(), 0, 0, 0)
                }
                addView(it, lp)
                this.postInvalidate()
            }
        }
    }

    fun setPointSelected(selected: Boolean) {
        pointView?.apply {
            isSelected = selected
        }
        progressStrip?.postInvalidate()
    }

    fun getPointLocation(): IntArray {
        val output = IntArray(2)

        pointView?.apply {
            getLocationInWindow(output)
            // 标记点尾巴的位置
            output[0] += measuredWidth / 2
            output[1] -= ScreenUtils.dp2px(3f)
        }

        return output
    }

    /**
     * For example, a time of 30000 over a totalDuration of 120000 passes 0.25 to
     * percentToPosition, and with no strip the margin is 0.
     */
    private fun getPointOffset(): Int {
        // 根据标记点时间、总时间、ProgressStrip 的长度，计算出左边距
        return progressStrip?.percentToPosition(markInfo.time.toFloat() / totalDuration) ?: 0
    }

    override fun attachTo(container: MarkItem.MarkItemContainer?) {
        progressStrip = container as? ProgressStrip
    }

    override fun hitTest(x: Int, y: Int): Boolean {
        pointView?.apply {
            // Returns straight from hitTest, and the false below is reached only when no view
            // exists.
            return ViewHitUtils.isPointInView(this, x, y)
        }

        return false
    }

    override fun updatePosition(position: Int, selected: Boolean) {
        pointView?.apply {
            // 播放到的位置超过了标记点中间，标记为被播放到
            isActivated = (left + right) / 2 <= position
            // For example, with left 200 and right 220 the point turns activated once position
            // reaches 210.
            invalidate()

            if (selected) {
                // Both bounds are inclusive, so a position exactly on an edge counts as a hit.
                if (left <= position && position <= right) {
                    listener?.onPointClicked(this@PastReplayMarkPoint)
                } else {
                    listener?.onPointMissed(this@PastReplayMarkPoint)
                }
            }
        }
    }

    interface MarkPointListener {
        // 点击了标记点
        fun onPointClicked(point: PastReplayMarkPoint)
        // 没按到标记点
        fun onPointMissed(point: PastReplayMarkPoint)
    }

}
