/*
 * Purchase bar that shows either two booking buttons (trial at a given price, and full version) or
 * a single message view, chosen by the flag passed to updatePurchase. The layout is inflated into
 * this FrameLayout at construction, so updatePurchase can look up its children by id on every
 * call. It can be called repeatedly to switch between the two states.
 */
package com.bramenia.tutor.module.lessonoverview.overview.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.vallenix.tutor.infra.widget.pressable.PressableTextView
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.module.lessonoverview.R

class TrialPurchaseBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.tutor_lesson_view_book_trial_lesson_bar, this)
        // Forces full width and a fixed bar height taken from a dimension resource, regardless of
        // any size given in XML attributes.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ResourceUtils.getDimensionPixelSize(R.dimen.tutor_lesson_pay_bar_height)
        )
        clipChildren = false
    }

    @SuppressLint("SetTextI18n")
    fun updatePurchase(
        canBook: Boolean,
        price: String,
        content: String,
        onClickTrial: (() -> Unit)?,
        onClickFullPeriod: (() -> Unit)?
    ) {
        // Each branch sets the visibility of all three views, so switching state hides whatever an
        // earlier call showed.
        if (canBook) {
            findViewById<PressableTextView>(R.id.bookTrialButton).apply {
                visibility = View.VISIBLE
                // The price string is inserted verbatim, so passing "9.9" displays as ¥9.9 in the
                // trial label.
                text = "报名 ¥${price} 体验版"
                // A null callback leaves the button clickable but doing nothing.
                setOnClickListener { onClickTrial?.invoke() }
            }
            findViewById<PressableTextView>(R.id.bookButton).apply {
                visibility = View.VISIBLE
                text = "立即报名完整版"
                setOnClickListener { onClickFullPeriod?.invoke() }
            }
            findViewById<FakeBoldTextView>(R.id.cannotBookButton).visibility = View.GONE
        } else {
            findViewById<PressableTextView>(R.id.bookTrialButton).visibility = View.GONE
            findViewById<PressableTextView>(R.id.bookButton).visibility = View.GONE
            findViewById<FakeBoldTextView>(R.id.cannotBookButton).apply {
                visibility = View.VISIBLE
                text = content
            }
        }
    }
}
