/*
 * Fills a praise notification row from a PraiseNews. The description is split into name and action
 * and joined into one styled text. Avatars, a relative timestamp and a moment preview go into the
 * inflated child views. The preview is either the moment's first image or its text, and the other
 * view is hidden.
 */
package com.bramenia.tutor.module.moment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bramenia.android.common.helper2.formatRelativeDate
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.android.oss.TutorImageOSS
import com.bramenia.tutor.infra.avatar.loadBitmap
import com.bramenia.tutor.module.moment.R
import com.bramenia.tutor.module.moment.model.PraiseNews

class PraiseNewsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        FrameLayout.inflate(context, R.layout.tutor_view_moment_news_praise, this)
    }

    /**
     * Each call looks up every child by id again, so the same view can be rebound with new data.
     */
    fun setPraiseNews(praiseNews: PraiseNews) {
        val desc = praiseNews.praiseDesc
        // Splits at the last space: "A B liked" gives name "A B" and action " liked", keeping the
        // space. With no space, the whole text is the name and the action is empty.
        val nameEndIndex = desc.lastIndexOf(' ').takeIf { it >= 0 } ?: desc.length
        val name = desc.substring(0, nameEndIndex)
        val action = desc.substring(nameEndIndex)

        this.findViewById<TextView>(R.id.contentTextView)!!.text = SpannableBuilder.create()
            .append(name)
            .append(action)
            .setColor(ResourceUtils.getColor(R.color.tutor_color_std_Gray_05))
            .text

        this.findViewById<AvatarStackView>(R.id.avatarStackView)!!
            .setAvatars(praiseNews.praiseUserAvatarIds, praiseNews.newPraiseCount > 3)

        this.findViewById<TextView>(R.id.timestampView)!!.text = praiseNews.timestamp.formatRelativeDate()

        bindMomentContent(praiseNews.momentImageResourceIds, praiseNews.momentContent)
    }

    private fun bindMomentContent(imageResourceIds: List<String>?, textContent: String?) {
        // A null or empty image list falls back to the text preview, even if that text is null.
        if (imageResourceIds.isNullOrEmpty()) {
            this.findViewById<ImageView>(R.id.momentImageView)!!.visibility = View.GONE
            this.findViewById<TextView>(R.id.momentTextView)!!.visibility = View.VISIBLE
            this.findViewById<TextView>(R.id.momentTextView)!!.text = textContent
        } else {
            this.findViewById<ImageView>(R.id.momentImageView)!!.visibility = View.VISIBLE
            this.findViewById<TextView>(R.id.momentTextView)!!.visibility = View.GONE
            // Only the first image is shown, requested at the 64dp square display size.
            this.findViewById<ImageView>(R.id.momentImageView)!!.loadBitmap(
                TutorImageOSS.getResizedUrl(imageResourceIds[0], imageSize, imageSize),
                imageSize
            )
        }
    }

    companion object {
        /**
         * The thumbnail edge in pixels, computed once for all instances.
         */
        private val imageSize = ScreenUtils.dpToPx(64f)
    }
}
