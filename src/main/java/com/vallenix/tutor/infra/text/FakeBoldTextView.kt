/*
 * A TextView that draws its text in synthetic bold via FakeBoldHelper, switched on at
 * construction.
 */
package com.vallenix.tutor.infra.text

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.bramenia.android.common.helper.FakeBoldHelper

/**
 * 直接显示伪 Bold 的 TextView。
 *
 * @see com.bramenia.android.common.helper.FakeBoldHelper
 */
class FakeBoldTextView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.textViewStyle
) : TextView(context, attrs, defStyleAttr) {
    init {
        // This runs in init, so every constructor overload generated by JvmOverloads gets it.
        FakeBoldHelper.setFakeBold(this as TextView, true)
    }
}
