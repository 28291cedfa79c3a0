/*
 * Turns gestures on a drawable stroke pad into mentor Q&A stroke messages and sends them through
 * the presenter, but only while stroke permission is granted. Each gesture gets a new Stroke with
 * a fresh id. Single points go out live through onRealTimePenStroke. A batch of points fills the
 * current stroke as a purple PEN stroke and sends it. At stroke end a real-time header is sent and
 * the stroke is replaced again. Grant and hide calls switch the flag, the toolbar, the buttons and
 * the pad mode, and the pen and eraser switches do nothing while no grant is active.
 */
package com.vallenix.tutor.live.module.stroke.mentorQA

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.common.container.ViewFactory
import com.vallenix.tutor.live.common.util.TimeUtils
import com.vallenix.tutor.live.data.stroke.Point
import com.vallenix.tutor.live.data.stroke.StrokeType
import com.vallenix.tutor.live.data.stroke.WidthPoint
import com.vallenix.tutor.live.engine.common.userdata.RealTimeStrokeHeader
import com.vallenix.tutor.live.engine.common.userdata.Stroke
import com.vallenix.tutor.live.helper.ToolbarPanel
import com.vallenix.tutor.live.module.stroke.StrokePadContainer
import com.vallenix.tutor.live.module.stroke.widget.DrawableStrokePadWidget
import com.vallenix.tutor.live.tutorial.StrokeCanvas
import com.vallenix.tutor.live.tutorial.drawablestrokepad.IDrawableStrokePad
import com.vallenix.tutor.live.util.getColor
import com.bramenia.android.common.util.ToastUtils

