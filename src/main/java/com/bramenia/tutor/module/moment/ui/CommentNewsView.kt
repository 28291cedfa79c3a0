/*
 * Renders one comment or reply notification: the commenter's avatar and credit level, a text
 * block, a relative timestamp and a preview of what was commented on. setCommentNews fills every
 * view. It then calls bindMomentContent, which shows either an image thumbnail or a text preview,
 * never both. The text block is the nickname and action label, a line break, then the comment
 * body. The layout is inflated in init, before any binding.
 */
package com.bramenia.tutor.module.moment.ui

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.vallenix.tutor.helper.RichTextHelper
import com.bramenia.android.common.helper2.formatRelativeDate
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.android.oss.TutorImageOSS
import com.bramenia.tutor.infra.api.base.ApiUrls
import com.bramenia.tutor.infra.avatar.loadAvatar
import com.bramenia.tutor.infra.avatar.loadBitmap
import com.bramenia.tutor.module.moment.R
import com.bramenia.tutor.module.moment.model.CommentNews
import com.bramenia.tutor.module.moment.model.MomentNewsType
import com.bramenia.tutor.module.moment.model.ReplyCommentNews
import com.bramenia.tutor.module.moment.model.UserType
import kotlinx.android.synthetic.main.tutor_view_moment_news_comment.view.*

class CommentNewsView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {

        /**
         * Thumbnail edge in pixels, converted from 64dp. It is used both as the width and height
         * of the resized OSS URL and as the bitmap size. It lives in the companion, so it is
         * computed once and shared by all instances.
         */
        private val imageSize = ScreenUtils.dp(64f)
    }

    init {
        inflate(context, R.layout.tutor_view_moment_news_comment, this)
    }

    fun setCommentNews(commentNews: CommentNews) {
        avatarView.loadAvatar(ApiUrls.getApeImageUrl(commentNews.commentUserAvatarId),
                R.drawable.tutor_my_avatar_default_round)

        userLevelView.userLevel = commentNews.commentUserCreditLevel

        // Comments from teachers go through RichTextHelper, which is also handed contentTextView.
        // Everyone else's text is wrapped as plain, with no spans.
        val contentSpannable = if (commentNews.commentUserType == UserType.TEACHER) {
            RichTextHelper.setRichText(contentTextView, commentNews.commentContent, true)
        } else {
            SpannableString(commentNews.commentContent)
        }
        // COMMENT news gets the "commented on you" label; every other type gets the "replied to
        // you" label.
        val actionString = if (commentNews.newsType == MomentNewsType.COMMENT) {
            "评论了你"
        } else {
            "回复了你"
        }

        contentTextView.text = SpannableBuilder.create()
                .append(commentNews.commentUserNickname).append(" ").append(actionString).setColor(ResourceUtils.getColor(R.color.tutor_color_std_Gray_05)).append("\n")
                .append(contentSpannable).text
        // Clears whatever movement method contentTextView has, including any set while building
        // rich text.
        contentTextView.movementMethod = null

        timestampView.text = commentNews.timestamp.formatRelativeDate()

        // COMMENT previews the moment itself. REPLY_COMMENT passes an empty image list, so it
        // always shows the text of the replied-to comment. Any other newsType leaves the preview
        // views as they were.
        if (commentNews.newsType == MomentNewsType.COMMENT) {
            bindMomentContent(commentNews.momentImageResourceIds, commentNews.momentContent)
        } else if (commentNews.newsType == MomentNewsType.REPLY_COMMENT) {
            // The cast requires REPLY_COMMENT news to be a ReplyCommentNews instance; otherwise it
            // throws ClassCastException.
            bindMomentContent(listOf(), (commentNews as ReplyCommentNews).replyToCommentContent)
        }
    }

    private fun bindMomentContent(imageResourceIds: List<String>?, text: String?) {
        // A null or empty list falls back to the text preview. Otherwise only the first id is
        // shown: with three ids, only imageResourceIds[0] is loaded, as a square of imageSize.
        if (imageResourceIds.isNullOrEmpty()) {
            momentImageView.visibility = View.GONE
            momentTextView.visibility = View.VISIBLE
            momentTextView.text = text
        } else {
            momentImageView.visibility = View.VISIBLE
            momentTextView.visibility = View.GONE
            momentImageView
                    .loadBitmap(TutorImageOSS.getResizedUrl(imageResourceIds[0], imageSize, imageSize),
                            imageSize)
        }
    }
}
