/*
 * Shared, stateless click listener whose onClick ignores every tap on the activities area.
 */
package com.bramenia.tutor.module.lessonlist.base.home

import android.view.View

internal object ActivitiesNoOpClickListener : View.OnClickListener {

    override fun onClick(it: View) {
        // Intentionally does nothing.
    }
}
