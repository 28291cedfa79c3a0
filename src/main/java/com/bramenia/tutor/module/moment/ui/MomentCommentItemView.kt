/*
 * Displays a single comment under a moment. Assigning commentItem triggers bindViews, which fills
 * the avatar, nickname, description, timestamp and content in turn. Assigning null leaves the
 * views as they were. The teacher role changes the default avatar, the nickname color and whether
 * the content is rendered as rich text.
 */
package com.bramenia.tutor.module.moment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.vallenix.tutor.helper.RichTextHelper
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.infra.api.base.ApiUrls
import com.bramenia.tutor.infra.avatar.ImageLoader
import com.bramenia.tutor.module.moment.R
import com.bramenia.tutor.module.moment.model.MomentComment
import kotlinx.android.synthetic.main.tutor_view_moment_comment_item.view.*

/**
 * 动态评论
 */
class MomentCommentItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // Every assignment rebinds all views, even when the same item is assigned again.
    var commentItem: MomentComment? = null
        set(value) {
            field = value
            bindViews()
        }

    init {
        View.inflate(context, R.layout.tutor_view_moment_comment_item, this)
    }

    private fun bindViews() {
        commentItem?.let {
            bindAvatar(it)
            bindNickname(it)
            bindUserDesc(it)
            bindTimestamp(it)
            bindContent(it)
        }
    }

    private fun bindAvatar(item: MomentComment) {
        // When the URL helper yields null, an empty string is passed to ImageLoader. The
        // placeholder is chosen by role.
        ImageLoader.load(ApiUrls.getApeImageUrl(
                item.avatarId) ?: "", avatarView, if (item.isTeacherRole) R.drawable.tutor_avatar_default else R.drawable.tutor_my_avatar_default_round)
        levelView.userLevel = item.userCreditLevel
    }

    private fun bindNickname(item: MomentComment) {
        val builder = SpannableBuilder.createFrom(item.nickname)
        // Teachers' nicknames are orange; all other users' nicknames are gray.
        if (item.isTeacherRole) {
            builder.setColor(ResourceUtils.getColor(R.color.tutor_color_std_Orange_01))
        } else {
            builder.setColor(ResourceUtils.getColor(R.color.tutor_color_std_Gray_02))
        }
        nicknameView.text = builder.text
    }

    private fun bindUserDesc(item: MomentComment) {
        userDescView.text = item.userDesc
    }

    private fun bindTimestamp(item: MomentComment) {
        // The date and the time are formatted separately from createdTime and joined with a single
        // space.
        val days = TimeUtils.formatDate(item.createdTime, true)
        val formatTime = TimeUtils.formatTime(item.createdTime)
        val dateTimeString = "$days $formatTime"

        timestampView.text = dateTimeString
    }

    private fun bindContent(item: MomentComment) {
        val builder = StringBuilder()
        // An empty replyToNickname marks a top-level comment, which gets no "reply to" prefix.
        // Otherwise the prefix and the nickname come before the body.
        if (item.replyToNickname.isNotEmpty()) {
            builder.append("回复 ${item.replyToNickname}: ")
        }
        builder.append(item.content)

        val text = builder.toString()

        // Teacher text, prefix included, goes through RichTextHelper, and the movement method is
        // cleared afterwards. Other users' text is set as plain text.
        if (item.isTeacherRole) {
            RichTextHelper.setRichText(contentView, text, true)
            contentView.movementMethod = null
        } else {
            contentView.text = text
        }
    }
}
