/*
 * Draws the admin's replay marks on the progress strip and shows a detail bubble inside the play
 * bar when one is tapped. The presenter supplies the points, and a tap leads back to
 * showReplayMark. That method records the tapped point as the current mark, sends the presenter's
 * event, binds a read-only delegate to the bubble and shows it. currentMark holds the single
 * selected point. It is deselected whenever another point replaces it or the presenter clears it,
 * and it is reset when the bubble hides.
 */
package com.vallenix.tutor.live.module.mark.adminreplay

import android.view.View
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.data.mark.AdminReplayMarkInfo
import com.vallenix.tutor.live.module.mark.MarkBubbleView
import com.vallenix.tutor.live.module.mark.MarkItem
import com.vallenix.tutor.live.module.mark.ReplayMarkPoint
import com.vallenix.tutor.live.module.mark.adminreplay.AdminReplayMarkContract.AdminReplayMarkView
import com.vallenix.tutor.live.room.roominterface.getEpisodeId
import com.vallenix.tutor.live.ui.PlayBar
import com.vallenix.tutor.live.ui.ProgressStrip

/**
 * Description: 回放mark view
 */
class AdminReplayMarkViewImpl constructor(private val presenter: AdminReplayMarkPresenter, rootView: View,
                                          private val playBar: PlayBar)
    : AdminReplayMarkView {

    /**
     * 回放进度的指示条
     */
    private val progressStrip: ProgressStrip = rootView.findViewById(R.id.live_progress_strip)

    /**
     * 回放打点的详情页
     */
    private val markBubbleView: MarkBubbleView = rootView.findViewById(R.id.mark_bubble)!!

    /**
     * 当前正在展示详情的mark
     */
    private var currentMark: ReplayMarkPoint? = null

    init {
        // The bubble starts inactive; showBubbleView activates it and onHidden deactivates it
        // again.
        markBubbleView.isActivated = false
    }


    override fun release() {
        super.release()
    }

    /**
     * Deselects the old mark before replacing it; the new mark's selection state is not touched
     * here, and passing null just clears the selection.
     */
    override fun updateCurrentMark(mark: ReplayMarkPoint?) {
        currentMark?.setSelected(false)
        currentMark = mark
    }

    override fun showReplayMarks(markInfoList: List<MarkItem>) {
        val run = Runnable {
            for (mark in markInfoList)
                progressStrip.addMarkListener(mark)
        }
        // Before layout the strip has no width, so adding is deferred to the first layout change.
        // The listener then removes itself, so the marks are added only once.
        if (progressStrip.measuredWidth > 0) {
            run.run()
        } else {
            progressStrip.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    run.run()
                    progressStrip.removeOnLayoutChangeListener(this)
                }
            })
        }

    }

    override fun showReplayMark(mark: ReplayMarkPoint) {
        updateCurrentMark(mark)

        presenter.sendReplayMarkShowingMessage()
        // The delegate denies deletion, reads its time, image and description from the tapped
        // mark, and anchors the bubble at the mark's window centre.
        markBubbleView.setDelegate(object : MarkBubbleView.LiveReplayMarkDialogDelegate {
            override fun canDelete() = false
            override fun getRoomId(): Int = presenter.getEpisodeId()
            override fun getCreateTime(): Long = mark.info.npt
            override fun getImageId(): String = mark.info.imageId

            override fun getAnchorPosition(): IntArray = mark.centerInWindow

            /**
             * 这里由于回放可以从任意一个时间点播放，所以无论如何都认为打点图片已经上传了
             */
            override fun isImageUploaded(): Boolean = true

            // Playing seeks the replay to the mark's npt through the presenter, then hides the
            // play bar.
            override fun onPlay() {
                presenter.onMarkSeek(mark.info.npt)
                playBar.hide()
            }

            override fun onDelete() {}

            // Undoes showBubbleView and clears currentMark, so a later updateCurrentMark does not
            // deselect this mark a second time.
            override fun onHidden() {
                markBubbleView.isActivated = false
                mark.setSelected(false)
                currentMark = null
                playBar.removeItem(markBubbleView)
            }

            // Casts to AdminReplayMarkInfo, so this delegate expects marks built from admin mark
            // info, as the presenter creates them.
            override fun getDescription(): String = (mark.info as AdminReplayMarkInfo).eventName
        })

        showBubbleView(markBubbleView)
    }
        /**
         * The bubble is added to the play bar and auto-hide is scheduled. After 100 ms the bar is
         * shown only if the bubble is still visible, so a bubble hidden in that window does not
         * bring the bar back.
         */
        private fun showBubbleView(view: View) {
            playBar.addItem(view)
            view.isActivated = true
            view.visibility = View.VISIBLE
            playBar.scheduleAutoHide()
            view.postDelayed( Runnable {
                if (view.visibility == View.VISIBLE) playBar.show()
            }, 100)
        }
}
