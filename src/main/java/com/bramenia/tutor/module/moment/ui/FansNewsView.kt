/*
 * Renders a new-followers notification. The description text has its trailing part given a
 * separate color, followed by up to three follower avatars through AvatarStackView and a relative
 * timestamp. Layout inflation in init must happen before setFansNews.
 */
package com.bramenia.tutor.module.moment.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bramenia.android.common.helper2.formatRelativeDate
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.module.moment.R
import com.bramenia.tutor.module.moment.model.FansNews
import kotlinx.android.synthetic.main.tutor_view_moment_news_fans.view.*

class FansNewsView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.tutor_view_moment_news_fans, this)
    }

    fun setFansNews(fansNews: FansNews) {
        // 以最后一个空格为界拆分粉丝描述
        var index = fansNews.fansDesc.lastIndexOf(' ').coerceAtLeast(0)

        val fansDescBegin = fansNews.fansDesc.substring(0, index)
        val fansDescEnd = fansNews.fansDesc.substring(index)

        contentTextView.text = SpannableBuilder.create()
                .append(fansDescBegin).append(fansDescEnd).setColor(ResourceUtils.getColor(R.color.tutor_color_std_Gray_05)).text

        // The "more" marker appears only when there are more new fans than the three avatar slots.
        // For example, 4 new fans shows it and 3 does not.
        avatarStackView.setAvatars(fansNews.fansUserAvatarIds,
                fansNews.newFansCount > 3)

        timestampView.text = fansNews.timestamp.formatRelativeDate()
    }
}
