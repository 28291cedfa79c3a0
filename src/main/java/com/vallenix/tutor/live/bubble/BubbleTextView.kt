package com.vallenix.tutor.live.bubble

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * The text shown inside a bubble popup.
 */
class BubbleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : TextView(context, attrs, defStyleAttr)
