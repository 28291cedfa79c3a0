/*
 * Extends TextView so that its paint draws synthetic bold text, switched on by a boolean layout
 * attribute. Every constructor calls applyAttributes, which reads the attribute when an
 * AttributeSet is given, keeps the companion default otherwise, and writes the result to the
 * paint.
 */
package com.vallenix.tutor.infra.text

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.vallenix.tutor.AppResources

/**
 * 用于代替 `TextView` 允许 fakebold 属性.
 */
open class FakeBoldableTextView : TextView {
    private var fakeBold = false || defaultFakeBold

    constructor(context: Context?) : super(context) {
        this.applyAttributes(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            // Only the FakeBoldableTextView styleable is read here, so other TextView attributes
            // are left to the superclass constructor.
            val typedArray = context.obtainStyledAttributes(attrs, AppResources.StyleableResources.FakeBoldableTextView)
            try {
                fakeBold = typedArray.getBoolean(
                    AppResources.StyleableResources.FakeBoldableTextView_tutor_fakeBold,
                    defaultFakeBold
                )
            } finally {
                // Recycling in finally returns the TypedArray even when reading the boolean
                // throws.
                typedArray.recycle()
            }
        }

        // This runs on every constructor path, so views built in code without attributes also get
        // the default applied.
        paint.isFakeBoldText = fakeBold
    }

    companion object {
        /**
         * fake bold 默认使用 false.
         */
        private val defaultFakeBold = false
    }
}
