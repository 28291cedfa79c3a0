/*
 * Keeps the card indicator in step with the pager by rebuilding its "current/total" text whenever
 * a page is selected.
 */
package com.bramenia.tutor.module.lessonhome.card

import androidx.viewpager.widget.ViewPager
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.module.lessonhome.CardRecord
import com.bramenia.tutor.module.lessonhome.LessonHomeResources

class LessonCardPageListener(
        val fragment: LessonCardFragment,
        val cardRecords: List<CardRecord>
) : ViewPager.SimpleOnPageChangeListener() {
    /**
     * The position is zero-based, so selecting the third of five cards (position 2) shows "3/5".
     * The indicator view is looked up on the fragment each time.
     */
    override fun onPageSelected(position: Int) {
        fragment.requireView().findViewById<FakeBoldTextView>(LessonHomeResources.IdRes.cardIndicator).apply {
            text = SpannableBuilder
                    .create()
                    .append("${position + 1}")
                    .setColor(ResourceUtils.getColor(LessonHomeResources.ColorRes.tutor_color_std_Gray_01))
                    .append("/${cardRecords.size}")
                    .text
        }
    }

}
