/*
 * Shows a comment summary made of a heading with the total count, a good-rate line, a flow of tag
 * labels and one filter checkbox. bind stores the CommentStat, fills the texts and rebuilds the
 * labels. Clicking a label selects it and reports it through both listeners, and toggling the
 * checkbox reports through onSelectStateChangeListener. After the labels are added, a one-shot
 * layout listener reads the flow's line count to decide whether to clamp its height and show the
 * expander. The checkbox's meaning depends on isSupportTag, which is why it is read through two
 * separate getters.
 */
package com.bramenia.tutor.module.comment.base.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.widget.pressable.PressableImageView
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.widget.layout.TutorFlowLayout
import com.bramenia.tutor.model.comment.CommentStat
import com.bramenia.tutor.model.comment.CommentTagStat
import com.bramenia.tutor.module.comment.base.CommentResIds
import com.bramenia.tutor.module.comment.base.helper.CommentRateFormatter

/**
 * 评价标签视图
 */
class TagsCommentStatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set only by bind and null until then. While it is null, the checkbox counts as the plain
     * filter and no route is opened.
     */
    private var commentStat: CommentStat? = null

    /**
     * Holds the stat of the highlighted label, or null. Only selectLabel sets it, and rebuilding
     * the labels does not clear it.
     */
    var selectedTag: CommentTagStat? = null
        private set
    private var selectedLabelView: TextView? = null
    /**
     * 标签点击监听
     */
    var onLabelClickListener: ((tagStat: CommentTagStat) -> Unit)? = null
    /**
     * Receives the selected tag (possibly null) and the two mutually exclusive filter flags. At
     * most one of the flags is true, as the two getters below show.
     */
    var onSelectStateChangeListener: ((selectedTag: CommentTagStat?, isPlainChecked: Boolean, isTagChecked: Boolean) -> Unit)? = null

    init {
        inflate(context, CommentResIds.LayoutRes.tutor_view_tags_comment_stat, this)
        // Any check change reports the state first, then opens a route only when the bound stat
        // supports tags.
        findViewById<CheckBox>(CommentResIds.IdRes.commentFilterChecker)!!.setOnCheckedChangeListener { _, _ ->
            notifySelectStateChanged()
            val commentStatCopy = commentStat
            if (commentStatCopy?.isSupportTag == true) {
                RouteBuilder.create().openUrl("/click/teacherComment/textCommentFirst")
            }
        }
        // This runs after the listener is attached. If the box was not already checked, the
        // listener fires here while commentStat is still null, so only the notification happens.
        findViewById<CheckBox>(CommentResIds.IdRes.commentFilterChecker)!!.isChecked = true
    }

    @SuppressLint("SetTextI18n")
    @JvmOverloads
    fun bind(commentStat: CommentStat, selectTagStat: CommentTagStat? = null) {
        this.commentStat = commentStat
        // The heading embeds allCount in the string, which is why the I18n lint check is
        // suppressed above.
        findViewById<FakeBoldTextView>(CommentResIds.IdRes.descView)!!.text = "用户评价(${commentStat.allCount})"
        findViewById<TextView>(CommentResIds.IdRes.goodRateStatView)!!.text =
            ResourceUtils.getFormattedString(CommentResIds.StringRes.tutor_teacher_good_percent, CommentRateFormatter.format(commentStat))

        // Labels are rebuilt before the checkbox text changes. selectTagStat is matched by
        // equality, so a tag equal to it starts out highlighted.
        renderLabels(commentStat.commentTagStats, selectTagStat)
        findViewById<CheckBox>(CommentResIds.IdRes.commentFilterChecker)!!.text = if (commentStat.isSupportTag) {
            "优先显示有文字内容的评价"
        } else {
            "只看有文字内容的评价"
        }

    }

    private fun renderLabels(stats: List<CommentTagStat>?, selectTagStat: CommentTagStat?) {
        // A null or empty list hides the flow, the expander and the divider, so no empty label
        // area remains.
        if (stats.isNullOrEmpty()) {
            findViewById<TutorFlowLayout>(CommentResIds.IdRes.labelContainer)!!.visibility = View.GONE
            findViewById<PressableImageView>(CommentResIds.IdRes.expander)!!.visibility = View.GONE
            findViewById<View>(CommentResIds.IdRes.labelAreaDivider)!!.visibility = View.GONE
            return
        }
        findViewById<TutorFlowLayout>(CommentResIds.IdRes.labelContainer)!!.visibility = View.VISIBLE
        // Clears labels from an earlier bind so repeated binds do not stack label views.
        findViewById<TutorFlowLayout>(CommentResIds.IdRes.labelContainer)!!.removeAllViews()
        stats.forEach { stat ->
            val labelView = CommentLabelFactory.createLabelView(findViewById<TutorFlowLayout>(CommentResIds.IdRes.labelContainer)!!.context, stat.commentTagName
                , stat.commentTagCount, stat.rateType, false)
            // Selecting here notifies the listener during the build, before the label is attached
            // to the flow.
            if (stat == selectTagStat) {
                selectLabel(labelView, stat)
            }
            labelView.setOnClickListener (LabelClickListener(labelView, stat, this, selectTagStat))
            findViewById<TutorFlowLayout>(CommentResIds.IdRes.labelContainer)!!.addView(labelView)
        }
        // A new listener is added on every non-empty bind. Each one removes itself on the first
        // layout pass after the labels are added.
        findViewById<TutorFlowLayout>(CommentResIds.IdRes.labelContainer)!!.viewTreeObserver.addOnGlobalLayoutListener(
            LabelLayoutListener(findViewById<TutorFlowLayout>(CommentResIds.IdRes.labelContainer)!!, this)
        )
        findViewById<View>(CommentResIds.IdRes.labelAreaDivider)!!.visibility = View.VISIBLE
    }

    private fun selectLabel(labelView: TextView, stat: CommentTagStat) {
        // Clears the previous highlight first, so only one label is selected at a time.
        selectedLabelView?.isSelected = false
        selectedLabelView = labelView
        labelView.isSelected = true
        selectedTag = stat
        notifySelectStateChanged()
    }

    /**
     * The expander's selected state means expanded. Collapsing fixes the height at 64dp, which is
     * 192 px at density 3, while expanding wraps the content.
     */
    private fun toggleExpand() {
        if (findViewById<PressableImageView>(CommentResIds.IdRes.expander)!!.isSelected) {
            findViewById<PressableImageView>(CommentResIds.IdRes.expander)!!.isSelected = false
            findViewById<TutorFlowLayout>(CommentResIds.IdRes.labelContainer)!!.layoutParams.height =
                (64 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        } else {
            findViewById<PressableImageView>(CommentResIds.IdRes.expander)!!.isSelected = true
            findViewById<TutorFlowLayout>(CommentResIds.IdRes.labelContainer)!!.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Changing layoutParams.height has no effect until a new layout is requested.
        findViewById<TutorFlowLayout>(CommentResIds.IdRes.labelContainer)!!.requestLayout()
        findViewById<TutorFlowLayout>(CommentResIds.IdRes.labelContainer)!!.invalidate()
    }

    /**
     * 是否不限或者只看有文字评价
     */
    fun isPlainCommentFilterChecked(): Boolean {
        // When tags are supported, the box means "prefer text comments", so the plain filter
        // always reports false. The same holds in reverse for the tag getter below.
        return if (commentStat?.isSupportTag == true) {
            false
        } else {
            findViewById<CheckBox>(CommentResIds.IdRes.commentFilterChecker)!!.isChecked
        }
    }

    /**
     * 支持标签时，是否勾选优先显示有文字内容的评价
     */
    private fun isTagCommentFilterChecked(): Boolean {
        return if (commentStat?.isSupportTag == true) {
            findViewById<CheckBox>(CommentResIds.IdRes.commentFilterChecker)!!.isChecked
        } else {
            false
        }
    }

    private fun notifySelectStateChanged() {
        onSelectStateChangeListener?.invoke(selectedTag, isPlainCommentFilterChecked(), isTagCommentFilterChecked())
    }

    /**
     * The listener keeps the label and its stat so that a click selects that exact view before the
     * external callback runs.
     */
    private class LabelClickListener(
        private val label: TextView,
        private val labelStat: CommentTagStat,
        private val statView: TagsCommentStatView,
        private val selectedStat: CommentTagStat?
    ) : View.OnClickListener {
        companion object {
            @JvmStatic
            private fun handleClick(listener: LabelClickListener, view: View) {
                listener.statView.selectLabel(listener.label, listener.labelStat)
                listener.statView.onLabelClickListener?.invoke(listener.labelStat)
            }
        }
        override fun onClick(v: View) {
            handleClick(this, v);

        }
    }

    private class LabelLayoutListener(private val labelContainer: View, private val statView: TagsCommentStatView) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removes itself at once, so this check runs only once per bind, on the first layout
            // after the labels were added.
            labelContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
            labelContainer as TutorFlowLayout
            // More than two lines, for example three, clamps the flow to 64dp and shows a
            // collapsed expander. Two or fewer lines show everything and hide the expander.
            if (labelContainer.lineCount > 2) {
                labelContainer.layoutParams.height =
                    (64 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
                val expander = statView.findViewById<PressableImageView>(CommentResIds.IdRes.expander)!!
                expander.visibility = View.VISIBLE
                expander.isSelected = false
                // A new click listener replaces the old one each time the flow needs collapsing,
                // and it routes to toggleExpand on the outer view.
                expander.setOnClickListener(ExpanderClickListener(this))
            } else {
                labelContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                statView.findViewById<PressableImageView>(CommentResIds.IdRes.expander)!!.visibility = View.GONE
            }
        }

        private class ExpanderClickListener(
            private val layoutListener: LabelLayoutListener
        ) : View.OnClickListener {
            companion object {
                @JvmStatic
                private fun handleClick(listener: ExpanderClickListener, view: View) {
                    listener.layoutListener.statView.toggleExpand()
                }
            }
            override fun onClick(v: View) {
                handleClick(this, v);
            }
        }
    }

}
