/*
 * Shows an extra course-renewal entry: assigning extraRenewEntry fills the title, sets a fixed
 * styled button label and wires the button. Button clicks are forwarded to whatever onButtonClick
 * holds at click time, so the two properties can be set in either order.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.tutor.module.lessonhome.ExtraRenewEntry
import com.bramenia.tutor.module.lessonhome.R
import kotlinx.android.synthetic.main.tutor_view_extra_renew_entry.view.*

/**
 * 额外的续课 UI 入口
 */
class ExtraRenewEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {}

    init {
        inflate(context, R.layout.tutor_view_extra_renew_entry, this)
        // Lets child views draw beyond this view's bounds and padding.
        clipChildren = false
        clipToPadding = false
    }

    var extraRenewEntry: ExtraRenewEntry? = null
        set(value) {
            field = value
            // Assigning null stores null but leaves the previously shown title and button as they
            // were.
            value?.let {
                updateView(it)
            }
        }

    var onButtonClick: OnClickListener? = null

    private fun updateView(extraRenewEntry: ExtraRenewEntry) {
        extraRenewTitle.text = extraRenewEntry.title
        // The listener reads onButtonClick on each click instead of capturing it, so replacing the
        // callback later takes effect without rebinding.
        extraRenewButton.setOnClickListener(RenewButtonClickListener(this))

        // The label text does not depend on the entry; it is built as an absolute-size 14, bold
        // span and set as spannable so the styling is kept.
        extraRenewButtonContent.setText(
                SpannableBuilder.create()
                        .append("立即报名")
                        .setAbsoluteSize(14, true)
                        .setBold()
                        .text,
                TextView.BufferType.SPANNABLE) }

    private class RenewButtonClickListener(val entryView: ExtraRenewEntryView) : OnClickListener {
        override fun onClick(it: View) {
            // A null onButtonClick means the click is ignored.
            entryView.onButtonClick?.onClick(it)
        }
    }
}
