/*
 * Inflates one lesson-group list row, with an optional box header, and fills it from a
 * LessonGroupListItem. bind is the only entry point. It runs the private bindX steps in a fixed
 * order, and each step looks up its views by id and sets their text or visibility. The layout
 * holds both an old-style and a new-style section. bindGroupPart decides which one shows, and the
 * level-scope and assessment-label steps run only for new-style items. The view keeps no fields of
 * its own, so all row state lives in the inflated children that bind writes into.
 */
package com.bramenia.tutor.module.lessonlist.base.home.ui

import android.content.Context
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.android.common.helper2.isNarrowScreen
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.infra.api.base.ApiUrls
import com.bramenia.tutor.infra.avatar.ImageLoader
import com.bramenia.tutor.infra.widget.business.RatingStarView
import com.bramenia.tutor.infra.widget.business.helper.SalesSummaryHelper
import com.bramenia.tutor.model.common.DisplayLabel
import com.bramenia.tutor.model.common.lesson.DifficultRating
import com.bramenia.tutor.model.common.lesson.LessonGroupListItem
import com.bramenia.tutor.model.common.product.SoldStatus
import com.bramenia.tutor.module.lessonlist.LessonListResources.LessonListColors
import com.bramenia.tutor.module.lessonlist.LessonListResources.LessonListDrawables
import com.bramenia.tutor.module.lessonlist.LessonListResources.LessonListIds
import com.bramenia.tutor.module.lessonlist.LessonListResources.LessonListLayouts
import com.bramenia.tutor.module.lessonlist.LessonListResources.LessonListStrings
import com.bramenia.tutor.module.lessonlist.base.home.model.Box

/**
 * 有盒子的课程组 item 样式
 */
class LessonGroupItemViewWithBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {}

    init {
        // The layout is inflated straight into this FrameLayout. Turning off child and padding
        // clipping lets children draw past this view's padding and bounds.
        inflate(context, LessonListLayouts.tutor_view_lesson_group_list_item_with_box, this)
        clipChildren = false
        clipToPadding = false
    }

    /**
     * bindGroupPart runs first so the right section is visible before its contents are filled. The
     * shared steps write to both old and new views where both exist.
     */
    fun bind(groupListItem: LessonGroupListItem, box: Box?) {
        bindGroupPart(groupListItem)
        bindTitle(groupListItem)
        bindSchedule(groupListItem)
        bindTeachers(groupListItem)
        bindPrice(groupListItem)
        bindSoldStatus(groupListItem)
        bindDifficulty(groupListItem)
        bindBox(box)
        // Old-style items skip these two steps, so their views keep whatever an earlier bind left
        // in them.
        if (groupListItem.isNewStyle) {
            bindLevelScope(groupListItem)
            bindAssessmentLabel(groupListItem)
        }
    }

    private fun bindTitle(item: LessonGroupListItem) {
        // Label spans from DisplayLabel come first and the group name is appended after them, so
        // the labels sit in front of the title text.
        findViewById<TextView>(LessonListIds.lessonGroupTitle).apply {
            text = SpannableBuilder.create()
                .append(DisplayLabel.formatLabels(item.displayLabels, 16, 3, 3))
                .append(item.name)
                .setBold()
                .text
        }
        findViewById<ImageView>(LessonListIds.recommendFlag).apply {
            // The recommend image shows only when the labels carry the topped flag, and is removed
            // from layout otherwise.
            visibility = if (DisplayLabel.hasToppedFlag(item.displayLabels)) View.VISIBLE else View.GONE
        }
    }

    private fun bindSchedule(item: LessonGroupListItem) {
        // The same subName goes to both schedule views, so whichever section bindGroupPart made
        // visible shows it.
        findViewById<TextView>(LessonListIds.lessonGroupSchedule).apply {
            text = item.subName
        }
        findViewById<TextView>(LessonListIds.lessonGroupScheduleNew).apply {
            text = item.subName
        }
    }

    private fun bindTeachers(item: LessonGroupListItem) {
        // The container is cleared first so a reused row does not pile up avatars from earlier
        // binds. A null teacher list leaves it empty, and at most three avatars are added.
        findViewById<LinearLayout>(LessonListIds.teacherInfoContainer).removeAllViews()
        item.teachers?.take(3)?.forEach { basic ->
            val avatarView = ImageView(context)
            val density = ApplicationHelper.getInstance().resources.displayMetrics.density
            // The 38 dp square is converted to pixels by density. For example, at density 3.0 each
            // avatar is 114 by 114 px.
            avatarView.layoutParams = LinearLayout.LayoutParams((38 * density).toInt(), (38 * density).toInt())
            // A null thumbnail URL becomes an empty string, and the default avatar drawable is
            // used as the placeholder.
            ImageLoader.load(ApiUrls.getThumbnailUrl(basic.avatar) ?: "", avatarView, LessonListDrawables.tutor_avatar_default)
            findViewById<LinearLayout>(LessonListIds.teacherInfoContainer).addView(avatarView)
        }
    }

    /**
     * Builds one span in three parts: an optional struck-through original price, the current price
     * or price range, and a status suffix. Sizes are dp times density: on narrow screens the ¥
     * sign is 10 dp and digits are 11 dp, otherwise 14 dp and 15 dp.
     */
    private fun bindPrice(item: LessonGroupListItem) {
        val soldStatus = SoldStatus(item.product)
        val priceSpan = SpannableBuilder.create()
        val density = ApplicationHelper.getInstance().resources.displayMetrics.density
        // The original price is added only when it is above zero. selectAll comes before the
        // current price is appended, so the strikethrough and gray cover only this first part.
        // toInt truncates, so 99.9 shows as 99.
        if (item.product.originalPrice > 0.0f) {
            priceSpan
                .append("¥")
                .setAbsoluteSize(if (isNarrowScreen()) (density * 10).toInt() else (density * 14).toInt())
                .appendSpace(if (isNarrowScreen()) (2f * density).toInt() else (4f * density).toInt())
                .append(item.product.originalPrice.toInt().toString())
                .setAbsoluteSize(if (isNarrowScreen()) (density * 11).toInt() else (density * 15).toInt())
                .selectAll()
                .setSpan(StrikethroughSpan())
                .setColor(ResourceUtils.getColor(LessonListColors.tutor_color_std_Gray_07))
                .appendSpace(5, true)
        }
        // If min and max are equal, one number is shown. Otherwise a range is shown, e.g. 199.0
        // and 299.0 become "199 - 299".
        priceSpan
            .append("¥")
            .setAbsoluteSize(if (isNarrowScreen()) (density * 10).toInt() else (density * 14).toInt())
            .appendSpace(if (isNarrowScreen()) (2f * density).toInt() else (4f * density).toInt())
            .append(
                if (item.maxPrice == item.minPrice)
                    item.maxPrice.toInt().toString()
                else
                    "${item.minPrice.toInt()} - ${item.maxPrice.toInt()}"
            )
            .setAbsoluteSize(if (isNarrowScreen()) (density * 11).toInt() else (density * 15).toInt())
        // After-sale is checked before sold-out. In this case the suffix is appended first and
        // then everything is grayed.
        if (soldStatus.isAfterSale) {
            priceSpan
                .appendSpace(5, true)
                .append("报名结束")
                .setAbsoluteSize(if (isNarrowScreen()) (density * 11).toInt() else (density * 15).toInt())
                .selectAll()
                .setColor(ResourceUtils.getColor(LessonListColors.tutor_color_std_Gray_07))
        } else if (soldStatus.isSoldOut) {
            // For sold-out, the existing price is grayed before the suffix is added, so the added
            // label alone can take the orange color.
            priceSpan
                .selectAll()
                .setColor(ResourceUtils.getColor(LessonListColors.tutor_color_std_Gray_07))
                .appendSpace(5, true)
                .append("已报满")
                .setAbsoluteSize(if (isNarrowScreen()) (density * 11).toInt() else (density * 15).toInt())
                .setColor(ResourceUtils.getColor(LessonListColors.tutor_color_std_Orange_01))
        }
        findViewById<FakeBoldTextView>(LessonListIds.lessonGroupPrice).apply {
            text = priceSpan.text
        }
    }

    private fun bindSoldStatus(item: LessonGroupListItem) {
        // Before sale, only the right-hand text is used. Otherwise the left text is "N人报名" when N
        // is above zero. The right text is the in-sale text only while the item is in sale and not
        // sold out.
        val soldStatus = SoldStatus(item.product)
        val soldLeftText: String
        val soldRightText: String
        when {
            soldStatus.isBeforeSale -> {
                soldLeftText = ""
                soldRightText = SalesSummaryHelper.getBeforeSaleText(soldStatus, false)
            }
            else -> {
                soldLeftText = if (soldStatus.soldAmount > 0) "" + soldStatus.soldAmount + "人报名" else ""
                soldRightText = if (soldStatus.isInSale && soldStatus.isSoldOut.not()) SalesSummaryHelper.getInSaleText(soldStatus) else ""
            }
        }
        // Blank parts are dropped and the rest are joined with ", ". For example, 12 sign-ups
        // while on sale gives "12人报名, " followed by the in-sale text. If both parts are blank, the
        // view is hidden.
        val soldStatusDescription = listOf(soldLeftText, soldRightText).filter { it.isBlank().not() }.joinToString(", ")
        findViewById<TextView>(LessonListIds.lessonGroupSoldStatus).apply {
            text = soldStatusDescription
            visibility = if (soldStatusDescription.isBlank()) View.GONE else View.VISIBLE
        }
    }

    private fun bindDifficulty(item: LessonGroupListItem) {
        val difficultRating = item.difficultRating
        // NONE hides both star views, and setRating is called only when they are shown.
        val show = (difficultRating != DifficultRating.NONE)
        findViewById<RatingStarView>(LessonListIds.difficultRatingStar)
            .apply { visibility = if (show) View.VISIBLE else View.GONE }
        findViewById<RatingStarView>(LessonListIds.difficultRatingStarNew)
            .apply { visibility = if (show) View.VISIBLE else View.GONE }
        if (show) {
            findViewById<RatingStarView>(LessonListIds.difficultRatingStar)
                .apply { setRating(difficultRating.rating) }
            findViewById<RatingStarView>(LessonListIds.difficultRatingStarNew)
                .apply { setRating(difficultRating.rating) }
        }
    }

    private fun bindBox(box: Box?) {
        // A non-null box shows its title in bold, and a null box hides the title view.
        if (box != null) {
            findViewById<TextView>(LessonListIds.boxTitle).apply {
                visibility = View.VISIBLE
            }
            findViewById<TextView>(LessonListIds.boxTitle).apply {
                text =
                    SpannableBuilder
                        .createFrom(box.title)
                        .setBold()
                        .text
            }
        } else {
            findViewById<TextView>(LessonListIds.boxTitle).apply {
                visibility = View.GONE
            }
        }
    }

    private fun bindGroupPart(item: LessonGroupListItem) {
        // Exactly one of the two sections is visible, chosen by isNewStyle.
        findViewById<View>(LessonListIds.groupPart).apply {
            visibility = if (item.isNewStyle) View.GONE else View.VISIBLE
        }
        findViewById<View>(LessonListIds.groupPartNewStyle).apply {
            visibility = if (item.isNewStyle) View.VISIBLE else View.GONE
        }
    }

    private fun bindLevelScope(item: LessonGroupListItem) {
        findViewById<LinearLayout>(LessonListIds.levelScopePanel).apply {
            // The panel stays visible if either the scope text or the assessment label text is
            // non-blank. The label itself is filled in bindAssessmentLabel.
            val showScope = !item.levelScopeDesc.isNullOrBlank()
            val showLabel = !item.needAssessmentLabel?.text.isNullOrBlank()
            visibility = if (showScope || showLabel) View.VISIBLE else View.GONE
        }
        findViewById<TextView>(LessonListIds.lessonItemLevelScope).apply {
            visibility = if (item.levelScopeDesc.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(LessonListIds.lessonItemLevelScope).apply {
            // The format string is applied even when the scope is blank, but in that case the view
            // was already hidden just above.
            text = ResourceUtils.getFormattedString(LessonListStrings.tutor_suit_format, item.levelScopeDesc)
        }
    }

    private fun bindAssessmentLabel(item: LessonGroupListItem) {
        findViewById<TextView>(LessonListIds.assessmentLabel).apply {
            // A null label or a label with blank text hides the view.
            visibility = if (item.needAssessmentLabel?.text.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(LessonListIds.assessmentLabel).apply {
            text = item.needAssessmentLabel?.text
        }
    }
}
