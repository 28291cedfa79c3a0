/*
 * Runs a vertical ticker of group names: four stacked rows move up one row per pass, and each pass
 * starts the next when it ends. setViewData must be called first, because everything else reads
 * viewData or the rows. Once setGroupTitle is called, each pass gets slower until one last
 * decelerating pass brings the title to the centre row and ends the loop. An optional closing
 * animation then enlarges that row, fades the rows beside it and runs the data's callback.
 */
package com.vallenix.tutor.live.module.photosignin.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.common.ext.removeAllListenersAndCancel
import com.bramenia.android.common.util.ResourceUtils

import java.util.LinkedList

class GroupScrollView @JvmOverloads constructor (
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * When a title is set and a pass of at least this many milliseconds ends, the next pass is
         * the final 600 ms one.
         */
        private const val LOW_POSSIBLE_FRAME_INTERVAL = 110L
        private const val TV_COUNT = 4
    }

    /**
     * Call this only once: it stores the viewData that createTextView and the closing animation
     * read. A second call would add four more rows.
     */
    fun setViewData(viewData: GroupScrollViewData) {
        this.viewData = viewData
        for (i in 1..TV_COUNT) {
            val textView = createTextView()
            addView(textView)
            textViews.add(textView)
        }
    }

    private lateinit var viewData: GroupScrollViewData
    private var textSet: Boolean = false
    private var groupTitle: String? = null
    private var textIndex: Int = 0
    private var currentAnimatorSet: AnimatorSet? = null
    private val textViews : LinkedList<TextView> = LinkedList()
    private var groupNumbers : List<Int> = listOf()
    private var groupNames : Map<Int, String> = mapOf()
    /**
     * Doubles each time a pass ends while a title is set; the next pass then lasts this value plus
     * 50 ms.
     */
    private var delayMillis : Long = 2


    /**
     * Each row is one row-height tall and centred, so the rows overlap at rest and only
     * translationY spreads them apart.
     */
    private fun createTextView(): TextView {
        return TextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ResourceUtils.getDimensionPixelSize2(LiveResources.Dimen.live_group_info_height)
                    ).apply {
                gravity = Gravity.CENTER
            }
            gravity = Gravity.CENTER
            setTextColor(viewData.textStyle.textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, viewData.textStyle.textSize)
            typeface = Typeface.DEFAULT_BOLD
        }
    }


    fun setGroupsName(numberList: List<Int>, nameMap: Map<Int, String>) {
        groupNumbers = numberList
        groupNames = nameMap
        textViews.forEach { textView -> textView.text = getText() }
    }

    /**
     * Hands out names round-robin: with five groups and textIndex 4, it returns the fifth name and
     * wraps textIndex back to 0. If there are fewer groups than rows, or a number has no name, the
     * text is blank.
     */
    private fun getText() = if (groupNumbers.size >= textViews.size){
        val groupNumber = groupNumbers[textIndex]
        textIndex = (textIndex + 1) % groupNumbers.size
        groupNames[groupNumber] ?: ""
    }else {
        ""
    }

    fun scrollGroups(interpolator: TimeInterpolator = LinearInterpolator(), delay: Long = 50) {
        // A delay of 600 or more marks the final pass, so the row moving into the centre shows the
        // title.
        if (delay >= 600) {
            textViews[2].text = groupTitle ?: ""
        }
        // Each row moves up by one height, so row 2 ends in the centre and row 0 leaves off the
        // top.
        val height = ResourceUtils.getDimensionPixelSize2(LiveResources.Dimen.live_group_info_height).toFloat()
        val animator1 = ObjectAnimator.ofFloat(textViews[0], "translationY", -height, -height * 2)
        val animator2 = ObjectAnimator.ofFloat(textViews[1], "translationY", 0f, -height)
        val animator3 = ObjectAnimator.ofFloat(textViews[2], "translationY", height, 0f)
        val animator4 = ObjectAnimator.ofFloat(textViews[3], "translationY", height * 2, height)
        AnimatorSet().also {
            it.playTogether(animator1, animator2, animator3, animator4)
            it.interpolator = interpolator
            it.addListener(object: SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    // The final pass does not recycle rows or schedule another pass, so the loop
                    // ends here.
                    if (delay >= 600) {
                        if (viewData.isNeedFinishAnim) {
                            playGroupInfoAnimatorSet()
                        }
                        return;
                    }
                    // The row that just left the top gets the next name and goes to the back of
                    // the list; on the next pass it starts two rows below the centre.
                    val textView = textViews.first
                    textView.text = getText()
                    textViews.addLast(textViews[0])
                    textViews.removeFirst()
                    if (textSet) {
                        // Starting at 50 ms with a title already set, the delays run 54, 58, 66,
                        // 82 and 114 ms, and then the 600 ms pass follows.
                        delayMillis *= 2
                        if (delay < LOW_POSSIBLE_FRAME_INTERVAL) {
                            scrollGroups(delay = delayMillis + 50)
                        } else {
                            scrollGroups(DecelerateInterpolator(2f), 600)
                        }
                    } else {
                        scrollGroups()
                    }
                }
            })
            it.duration = delay
            it.start()
            // Saved so cancelAnimations can reach the pass that is running now.
            currentAnimatorSet = it
        }
    }

    private fun playGroupInfoAnimatorSet() {
        groupInfoAnimatorSet.start()
    }

    fun setGroupTitle(title: String?) {
        textSet = true
        groupTitle = title
    }

    fun cancelAnimations() {
        currentAnimatorSet?.removeAllListenersAndCancel()
        groupInfoAnimatorSet.removeAllListenersAndCancel()
    }

    /**
     * Built on first use. The final pass leaves the rows in place, so row 2 still holds the title.
     * The colours become white with changing alpha instead of the style colour.
     */
    private val groupInfoAnimatorSet by lazy {
        AnimatorSet().apply {
            val a1 = ValueAnimator.ofFloat(viewData.textStyle.textSize,
                    ResourceUtils.getDimensionPixelOffset(LiveResources.Dimen.live_text_size_42).toFloat()).apply {
                addUpdateListener { v ->
                    val textView = textViews[2]
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, v.animatedValue as Float)
                }
            }
            val a2 = ValueAnimator.ofInt(128, 255).apply {
                addUpdateListener { v ->
                    val textView = textViews[2]
                    textView.setTextColor(Color.argb((v.animatedValue as Int), 255, 255, 255))
                }
            }
            // Fades out the rows above and below the title.
            val a3 = ValueAnimator.ofInt(128, 0).apply {
                addUpdateListener { v ->
                    textViews[1].setTextColor(Color.argb((v.animatedValue as Int), 255, 255, 255))
                    textViews[3].setTextColor(Color.argb((v.animatedValue as Int), 255, 255, 255))
                }
            }
            playTogether(a1, a2, a3)
            duration = 300L
            addListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    viewData.onAnimatorEnd?.invoke()
                }
            })
        }
    }
}
