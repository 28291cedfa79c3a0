/*
 * Subclass of ThrottledClickListener whose onSingleClick opens the fragment's feature.
 */
package com.bramenia.tutor.module.lessonhome

import android.view.View
import com.bramenia.android.common.util.ThrottledClickListener

class FeatureClickListener(private val fragment: LessonHomeFragment) : ThrottledClickListener() {
    override fun onSingleClick(v: View?) {
        fragment.openFeature()
    }
}
