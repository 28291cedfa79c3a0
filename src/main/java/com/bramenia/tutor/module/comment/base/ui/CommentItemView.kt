/*
 * Fills one comment row from a Comment model. All three constructors lead to the last one, which
 * inflates the row layout into this frame and paints it white. setComment then binds the avatar,
 * rating badge, user level, name, relative time, tag chips, body, episode text and the teacher's
 * first reply. formatTime turns the creation timestamp into the text for the time field. The same
 * view can be bound again with another comment, so the optional sections set their visibility in
 * both directions.
 */
package com.bramenia.tutor.module.comment.base.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.infra.api.base.ApiUrls
import com.bramenia.tutor.infra.avatar.loadAvatar
import com.bramenia.tutor.model.comment.Comment
import com.bramenia.tutor.model.comment.CommentTagStat
import com.bramenia.tutor.module.comment.base.CommentResIds
import kotlinx.android.synthetic.main.tutor_view_comment_item.view.*

/**
 * 评论列表条目
 */
class CommentItemView : FrameLayout {
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), CommentResIds.LayoutRes.tutor_view_comment_item, this)
        setBackgroundColor(Color.WHITE)
    }

    @SuppressLint("SetTextI18n")
    fun setComment(comment: Comment?, currentSelectedTag: CommentTagStat?) {
        // With a null comment or a comment without a user, nothing is rebound, so the view keeps
        // whatever the previous call showed.
        if (comment?.user == null) {
            return
        }

        avatarView.loadAvatar(
            ApiUrls.getApeImageUrl(comment.user.avatar),
            CommentResIds.CommentDrawableIds.tutor_my_avatar_default_round
        )

        commentTypeView.setType(comment.rate)
        levelView.userLevel = comment.user.creditLevel
        nickNameView.text = comment.user.nickname

        timeStampView.text = formatTime(comment.createdTime)

        descView.text = comment.user.desc

        if (comment.isSupportTag && comment.commentTags.isNullOrEmpty().not()) {
            commentTagContainer.visibility = View.VISIBLE
            // Old chips are cleared first; without this, binding the view again would append a
            // second set of tags to the container.
            commentTagContainer.removeAllViews()
            comment.commentTags?.forEach { tag ->
                val itemView = CommentLabelFactory.createSmallLabelView(commentTagContainer.context, tag.name)
                // A chip is highlighted only when a filter tag is selected and its id equals this
                // tag's id; with no selection every chip stays unselected.
                itemView.isSelected = currentSelectedTag != null && tag.id == currentSelectedTag.commentTagId
                commentTagContainer.addView(itemView)
            }
        } else {
            commentTagContainer.visibility = View.GONE
        }

        commentContentView.text = comment.comment
        // Null or whitespace-only text hides the body instead of leaving an empty gap.
        commentContentView.visibility =
                if (comment.comment == null || comment.comment?.isBlank() == true) View.GONE else View.VISIBLE
        episodeDescView.text = comment.episodeDesc

        // The reply block is shown only when there is non-blank reply text, and hidden again
        // otherwise.
        if (comment.firstReplyContent.isBlank()) {
            teacherReplyContainer.visibility = View.GONE
        } else {
            teacherReplyContainer.visibility = View.VISIBLE
            replyContentView.text = comment.firstReplyContent
        }
    }

    private fun formatTime(time: Long): String {
        // 相差的自然日数（一天 86400000 毫秒）
        val dayDiff = (TimeUtils.toDays(TimeUtils.currentTimeMillis()) - TimeUtils.toDays(time)) / 86400000L
        // For example, a time from yesterday gives dayDiff 1 and "昨天 HH:mm", five days back gives
        // "5天前", and past seven days this year's dates use the month-date form while older ones
        // use the full date.
        return when {
            dayDiff == 0L -> {
                "今天 " + TimeUtils.formatWithPattern(time, "HH:mm")
            }
            dayDiff == 1L -> {
                "昨天 " + TimeUtils.formatWithPattern(time, "HH:mm")
            }
            dayDiff <= 7L -> {
                "${dayDiff}天前"
            }
            TimeUtils.isThisYear(time) -> {
                TimeUtils.formatDateMonth(time)
            }
            else -> {
                TimeUtils.formatDate(time)
            }
        }
    }
}
