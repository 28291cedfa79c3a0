/*
 * Renders one agenda entry in the cart. The layout is inflated once at construction, and assigning
 * cartAgendaListItem fills the start and end times, title, subtitle and colors. Every colored part
 * picks its look in the same priority: conflicted, then selected, then normal. So an item that is
 * both conflicted and selected shows the conflict look. Views are looked up by id on every bind
 * rather than cached.
 */
package com.bramenia.tutor.module.cart.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.infra.widget.text.LineHeightTextView
import com.bramenia.tutor.module.cart.AppResources
import com.bramenia.tutor.module.cart.model.CartAgendaListItem

/**
 * 购物车：日程项
 */
internal class CartAgendaItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, AppResources.LayoutRes.tutor_cart_view_agenda_item, this)
    }

    var cartAgendaListItem: CartAgendaListItem? = null
        set(value) {
            // A null value is stored but triggers no bind, so the previous texts and colors stay
            // on screen.
            field = value
            value?.run { bindItem(this) }
        }

    private fun bindItem(item: CartAgendaListItem) {
        bindTimes(item)
        bindDivider(item)
        bindTitle(item)
        bindSubtitle(item)
        bindContainer(item)
    }

    private fun bindTimes(item: CartAgendaListItem) {
        findViewById<LineHeightTextView>(AppResources.IdRes.startTimeView).text = TimeUtils.formatStartTime(item.startTime)
        // Start time takes the strong color for its state. The end time below takes the paired
        // variant (C017_45, C018_50 or Gray_06) for the same state.
        findViewById<LineHeightTextView>(AppResources.IdRes.startTimeView).setTextColor(ResourceUtils.getColor2(
                when {
                    item.isConflicted -> AppResources.ColorRes.tutor_color_std_C017
                    item.isSelected -> AppResources.ColorRes.tutor_color_std_C018
                    else -> AppResources.ColorRes.tutor_color_std_Gray_01
                }
        ))
        findViewById<LineHeightTextView>(AppResources.IdRes.endTimeView).text = TimeUtils.formatEndTime(item.endTime)
        findViewById<LineHeightTextView>(AppResources.IdRes.endTimeView).setTextColor(ResourceUtils.getColor2(
                when {
                    item.isConflicted -> AppResources.ColorRes.tutor_color_std_C017_45
                    item.isSelected -> AppResources.ColorRes.tutor_color_std_C018_50
                    else -> AppResources.ColorRes.tutor_color_std_Gray_06
                }
        ))
    }

    private fun bindDivider(item: CartAgendaListItem) {
        // The divider uses the same colors as the start time for conflicted and selected items,
        // but Gray_07 when neither applies.
        findViewById<View>(AppResources.IdRes.divider).setBackgroundColor(ResourceUtils.getColor2(
                when {
                    item.isConflicted -> AppResources.ColorRes.tutor_color_std_C017
                    item.isSelected -> AppResources.ColorRes.tutor_color_std_C018
                    else -> AppResources.ColorRes.tutor_color_std_Gray_07
                }
        ))
    }

    private fun bindTitle(item: CartAgendaListItem) {
        findViewById<LineHeightTextView>(AppResources.IdRes.agendaTitleView).text = item.title
    }

    private fun bindSubtitle(item: CartAgendaListItem) {
        findViewById<LineHeightTextView>(AppResources.IdRes.agendaSubtitleView).text = item.subtitle
    }

    private fun bindContainer(item: CartAgendaListItem) {
        // The background drawable follows the same conflicted, selected, normal order as the
        // colors above, so text, divider and container always show one state.
        findViewById<LinearLayout>(AppResources.IdRes.containerView).setBackgroundResource(when {
            item.isConflicted -> AppResources.DrawableRes.tutor_cart_bg_agenda_conficted
            item.isSelected -> AppResources.DrawableRes.tutor_cart_bg_agenda_selected
            else -> AppResources.DrawableRes.tutor_cart_bg_agenda_normal
        })
    }
}
