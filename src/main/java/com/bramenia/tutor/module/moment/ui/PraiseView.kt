/*
 * Sends one praise change to both the icon view and the count view with the same animate flag, so
 * the two stay in step.
 */
package com.bramenia.tutor.module.moment.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bramenia.tutor.module.moment.R

internal class PraiseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Records the last value passed to setPraised; callers read it but cannot set it directly.
     */
    var isPraised = false
        private set

    init {
        inflate(context, R.layout.tutor_view_praise, this)
    }

    fun setPraised(praised: Boolean, count: Int, animate: Boolean) {
        isPraised = praised
        this.findViewById<PraiseAnimIconView>(R.id.praiseIconView)!!.updatePraised(praised, animate)
        this.findViewById<PraiseCountView>(R.id.praiseCountView)!!.setCount(count, praised, animate)
    }
}
