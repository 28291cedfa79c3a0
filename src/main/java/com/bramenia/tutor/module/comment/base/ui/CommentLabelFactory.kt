/*
 * Builds comment-label TextViews in code, in three variants: a 28dp label that can show a count,
 * be pressable and take its color from the rate type; a 28dp simple label whose text size and
 * minimum width shrink on narrow screens; and a 21dp small label. Every variant gets the same
 * background drawable, centered text, 8dp horizontal padding and a wrap-content width with a fixed
 * height. Dp values are turned into pixels with the application's display density, not the passed
 * context's. Text colors are color state lists, so the color follows the view's state.
 */
package com.bramenia.tutor.module.comment.base.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.bramenia.android.common.helper2.isNarrowScreen
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.widget.pressable.PressableTextView
import com.bramenia.tutor.model.comment.CommentRateType
import com.bramenia.tutor.module.comment.base.CommentResIds

/**
 * 评价标签工厂
 */
object CommentLabelFactory {

    /**
     * 创建标签, 支持数量与是否可触摸
     */
    @SuppressLint("SetTextI18n")
    fun createLabelView(context: Context, label: String, count: Int, type: CommentRateType?, pressable: Boolean):
            TextView {
        // Only the pressable variant uses PressableTextView; otherwise a plain TextView is
        // created.
        val labelView: TextView = if (pressable) PressableTextView(context) else TextView(context)
        labelView.setBackgroundResource(CommentResIds.CommentDrawableIds.tutor_episode_comment_label_bg)
        // A negative count hides the suffix, while zero still shows "(0)"; for example, label
        // "Great" with count 3 becomes "Great(3)".
        labelView.text = label + if (count >= 0) "($count)" else ""
        // Size is in dip, so it does not follow the user's font scale setting.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        // ALL, GOOD and MEDIUM share the first selector; every other type, including a null type,
        // falls to the second.
        val colorRes: Int = when (type) {
            CommentRateType.ALL, CommentRateType.GOOD, CommentRateType.MEDIUM -> CommentResIds.ColorRes.tutor_selector_222222_select_ff7400
            else -> CommentResIds.ColorRes.tutor_selector_c002_selected_c015
        }
        labelView.setTextColor(ResourceUtils.getColorStateList2(colorRes))
        labelView.gravity = Gravity.CENTER
        val dp8_float = 8f
        val dp28_float = 28f
        // The conversion truncates toward zero: at density 2.75, 8dp gives 22px and 28dp gives
        // 77px.
        val dp8 = (dp8_float * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        labelView.setPadding(dp8, 0, dp8, 0)
        val dp28 = (dp28_float * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        // MarginLayoutParams lets the parent apply margins; the height is fixed, so text larger
        // than the label gets clipped rather than growing it.
        labelView.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp28)
        val dp52 = (52f * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        // Keeps short labels at least 52dp wide so they line up.
        labelView.minWidth = dp52
        return labelView
    }

    /**
     * 创建一般的标签(隐藏数量, 不可触摸)
     */
    fun createSimpleLabelView(context: Context, label: String): TextView {
        val labelView = TextView(context)
        labelView.setBackgroundResource(CommentResIds.CommentDrawableIds.tutor_episode_comment_label_bg)
        labelView.text = label
        // Narrow screens get 11 instead of 12, matched by the smaller minimum width below.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isNarrowScreen()) 11f else 12f)
        labelView.setTextColor(
            ResourceUtils.getColorStateList2(
                CommentResIds.ColorRes.tutor_selector_222222_select_ff7400_activate_ff7400
            )
        )
        labelView.gravity = Gravity.CENTER
        val dp8_float = 8f
        val dp28 = 28f
        val dp8 = (dp8_float * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        labelView.setPadding(dp8, 0, dp8, 0)
        labelView.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (dp28 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        )
        val dp66 = (66f * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        val dp76 = (76f * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        // On narrow screens the minimum width is 66dp, otherwise 76dp; at density 3 that is 198px
        // versus 228px.
        labelView.minWidth = if (isNarrowScreen()) dp66 else dp76
        return labelView
    }

    /**
     * 创建一般的小标签: 21dp(隐藏数量, 不可触摸)
     */
    fun createSmallLabelView(context: Context, label: String): TextView {
        val labelView = TextView(context)
        labelView.setBackgroundResource(CommentResIds.CommentDrawableIds.tutor_episode_comment_label_bg)
        labelView.text = label
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        labelView.setTextColor(
            ResourceUtils.getColorStateList2(
                CommentResIds.ColorRes.tutor_selector_222222_select_ff7400_activate_ff7400
            )
        )
        labelView.gravity = Gravity.CENTER
        val dp8_float = 8f
        val dp8 = (dp8_float * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        labelView.setPadding(dp8, 0, dp8, 0)
        // This variant is 21dp tall instead of 28dp, paired with the 11 text size.
        labelView.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (21f * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        )
        val dp60 = (60f * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        labelView.minWidth = dp60
        return labelView
    }
}
