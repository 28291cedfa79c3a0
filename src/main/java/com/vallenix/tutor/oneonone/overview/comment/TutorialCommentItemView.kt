/*
 * Shows one tutorial comment on a white card. The layout is inflated once in init, after which
 * setComment can be called for each comment to fill in the avatar, rating type, user level,
 * nickname, formatted time, user description, comment body, episode description and first teacher
 * reply. The comment body and the reply container are hidden when their text is blank.
 */
package com.vallenix.tutor.oneonone.overview.comment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.vallenix.tutor.api.base.ImageUrlHelper
import com.vallenix.tutor.common.util.TimeUtils
import com.vallenix.tutor.infra.util.ViewUtils
import com.bramenia.android.tutor.R
import com.bramenia.tutor.model.comment.Comment
import kotlinx.android.synthetic.main.tutor_tutorial_view_comment_item.view.*

class TutorialCommentItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        FrameLayout.inflate(getContext(), R.layout.tutor_tutorial_view_comment_item, this)
        setBackgroundColor(Color.WHITE)
    }


    @SuppressLint("SetTextI18n")
    fun setComment(comment: Comment?) {
        // A null comment, or one without a user, returns early and leaves the view showing
        // whatever it had before.
        if (comment == null || comment.user == null) {
            return
        }
        ViewUtils.loadImage(avatarView, ImageUrlHelper.getAvatarUrl(comment.user.avatar), R.drawable.tutor_my_avatar_default_round)
        commentTypeView.setType(comment.rate)
        levelView.setUserLevel(comment.user.creditLevel)
        nickNameView.text = comment.user.nickname
        timeStampView.text = TimeUtils.formatTime(comment.createdTime)
        descView.text = comment.user.desc
        commentContentView.text = comment.comment
        commentContentView.visibility = if (comment.comment.isNullOrBlank().not()) View.VISIBLE else View.GONE
        episodeDescView.text = comment.episodeDesc
        // The reply block is toggled both ways, so a blank reply hides one shown for an earlier
        // comment.
        if (comment.firstReplyContent.isBlank()) {
            teacherReplyContainer.visibility = View.GONE
        } else {
            teacherReplyContainer.visibility = View.VISIBLE
            replyContentView.text = comment.firstReplyContent
        }
    }
}