class MentorQAStrokeModuleView(rootView: View,
                               private val presenter: MentorQAStrokeContract.Presenter,
                               private val playBar: ToolbarPanel)
    : StrokePadContainer(rootView), MentorQAStrokeContract.View2 {

    companion object {}

    /**
     * Set only by showGrantedStroke and cleared by a denied grant or by hideGrantedStroke; it
     * gates both mode switches and the end-of-grant toast.
     */
    private var strokeGranted = false
    private val penColor = rootView.getColor(LiveResources.ColorRes.live_stroke_purple)
    /**
     * The cast throws ClassCastException if the pad is not an IDrawableStrokePad.
     */
    private val strokePad = getPad(1001) as IDrawableStrokePad
    /**
     * The send methods change this object in place and pass that same instance to the presenter,
     * while createNewStroke swaps in a new one.
     */
    private var currentStroke = Stroke()
    private val viewHolderBinder = StrokeButtonBinder(this)
    private val viewHolder = ViewFactory.create(MentorQAStrokeViewHolder::class.java,
            listOf(rootView.findViewById<View>(LiveResources.IdRes.live_mentor_qa_stroke_erase_panel), viewHolderBinder))
    private val padListener = object: IDrawableStrokePad.PadEventListener {
        override fun onStrokeBegin() {
            resetStroke()
        }
        override fun onStrokeEnd() {
            sendStrokeHeader()
        }
        override fun onPointAdded(point: Point) = notifyRealTimePenStroke(toWidthPoint(point))
        override fun onPointsAdded(points: List<Point>) = sendPenStroke(toWidthPoints(points))
        override fun onStrokesRemoved(removedStrokeIds: List<Long>) = sendEraseStroke(removedStrokeIds)
    }

    /**
     * Runs after the property initializers above, so strokePad and padListener already exist here.
     */
    init {
        strokePad.setListener(padListener)
        strokePad.setBackgroundImage(rootView.findViewById<ImageView>(LiveResources.IdRes.live_eraser))
    }

    private fun enableEraserMode() {
        if (!strokeGranted) {
            return
        }

        strokePad.setMode(IDrawableStrokePad.Mode.ERASER)
        viewHolder.strokeButton.setImageResource(LiveResources.DrawableRes.live_mentor_qa_stroke_disable)
        viewHolder.eraserButton.setImageResource(LiveResources.DrawableRes.live_mentor_qa_erase_enable)
    }

    private fun enablePenMode() {
        if (!strokeGranted) {
            return
        }

        strokePad.setMode(IDrawableStrokePad.Mode.PEN)
        viewHolder.strokeButton.setImageResource(LiveResources.DrawableRes.live_mentor_qa_stroke_enable)
        viewHolder.eraserButton.setImageResource(LiveResources.DrawableRes.live_mentor_qa_erase_disable)
    }

    /**
     * 老师或其他辅导助理授权标注
     */
    override fun showGrantedStroke(username: String, granted: Boolean) {
        if (granted) {
            // The flag must be set before enablePenMode, which returns early while it is false.
            strokeGranted = true
            // 显示播放条
            playBar.show()
            // 默认为画笔
            enablePenMode()

            viewHolder.strokeButton.visibility = View.VISIBLE
            viewHolder.eraserButton.visibility = View.VISIBLE
        } else {
            // On denial the panel still shows the username, but the buttons are hidden and the pad
            // takes no input.
            strokeGranted = false

            viewHolder.strokeButton.visibility = View.GONE
            viewHolder.eraserButton.visibility = View.GONE
            strokePad.setMode(IDrawableStrokePad.Mode.DISABLE)
        }

        viewHolder.username.text = username
        viewHolder.containerView.visibility = View.VISIBLE
    }

    /**
     * 结束标注
     */
    override fun hideGrantedStroke() {
        // The toast appears only when a grant was active, so a second hide, or a hide after a
        // denial, stays silent.
        if (strokeGranted) {
            strokeGranted = false
            ToastUtils.toast("屏幕授权已结束")
        }
        strokePad.setMode(IDrawableStrokePad.Mode.DISABLE)
        // The view holder is created with this view, so it exists when hide arrives.
        viewHolder.containerView.visibility = View.GONE
    }

    /**
     * 标注发送失败，移除标注图形
     */
    override fun showStrokeFailed(strokeId: Long) {
        strokePad.removeStroke(strokeId)
    }

    private fun sendStrokeHeader() {
        createNewStroke()
        val strokeHeader = RealTimeStrokeHeader()
        strokeHeader.strokeType = 0
        strokeHeader.penColor = penColor
        presenter.onRealTimeStrokeHeader(strokeHeader)
    }

    private fun resetStroke() {
        createNewStroke()
    }

    private fun createNewStroke() {
        currentStroke = Stroke().apply {
            // Each call reads the current time, so strokes made in the same timestamp tick by the
            // same user get the same id.
            this.strokeId = combineStrokeId(presenter.userId.toLong(), TimeUtils.now())
        }
    }

    /**
     * 发送擦除标注的笔迹
     */
    private fun sendEraseStroke(strokeIds: List<Long>) {
        // An empty removal list sends nothing and leaves the current stroke unchanged.
        if (strokeIds.isEmpty()) {
            return
        }
        currentStroke.apply {
            strokeType = StrokeType.ERASE_STROKE
            // Ids are added to any already on this stroke, so a second erase event with no stroke
            // begin in between sends both sets of ids.
            relatedStrokeIds.addAll(strokeIds)
        }

        presenter.sendStroke(currentStroke)
    }

    /**
     * 发送画笔标注的笔迹
     */
    private fun sendPenStroke(points: List<WidthPoint>) {
        currentStroke.apply {
            // The points are copied into a new mutable ArrayList, which replaces any earlier point
            // list.
            penPoints = ArrayList(points)
            strokeType = StrokeType.PEN
            penColor = this@MentorQAStrokeModuleView.penColor
        }

        presenter.sendStroke(currentStroke)
    }

    /**
     * 发送实时标注点
     */
    private fun notifyRealTimePenStroke(point: WidthPoint) {
        presenter.onRealTimePenStroke(point)
    }

    /**
     * Every point is sent with a fixed width of 1f.
     */
    private fun toWidthPoint(point: Point) = WidthPoint(point.x, point.y, 1f)
    private fun toWidthPoints(points: List<Point>) = points.map { toWidthPoint(it) }

    override fun createStrokePad(rootView: View): StrokeCanvas = DrawableStrokePadWidget(rootView.findViewById<View>(LiveResources.IdRes.live_stroke_pad_view_stub) as ViewStub)

    /**
     * 合并id
     * 高32位，是用户id
     * 低32位，是时间戳。
     */
    private fun combineStrokeId(suid: Long, timestamp: Long) = (suid shl Integer.SIZE) + (timestamp and 0xFFFFFFFFL)

    /**
     * Takes the view holder from ViewFactory and wires the two buttons to the owner's private mode
     * switches. Because both switches check the grant flag, clicks made before a grant have no
     * effect.
     */
    private class StrokeButtonBinder(val owner: MentorQAStrokeModuleView): (MentorQAStrokeViewHolder) -> Unit {
        override fun invoke(viewHolder: MentorQAStrokeViewHolder) {
            viewHolder.strokeButton.setOnClickListener {
                owner.enablePenMode()
            }
            viewHolder.eraserButton.setOnClickListener {
                owner.enableEraserMode()
            }
        }
    }
}
