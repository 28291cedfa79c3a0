/*
 * Specializes the full-width input bar for group chat, using its own layout and a length counter
 * under the input. On each text change the counter shows either a formatted limit message in a
 * hint color, or a two-colored "count/max" text.
 */
package com.vallenix.tutor.live.ui

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.widget.TextView
import com.vallenix.tutor.live.LiveResources
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.util.ResourceUtils

class GroupFullWidthInputBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FullWidthInputBar(context, attributeSet, defStyleAttr) {

    private val hintView: TextView = findViewById(LiveResources.IdRes.live_type_hint)
    /**
     * The maximum length comes from an integer resource and serves only as the counter's
     * denominator here.
     */
    private val maxLength : Int = resources.getInteger(LiveResources.DimenRes.live_group_input_max_length)
    override fun getLayoutId(): Int = LiveResources.Layout2.live_view_group_fullwidth_bar_chat

    /**
     * Overridden with an empty body, so any layout setup done by the parent's version does not
     * run.
     */
    override fun configureLayout() {}
    override fun onInputTextChanged(s: CharSequence) {
        super.onInputTextChanged(s)
        val string = resources.getString(LiveResources.StringRes.live_group_type_hint, s.length, maxLength)
        // Only an exact match with the limit switches to the formatted message. For example, 12
        // characters with a limit of 50 shows "12" in one gray and "/50" in a lighter gray.
        if (s.length == maxLength){
            hintView.text = string
            hintView.setTextColor(ResourceUtils.getColor(LiveResources.ColorRes.live_group_chat_hint))
        }else{
            val spannable: Spannable = SpannableBuilder.create()
                .append(s.length.toString()).setColor(ResourceUtils.getColor(LiveResources.ColorRes.live_color_FF999999))
                .append("/${maxLength}").setColor(ResourceUtils.getColor(LiveResources.ColorRes.live_color_FFCCCCCC))
                .getText()
            hintView.text = spannable
        }
    }
}
