/*
 * Shows a lesson's comment summary: a title with the total count, a good-rate line, clickable tag
 * labels, and one featured comment with its author. bind fills every section from a CommentStat
 * and a Comment. Each tap goes to openCommentsDelegate: tag labels pass their own CommentTagStat,
 * while the comment area and the show-all button pass null. Each click reads the delegate when it
 * happens, so the delegate can be set before or after bind.
 */
package com.bramenia.tutor.highschool.module.lessonoverview.ui2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.highschool.module.lessonoverview.R
import com.bramenia.tutor.infra.api.base.ApiUrls
import com.bramenia.tutor.infra.avatar.loadAvatar
import com.bramenia.tutor.model.comment.Comment
import com.bramenia.tutor.model.comment.CommentStat
import com.bramenia.tutor.model.comment.CommentTagStat
import com.bramenia.tutor.module.comment.base.helper.CommentRateFormatter
import com.bramenia.tutor.module.comment.base.ui.CommentLabelFactory

import kotlinx.android.synthetic.main.tutor_h_lesson_view_comment_entrance.view.*

class HLessonCommentEntranceView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // Gets the tapped tag from tag labels and null from the comment area and the show-all button;
    // while it is null, taps do nothing.
    var openCommentsDelegate: ((CommentTagStat?) -> Unit)? = null

    init {
        // Inflates the layout into this view, so the synthetic view references used below resolve
        // to its children; this must happen before bind.
        View.inflate(context, R.layout.tutor_h_lesson_view_comment_entrance, this)
    }

    // Safe to call again with new data, because the tag labels are cleared before they are
    // re-added and each click listener is replaced.
    fun bind(commentStat: CommentStat, goodComment: Comment) {
        setCommentTitle(commentStat.allCount)
        bindGoodRate(commentStat)
        bindTags(commentStat.commentTagStats)
        bindUser(goodComment)
        bindShowAllButton()
    }

    private fun setCommentTitle(allCount: Int) {
        // For example, allCount 12 gives 课程评价(12).
        commentTitleView.text = "课程评价($allCount)"
    }

    private fun bindGoodRate(commentStat: CommentStat) {
        val s = CommentRateFormatter.format(commentStat)
        // The string from CommentRateFormatter fills the placeholder in
        // tutor_teacher_good_percent.
        goodRateStatView.text = ResourceUtils.getFormattedString(R.string.tutor_teacher_good_percent, s)
    }

    private fun bindTags(commentTagStats: List<CommentTagStat>) {
        // With no tags, the whole label row is hidden rather than left as an empty container.
        if (commentTagStats.isNullOrEmpty()) {
            commentLabelContainer.visibility = View.GONE
            return
        }
        commentLabelContainer.visibility = View.VISIBLE
        // Clearing the old labels stops a repeated bind from stacking duplicate labels.
        commentLabelContainer.removeAllViews()
        for (commentTagStat in commentTagStats) {
            commentLabelContainer.addView(
                    CommentLabelFactory.createLabelView(
                            commentLabelContainer.context,
                            commentTagStat.commentTagName,
                            commentTagStat.commentTagCount,
                            commentTagStat.rateType,
                            true
                    ).apply {
                        // this@HLessonCommentEntranceView names the entrance view, not the label
                        // that apply works on, so the listener reads the view's delegate.
                        setOnClickListener(CommentTagClickListener(commentTagStat, this@HLessonCommentEntranceView))
                    }
            )
        }
    }

    private fun bindUser(goodComment: Comment) {
        commentArea.setOnClickListener {
            // Passes null instead of a tag, the same as the show-all button.
            openCommentsDelegate?.invoke(null)
        }
        // The user's avatar path is turned into a full image URL, and the round default drawable
        // is also given.
        commentAvatarView.loadAvatar(
                ApiUrls.getApeImageUrl(goodComment.user.avatar),
                R.drawable.tutor_my_avatar_default_round
        )
        commentAvatarLevelView.userLevel = goodComment.user.creditLevel
        commentNickNameView.text = goodComment.user.nickname
        commentTypeView.setType(goodComment.rate)
        commentContentView.text = goodComment.comment
    }

    private fun bindShowAllButton() {
        showAllCommentButton.setOnClickListener {
            openCommentsDelegate?.invoke(null)
        }
    }
}
