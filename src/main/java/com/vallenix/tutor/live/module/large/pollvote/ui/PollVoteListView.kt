/*
 * Shows a poll's choice counts as a bottom-anchored column of pre-inflated rows that fades out
 * after a fixed delay. A fixed number of rows is inflated once. showVote fills them from the last
 * child upward, hides the rest, and schedules hideRunnable, whose fade-out animation ends by
 * clearing every row. Each new vote or setVideoRefEnabled call re-renders and restarts the timer,
 * and reset cancels both the timer and the animation. How many rows show also depends on screen
 * height and, when enabled, the video-reference offset.
 */
package com.vallenix.tutor.live.module.large.pollvote.ui

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.engine.lecture.userdata.chat.PollVote
import com.vallenix.tutor.live.ui.LockableScrollView
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.DeviceUtil
import com.bramenia.android.common.util.ScreenUtils

/**
 * View for showing the choices of a poll vote.
 */
class PollVoteListView(voteArea: View, private var videoRefBottom: Int) {
    private val scrollView: LockableScrollView = voteArea as LockableScrollView
    private val itemContainer: ViewGroup = voteArea.findViewById(LiveResources.IdRes.container)!!

    private var currentVote: PollVote? = null

    /**
     * Created without a Looper argument, so callbacks run on the thread that built this view.
     */
    private val handler = Handler()

    private val hideRunnable = Runnable { updateContainerAnimation(true) }

    private val itemCount = if (DeviceUtil.isPad()) {
        MAX_PAD_ITEM_COUNT
    } else {
        MAX_PHONE_ITEM_COUNT
    }

    private val availableHeight = (ScreenUtils.getScreenHeight() -
            itemContainer.resources.getDimension(LiveResources.Dimen.live_poll_vote_area_margin_bottom)).toInt()

    private var videoRefEnabled = true

    /**
     * Marker tag for rows that already played their entry animation; rows cleared to a null tag
     * animate again next time.
     */
    private val itemTag = Any()

    companion object {
        // phone show 5 items at most, pad show 10.
        private const val MAX_PHONE_ITEM_COUNT = 5
        private const val MAX_PAD_ITEM_COUNT = 10

        private val itemHeight = (36 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()


        // Votes stay on screen 10 seconds in the test environment and 3 seconds otherwise before
        // fading.
        private val displayDuration = if (LiveAndroid.getSupports().isTestEnvironment) (10 * 1000L) else (3 * 1000L)
    }

    private val fadeOutAnimation = AlphaAnimation(1f, 0f).apply {
        duration = 200L
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                clearItems()
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
    }

    init {
        initItemViews()
    }

    fun setVideoRefBottom(bottom: Int) {
        videoRefBottom = bottom
    }

    fun setContainerVisible(visible: Boolean) {
        scrollView.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setVideoRefEnabled(enabled: Boolean) {
        videoRefEnabled = enabled
        currentVote?.let {
            showVote(it)
        }
    }

    fun reset() {
        handler.removeCallbacksAndMessages(null)
        fadeOutAnimation.cancel()
        clearItems()
    }

    private fun initItemViews() {
        scrollView.setEnableScrolling(false)
        scrollView.isSmoothScrollingEnabled = false

        // Scrolling is locked, so each layout pass jumps to the bottom to keep the lowest rows in
        // view.
        scrollView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            scrollView.fullScroll(View.FOCUS_DOWN)
        }

        val inflater = LayoutInflater.from(itemContainer.context)
        (0 until itemCount).forEach {
            inflater.inflate(LiveResources.Layout.live_view_poll_vote_item, itemContainer)
        }
    }

    private fun showContainer() {
        itemContainer.visibility = View.VISIBLE
    }

    private fun updateContainerAnimation(animate: Boolean) {
        if (animate) {
            itemContainer.startAnimation(fadeOutAnimation)
        } else {
            clearItems()
        }
    }

    private fun clearItems() {
        (0 until itemCount).map { index ->
            itemContainer.getChildAt(index)
        }.forEach {
            it.animation?.cancel()
            it.visibility = View.INVISIBLE
            it.tag = null
        }
        itemContainer.visibility = View.GONE
        // Clearing currentVote stops a later setVideoRefEnabled from re-rendering a vote that
        // already faded.
        currentVote = null
    }

    fun showVote(vote: PollVote?) {
        // Cancel any pending fade so the new vote gets a full display period.
        handler.removeCallbacks(hideRunnable)

        currentVote = vote
        if (vote == null) {
            updateContainerAnimation(false)
            return
        }

        showContainer()
        val filteredItems = vote.voteItems.filter {
            // Only choices that parse as integers 0 to 9 are kept; e.g. "3" stays while "A" or
            // "12" is dropped.
            it.choice.toIntOrNull()?.let { number -> number in 0..9 } ?: false
        }
        // Shown rows are capped by the inflated rows, the kept choices and the height limit, e.g.
        // min(5, 7, 13) = 5 on a phone.
        val visibleCount = Math.min(Math.min(itemCount, filteredItems.size), visibleItemLimit)
        (0 until visibleCount).map {
            val item = filteredItems[it]
            // The first kept choice goes in the last child, so choices stack upward from the
            // bottom.
            val view = itemContainer.getChildAt(itemCount - 1 - it)
            Pair(item, view)
        }.forEachIndexed { _, (item, view) ->
            val choice = item.choice.toInt()
            view.visibility = View.VISIBLE

            view.findViewById<TextView>(LiveResources.IdRes.live_choice).text = choice.toString()
            view.findViewById<TextView>(LiveResources.IdRes.live_count).text = item.count.toString()
            if (view.tag == null) {
                view.startAnimation(AnimationUtils.loadAnimation(itemContainer.context, LiveResources.AnimRes.live_poll_vote_item_in))
                view.tag = itemTag
            }
        }
        (visibleCount until itemCount).map {
            // Rows beyond visibleCount are hidden but keep their space, and they lose their tag so
            // they animate in again when reused.
            itemContainer.getChildAt(itemCount - 1 - it)
        }.forEach {
            it.visibility = View.INVISIBLE
            it.tag = null
        }

        handler.postDelayed(hideRunnable, displayDuration)
    }

    private val visibleItemLimit: Int
        get() {
            val offset = if (videoRefEnabled) videoRefBottom else 0
            // Counts the rows that fit above the offset, e.g. (1800 - 300) / 108 = 13 with an 1800
            // px area, a 300 px offset and 108 px rows.
            return ((availableHeight - offset) / itemHeight)
        }
}
