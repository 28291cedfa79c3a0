/*
 * Inflates a layout that shows an extra-renewal entry. Assigning extraRenewEntry fills in the
 * title and a bold sign-up button label. Button clicks go to whatever onButtonClick holds when the
 * click happens.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.widget.pressable.PressableFrameLayout
import com.bramenia.tutor.infra.widget.text.FitHeightSingleLineTextView
import com.bramenia.tutor.infra.widget.text.LineHeightTextView
import com.bramenia.tutor.module.lessonhome.R
import com.bramenia.tutor.module.lessonhome.model.ExtraRenewEntry

/**
 * 显示续费额外课程入口
 */
class ExtraRenewEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * A null entry is stored but leaves the previously shown text in place; the view lookups here
     * rely on the layout inflated in init.
     */
    var extraRenewEntry: ExtraRenewEntry? = null
        set(entry) {
            field = entry
            entry ?: return

            findViewById<LineHeightTextView>(R.id.extraRenewTitle).text = entry.title
            val button = findViewById<PressableFrameLayout>(R.id.extraRenewButton)
            // Each assignment installs a fresh listener that reads onButtonClick only when
            // clicked, so the callback may be set before or after the entry.
            button.setOnClickListener(ButtonClickListener())
            val buttonText = "立即报名"
            val spannableBuilder = SpannableBuilder.create()
                    .append(buttonText)
            val text = spannableBuilder.setAbsoluteSize(14, true).setBold().text
            findViewById<FitHeightSingleLineTextView>(R.id.extraRenewButtonContent)
                    .setText(text, TextView.BufferType.SPANNABLE)
        }

    var onButtonClick: View.OnClickListener? = null

    init {
        View.inflate(context, R.layout.tutor_view_extra_renew_entry, this)
        clipChildren = false
        clipToPadding = false
    }

    private inner class ButtonClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            dispatchClick(view)
        }

        private fun dispatchClick(view: View) {
            // With no callback set, the click does nothing.
            onButtonClick?.onClick(view)
        }
    }

    companion object

}
