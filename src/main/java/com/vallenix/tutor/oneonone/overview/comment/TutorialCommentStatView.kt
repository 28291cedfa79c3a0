/*
 * A filter bar for tutor comments: it inflates a layout with a good-rate line, four rate labels
 * (all, good, medium, inferior) that act as a single choice, and an empty-content checkbox.
 * Pressing a label or the checkbox updates the selection state and tells
 * onSelectStateChangeListener the current type and the flag from isEmptyContentUnchecked.
 * setCommentStat fills the counts into the labels, and selectRateType restores a selection from
 * outside without notifying. Every child lookup goes through findChildView, which caches views by
 * id.
 */
package com.vallenix.tutor.oneonone.overview.comment

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.tutor.comment.R
import com.bramenia.tutor.model.comment.CommentRateType
import com.bramenia.tutor.model.comment.CommentStat
import com.bramenia.tutor.module.comment.base.util.CommentStatUtils

/**
 * 评价统计, 按评价类型筛选
 */
class TutorialCommentStatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    private var commentStat: CommentStat? = null
    private var labelViews: List<View>? = null
    /**
     * Starts as ALL to match the allLabel selected in init, and changes only through selectRate or
     * selectRateType.
     */
    var checkedType: CommentRateType = CommentRateType.ALL
        private set
    var showGoodRate: Boolean = true
        set(value) {
            field = value
            // GONE takes the percent line out of the layout, not just out of sight.
            findChildView<TextView>(R.id.goodRateStatView).visibility = if (value) View.VISIBLE else View.GONE
        }

    var onSelectStateChangeListener: ((rateType: CommentRateType, withContent: Boolean) -> Unit)? = null

    /**
     * This value is handed to the listener as withContent, and selectRateType maps it back with
     * isChecked = !withContent.
     */
    val isEmptyContentUnchecked: Boolean
        get() {
            return !findChildView<CheckBox>(R.id.emptyContentChecker).isChecked
        }

    init {
        View.inflate(context, R.layout.tutor_tutorial_view_comment_stat, this)
        // 有无内容复选框
        findChildView<CheckBox>(R.id.emptyContentChecker).bindTouchListener {
            // The touch listener consumes ACTION_DOWN, so the CheckBox's own click toggle does not
            // run and the state is flipped by hand here.
            findChildView<CheckBox>(R.id.emptyContentChecker).isChecked = !findChildView<CheckBox>(R.id.emptyContentChecker).isChecked
            onSelectStateChangeListener?.invoke(checkedType, isEmptyContentUnchecked)
        }
        // 注册评价分类筛选
        labelViews = listOf(
                findChildView<TextView>(R.id.allLabel),
                findChildView<TextView>(R.id.goodLabel),
                findChildView<TextView>(R.id.mediumLabel),
                findChildView<TextView>(R.id.inferiorLabel)
        )
        findChildView<TextView>(R.id.allLabel).bindTouchListener {
            selectRate(CommentRateType.ALL, findChildView<TextView>(R.id.allLabel))
        }
        findChildView<TextView>(R.id.goodLabel).bindTouchListener {
            selectRate(CommentRateType.GOOD, findChildView<TextView>(R.id.goodLabel))
        }
        findChildView<TextView>(R.id.mediumLabel).bindTouchListener {
            selectRate(CommentRateType.MEDIUM, findChildView<TextView>(R.id.mediumLabel))
        }
        findChildView<TextView>(R.id.inferiorLabel).bindTouchListener {
            selectRate(CommentRateType.INFERIOR, findChildView<TextView>(R.id.inferiorLabel))
        }
        // 默认选择
        findChildView<TextView>(R.id.allLabel).isSelected = true
        // Starts checked, so isEmptyContentUnchecked is false until the user first presses the
        // checkbox.
        findChildView<CheckBox>(R.id.emptyContentChecker).isChecked = true
    }

    @SuppressLint("SetTextI18n")
    fun setCommentStat(commentStat: CommentStat?) {
        // A null stat is ignored, and the labels keep their previous text.
        commentStat ?: return
        this.commentStat = commentStat
        findChildView<TextView>(R.id.goodRateStatView).text = ResourceUtils.getString(
                R.string.tutor_teacher_good_percent,
                CommentStatUtils.getGoodRatePercent(commentStat)
        )
        // For example, an allCount of 12 gives the label 全部(12).
        findChildView<TextView>(R.id.allLabel).text = "全部(${commentStat.allCount})"
        findChildView<TextView>(R.id.goodLabel).text = "好评(${commentStat.goodRateCount})"
        findChildView<TextView>(R.id.mediumLabel).text = "中评(${commentStat.mediumRateCount})"
        findChildView<TextView>(R.id.inferiorLabel).text = "差评(${commentStat.inferiorRateCount})"
    }

    /**
     * This sets the state from code and never calls the listener. It reapplies the selection even
     * when the type has not changed.
     */
    fun selectRateType(type: CommentRateType, withContent: Boolean) {
        checkedType = type
        val checkedLabelView = when (checkedType) {
            CommentRateType.INFERIOR -> findChildView<TextView>(R.id.inferiorLabel)
            CommentRateType.MEDIUM -> findChildView<TextView>(R.id.mediumLabel)
            CommentRateType.GOOD -> findChildView<TextView>(R.id.goodLabel)
            CommentRateType.ALL -> findChildView<TextView>(R.id.allLabel)
        }
        checkedLabelView.isSelected = true
        // Deselects every other label, so exactly one of the four stays selected.
        labelViews?.filter { it != checkedLabelView }?.forEach { it.isSelected = false }
        findChildView<CheckBox>(R.id.emptyContentChecker).isChecked = !withContent
    }

    private fun selectRate(c: CommentRateType, view: View) {
        // Pressing the label that is already selected does nothing, and the listener is not called
        // again.
        if (checkedType != c) {
            checkedType = c
            view.isSelected = true
            labelViews?.filter { it != view }?.forEach { it.isSelected = false }
            onSelectStateChangeListener?.invoke(checkedType, isEmptyContentUnchecked)
        }
    }

    private fun View.bindTouchListener(listener: (View) -> Unit) {
        // Fires on press (ACTION_DOWN), not on release. It returns true only for the down event,
        // which consumes it.
        setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    listener(view)
                    true
                }
                else -> false
            }
        }
    }


    // ------ view cache ------

    private var viewCache: HashMap<Int, View>? = null

    /**
     * The first call for an id runs findViewById and stores the result, and later calls return the
     * cached view. The cast is unchecked, so asking for the wrong view type fails where the result
     * is used.
     */
    fun <T : View> findChildView(id: Int): T {
        val map = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        @Suppress("UNCHECKED_CAST")
        return map.getOrPut(id) {
            findViewById(id)
        } as T
    }
}
