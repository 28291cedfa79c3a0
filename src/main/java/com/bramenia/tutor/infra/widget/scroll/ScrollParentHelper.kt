/*
 * Collapses a header view by setting its top margin to minus an offset that runs from 0, expanded,
 * to headerMaxHeight minus headerMinHeight, collapsed. The child on the current ViewPager page
 * reports scroll changes, and each change moves the header by the same delta, clamped. Every other
 * registered child is then scrolled by the distance actually moved so all pages stay aligned. Each
 * move notifies the progress lambda and the OnCollapseChangedListeners, and it animates the title
 * color when crossing a threshold near full collapse. adsorbChild animates the header to the
 * nearer end and ignores child reports until that animation reaches its end value.
 */
package com.bramenia.tutor.infra.widget.scroll

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.tutor.infra.widget.R
import com.bramenia.tutor.infra.widget.animation.BezierInterpolator
import java.util.LinkedList
import kotlin.math.abs

class ScrollParentHelper @JvmOverloads constructor(
    private val collapsibleView: View,
    private val navBarTitle: TextView? = null,
    private val viewPager: ViewPager? = null,
    private val headerMinHeight: Int = ResourceUtils.getDimensionPixelSize(R.dimen.tutor_top_bar_min_height),
    private val headerMaxHeight: Int = ResourceUtils.getDimensionPixelSize(R.dimen.tutor_top_bar_max_height),
    private val enableAdsorb: Boolean = true
) : ScrollParent {
    override fun getMinHeight(): Int = headerMinHeight
    override fun getMaxHeight(): Int = headerMaxHeight
    override fun getScrollOffset(): Int = getHeaderOffset()

    /**
     * Without a ViewPager this is 0, so only children reporting page 0 are followed.
     */
    private val currentPagePosition: Int
        get() = viewPager?.currentItem ?: 0
    /**
     * For example, max 200 and min 56 give 144 pixels of travel.
     */
    private val scrollableHeight: Int = headerMaxHeight - headerMinHeight
    private val scrollChildren = ArrayList<ScrollChild>()
    private var progressListener: ((Boolean, Float) -> Unit)? = null

    private val scrollListeners: MutableList<OnCollapseChangedListener> = LinkedList()

    private var expandedTitleColor: Int = 0
    private val collapsedTitleColor: Int = ResourceUtils.getColor(R.color.tutor_color_std_Gray_01)
    private val changeTextThreshold: Int = ScreenUtils.dp2px(15f)

    override fun onChildScrolled(scrollChild: ScrollChild, oldScrollY: Int, scrollY: Int, pagePosition: Int) {
        // 在animating的时候，不要听任何ScrollChild的动态
        if (animating) return

        // Reports from pages other than the visible one are dropped so hidden lists cannot move
        // the header.
        if (pagePosition != currentPagePosition) return

        onScrollChildDelta(scrollChild, oldScrollY, scrollY)
    }

    override fun onChildScrolledDelta(
        scrollChild: ScrollChild, scrollY: Int, childScrollY: Int, delta: Int,
        maxScrollY: Int,
        pagePosition: Int
    ) {
        // 在animating的时候，不要听任何ScrollChild的动态
        if (animating) return
        if (pagePosition != currentPagePosition) return
        val oldOffset = getHeaderOffset()
        // Only the part of delta beyond maxScrollY moves the header; delta 30 with maxScrollY 10
        // collapses it by 20.
        val offsetDelta = delta - maxScrollY

        if (offsetDelta > 0) {
            // 减速向上滑动 ScrollChild , 收缩 Header
            if (getHeaderOffset() < scrollableHeight) {
                moveHeader(offsetDelta, scrollChild)
            }
        } else if (offsetDelta < 0) {
            // Expanding happens only while the child is within scrollableHeight of its top.
            if (getHeaderOffset() > 0 && childScrollY <= scrollableHeight) {
                // 下拉
                moveHeader(offsetDelta, scrollChild)
            }
        }
        updateTitleColor(oldOffset, getHeaderOffset())
    }

    private fun onScrollChildDelta(scrollChild: ScrollChild?, oldScrollY: Int, scrollY: Int) {
        val oldActualOffset = getHeaderOffset()
        // A positive delta means the content moved up, which collapses the header; old 40 and new
        // 70 give 30. A negative delta expands it only when the child's scrollY is within
        // scrollableHeight. A null child, as from the snap animation or resetHeader, skips that
        // check.
        val delta = scrollY - oldScrollY
        if (delta > 0) { // 减速向上滑动 ScrollChild , 收缩 Header
            if (getHeaderOffset() < scrollableHeight) {
                moveHeader(delta, scrollChild)
            }
        } else if (delta < 0) {
            if ((getHeaderOffset() > 0) && (scrollChild == null || scrollY <= scrollableHeight)) { // 下拉
                moveHeader(delta, scrollChild)
            }
        }
        updateTitleColor(oldActualOffset, getHeaderOffset())
    }

    private fun moveHeader(delta: Int, scrollChild: ScrollChild?) {
        val offset = getHeaderOffset()
        val expectedOffset = offset + delta
        // Clamps to 0..scrollableHeight; offset 100 plus delta 80 with height 144 gives 144, so
        // only 44 is really moved.
        val nextOffset = if (expectedOffset <= scrollableHeight) {
            if (expectedOffset >= 0) {
                expectedOffset // 0 <= expectedOffset <= scrollableHeight; //正常合法范围
            } else {
                0 // expectedOffset < 0; //下拉超过最大值，高度拉到最大
            }
        } else {
            scrollableHeight // expectedOffset > scrollableHeight; //展开超过最大值，高度缩到最小
        }

        val truelyMovedDelta = nextOffset - getHeaderOffset()
        // With no real movement, no layout pass or notification happens, so listeners see only
        // actual moves.
        if (truelyMovedDelta == 0)  return

        // The header's layout params must be MarginLayoutParams or this cast throws.
        val headerLayoutParam = collapsibleView.layoutParams as ViewGroup.MarginLayoutParams
        headerLayoutParam.topMargin = -nextOffset
        collapsibleView.requestLayout()

        // The reporting child is skipped because it already moved itself; the others get the
        // clamped delta, not the requested one.
        scrollOtherChildren(truelyMovedDelta, scrollChild)
        // Offset 72 of 144 reports 0.5; the flag is true only at full collapse.
        progressListener?.invoke(nextOffset == scrollableHeight, nextOffset.toFloat() / scrollableHeight.toFloat())
        scrollListeners.forEach { //Header滚动路径上所有View的滑动监听器
            it.onHeaderScrolled(nextOffset == scrollableHeight, nextOffset.toFloat() / scrollableHeight.toFloat(), truelyMovedDelta)
        }
    }

    /**
     * 其他子控件同步滚动相同的距离
     */
    private fun scrollOtherChildren(delta: Int, scrollChild: ScrollChild?) {
        scrollChildren.filter {
            it != scrollChild
        }.forEach {
            it.scrollBy(delta)
        }
    }

    private fun updateTitleColor(oldActualOffset: Int, offset: Int) {
        if (oldActualOffset == offset) return
        if (navBarTitle == null) return

        val oldDistance = scrollableHeight - oldActualOffset
        val newDistance = scrollableHeight - offset
        // Distances measure how far the header is from full collapse. With a 45 px threshold,
        // moving from offset 90 (distance 54) to 110 (distance 34) crosses it, and the title fades
        // to the collapsed color over 200 ms. Both tests are inclusive, so landing exactly on the
        // threshold also triggers.
        if (newDistance <= changeTextThreshold && oldDistance >= changeTextThreshold) {
            ValueAnimator.ofObject(ArgbEvaluator(), navBarTitle.currentTextColor, collapsedTitleColor).setDuration(200).apply {
                addUpdateListener {
                    navBarTitle.setTextColor(it.animatedValue as Int)
                }
            }.start()
        } else if (newDistance >= changeTextThreshold && oldDistance <= changeTextThreshold) {
            ValueAnimator.ofObject(ArgbEvaluator(), navBarTitle.currentTextColor, expandedTitleColor).setDuration(200).apply {
                addUpdateListener {
                    navBarTitle.setTextColor(it.animatedValue as Int)
                }
            }.start()

        }
    }

    /**
     * Set by adsorbChild and cleared only when the animated value equals the target end.
     */
    private var animating = false

    override fun adsorbChild(scrollChild: ScrollChild, pagePosition: Int) {
        if (enableAdsorb.not()) return
        if (animating) return

        if (pagePosition != currentPagePosition) return

        val startY = getHeaderOffset()
        // Snaps to the nearer end; with 144, an offset of 71 expands to 0 and 72 collapses to 144.
        val endY = if (startY < scrollableHeight / 2) 0 else scrollableHeight
        if (startY == endY) return

        val animator = ValueAnimator.ofInt(startY, endY)
        // Duration scales with distance: 72 of 144 pixels takes 250 ms, a full travel 500 ms.
        animator.duration = 500L * abs(endY - startY) / scrollableHeight
        animator.interpolator = BezierInterpolator(.0, .0, .38, .99)
        animating = true
        var oldOffset = startY
        animator.addUpdateListener {
            val resultOffset = it.animatedValue as Int
            // A null child makes every registered child scroll along. oldOffset chains the deltas
            // between frames so their sum equals endY minus startY.
            onScrollChildDelta(null, oldOffset, resultOffset)
            oldOffset = resultOffset
            if (oldOffset == endY) {
                animating = false
            }
        }
        animator.start()
    }

    fun setProgressListener(listener: ((Boolean, Float) -> Unit)?) {
        progressListener = listener
    }

    override fun addScrollChild(scrollChild: ScrollChild) {
        scrollChildren.add(scrollChild)
    }

    override fun removeScrollChild(scrollChild: ScrollChild) {
        scrollChildren.remove(scrollChild)
    }

    fun resetHeader() {
        // Passes a delta of minus the header's height, which the clamp turns into a move to offset
        // 0; other children scroll back by the amount the header actually moved.
        onScrollChildDelta(null, collapsibleView.height, 0)
    }

    override fun addScrollListener(listener: OnCollapseChangedListener) {
        scrollListeners.add(listener)
    }

    override fun removeScrollListener(listener: OnCollapseChangedListener) {
        scrollListeners.remove(listener)
    }

    /**
     * The offset is the negated top margin, so a margin of -144 reads as 144.
     */
    private fun getHeaderOffset() = -(collapsibleView.layoutParams as ViewGroup.MarginLayoutParams).topMargin

    override fun isFullyCollapsed(): Boolean {
        return (-(collapsibleView.layoutParams as ViewGroup.MarginLayoutParams).topMargin) == scrollableHeight
    }
}
