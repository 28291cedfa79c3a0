/*
 * Renders one teacher card for a one-on-one list. The init block inflates the layout into this
 * frame and gives it a 4dp shadow. bind then fills in the avatar, favorite and serial flags, name,
 * labels, price, subject and grades, completed hours and good-rate text from a TeacherItem. Most
 * texts are assembled with SpanBuilder, with size and color calls following the segment they
 * style. bind may be called again for another item, and each optional element's visibility is set
 * both ways so no earlier state lingers.
 */
package com.vallenix.tutor.oneonone.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.vallenix.tutor.api.base.ImageUrlHelper
import com.vallenix.tutor.common.helper.ImageLoadHelper
import com.vallenix.tutor.infra.util.ViewUtils
import com.vallenix.tutor.model.user.Grade
import com.vallenix.tutor.oneonone.model.TeacherItem
import com.bramenia.android.common.text.span.SpanBuilder
import com.bramenia.android.common.util.DimensionUtils
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.tutor.R
import com.bramenia.tutor.model.common.episode.EpisodeCategory
import com.bramenia.tutor.model.common.teacher.TeacherCategory
import com.bramenia.tutor.model.common.teacher.TeacherLabel
import com.bramenia.tutor.module.comment.base.helper.CommentStatHelper
import kotlinx.android.synthetic.main.tutor_view_one_on_one_list_item.view.*

class OneOnOneItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.tutor_view_one_on_one_list_item, this)
        ViewUtils.setShadow(this, DimensionUtils.dpToPx(4F))
        // Children and padding are not clipped, so anything drawn past the bounds, such as the
        // shadow set just above, stays visible.
        clipChildren = false
        clipToPadding = false
    }

    fun bind(item: TeacherItem?) {
        // A null item returns without touching any view, so the previous content stays on screen.
        item?.let {
            ImageLoadHelper.displayImage(ImageUrlHelper.getImageUrl(it.avatar), teacherAvatar, R.drawable.tutor_avatar_default)
            // The favorite flag reflects only the TUTORIAL teacher category.
            favoriteFlag.visibility = if (it.isFavorite(TeacherCategory.TUTORIAL)) View.VISIBLE else View.GONE
            teacherName.text = SpanBuilder.from(it.nickname).setFakeBold().build()
            serialFlag.visibility = if (it.isWithSellingSerials) View.VISIBLE else View.GONE
            // A null labels list gives null and an empty list gives an empty string. Both hide the
            // label view below.
            val labelName = it.labels?.joinToString(separator = " ", transform = TeacherLabel::getName)
            if (labelName == null || labelName.isBlank()) {
                teacherLabels.visibility = View.GONE
            } else {
                teacherLabels.visibility = View.VISIBLE
                teacherLabels.text = labelName
            }
            // The price is truncated by toInt rather than rounded, so 99.9 shows as ¥ then a
            // two-unit space, 99/课时.
            coursePrice.text = SpanBuilder.create()
                    .append("¥").setTextSize(14)
                    .appendSpace(2, true).append("${it.price.toInt()}").setTextSize(15).setBold().setFakeBold()
                    .append("/课时").setTextSize(13)
                    .build()

            // The subject is on line one and the grades are on line two, joined by "/" with each
            // "年级/" collapsed to "/". For example, 三年级 and 四年级 become 三/四年级.
            subjectAndGrades.text = SpanBuilder.create()
                    .append(it.subject?.name ?: "").setTextSize(12).setForegroundColor(ResourceUtils.getColor(R.color.tutor_storm_dust))
                    .append("\n")
                    .append((it.grades?.joinToString(separator = "/", transform = Grade::getName) ?: "").replace("年级/", "/")).setTextSize(11).setForegroundColor(ResourceUtils.getColor(R.color.tutor_star_dust))
                    .build()

            // Counts above 9999 are capped as text: 12000 shows 9999+, while 9999 shows as is.
            classHours.text = SpanBuilder.create()
                    .append((it.getCompletedEpisodeCountByCategory(EpisodeCategory.tutorial).let { if (it > 9999) "9999+" else "$it" })).setTextSize(13).setForegroundColor(ResourceUtils.getColor(R.color.tutor_storm_dust))
                    .append("\n")
                    .append("共授小时").setTextSize(11).setForegroundColor(ResourceUtils.getColor(R.color.tutor_star_dust))
                    .build()
            // A blank rate switches to a one-line placeholder naming the tutorial abbreviation.
            // Otherwise the rate gets a % sign and a second caption line.
            val rateText = CommentStatHelper.getGoodRate(it.commentStat)
            goodRate.text = SpanBuilder.create()
                    .also { i ->
                        if (rateText.isBlank()) {
                            i.append("暂无${ResourceUtils.getString(R.string.tutor_tutorial_abbreviation)}评价")
                            i.setTextSize(11)
                            i.setForegroundColor(ResourceUtils.getColor(R.color.tutor_star_dust))
                        } else {
                            i.append("$rateText%").setTextSize(13)
                            i.setForegroundColor(ResourceUtils.getColor(R.color.tutor_storm_dust))
                            i.append("\n")
                            i.append("好评率").setTextSize(11)
                            i.setForegroundColor(ResourceUtils.getColor(R.color.tutor_star_dust))
                        }
                    }.build()
        }
    }
}
