/*
 * Binds each non-null feature view object to the fragment's feature view, and skips null values
 * without calling the fragment.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.lessonhome.view.LessonHomeFeatureView

internal class FeatureStateObserver(private val fragment: LessonHomeFragment) : Observer<LessonHomeFeatureView.LessonHomeFeatureViewObject> {
    override fun onChanged(value: LessonHomeFeatureView.LessonHomeFeatureViewObject?) {
        if (value != null) {
            fragment.bindFeatureViewObject(value)
        }
    }
}
