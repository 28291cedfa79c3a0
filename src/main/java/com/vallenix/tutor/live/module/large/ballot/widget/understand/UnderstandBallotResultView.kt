/*
 * Shows one ballot option's result as a vertically centred column. setPercentage updates a
 * progress view and a percentage text together, and the name property sets a label. The layout is
 * inflated into the view itself and starts at zero percent.
 */
package com.vallenix.tutor.live.module.large.ballot.widget.understand

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vallenix.tutor.live.R

class UnderstandBallotResultView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr) {
    init {
        orientation = LinearLayout.VERTICAL
        setGravity(Gravity.CENTER)
        View.inflate(context, R.layout.live_view_understand_ballot_result, this)
        setPercentage(0)
    }

    fun setPercentage(percentage: Int, withAnim: Boolean = false) {
        // Clamps to 0..100, so 130 becomes 100 and -5 becomes 0, and the bar and the text stay in
        // range.
        val p = Math.max(Math.min(percentage, 100), 0)
        (findViewById(R.id.understandBallotResultPercentage) as UnderstandBallotProgressView).setPercentage(p, withAnim)
        (findViewById(R.id.understandBallotResultPercentageText) as TextView).setText(resources.getString(R.string.live_understand_ballot_result_percentage,p))
    }

    var name: String = ""
    set(value) {
        field = value
        (findViewById(R.id.understandBallotResultNameText) as TextView).text = value
    }
}
