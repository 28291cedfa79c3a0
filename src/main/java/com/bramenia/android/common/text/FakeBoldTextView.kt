/*
 * A TextView that calls setFakeBold on itself during construction, whichever of the three
 * constructors is used, so views inflated from XML and views created in code behave the same.
 */
package com.bramenia.android.common.text

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.bramenia.android.common.helper2.setFakeBold

/**
 * 构造时以默认参数调用 setFakeBold 的 TextView
 */
public class FakeBoldTextView : TextView {
    public constructor(context: Context?) : super(context) {
    }
    public constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    }
    public constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }
    /**
     * Kotlin runs this block after the chosen super constructor returns, so setFakeBold acts on a
     * fully constructed view.
     */
    init {
        setFakeBold()
    }
}
