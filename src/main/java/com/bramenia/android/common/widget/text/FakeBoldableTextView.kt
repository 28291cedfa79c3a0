/*
 * A TextView that reads one boolean style attribute at construction and switches on the paint's
 * synthetic bold, so text looks bold without a bold font; the flag defaults to off.
 */
package com.bramenia.android.common.widget.text

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.bramenia.android.common.AppResources

/**
 * 支持 fakeBold 的 TextView.
 */
open class FakeBoldableTextView : TextView {

    private val defaultFakeBold = false
    private var fakeBold = defaultFakeBold

    constructor(context: Context?) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    /**
     * Every constructor calls this after super, so paint already exists; with null attrs the flag
     * keeps its false default but is still written to the paint.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, AppResources.Styleable.FakeBoldableTextView)
            try {
                fakeBold = ta.getBoolean(AppResources.Styleable.FakeBoldableTextView_tutor_fakeBold, defaultFakeBold)
            } finally {
                // Recycling in finally returns the typed array even if reading the attribute
                // throws.
                ta.recycle()
            }
        }

        paint.isFakeBoldText = fakeBold
    }

}
