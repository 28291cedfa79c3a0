/*
 * Closes the filter popup on a cancel click by calling dismiss2 on the helper.
 */
package com.bramenia.tutor.module.lesson.filter

import android.view.View

internal class PopupCancelClickListener(private val helper: FilterSubEntryPopupHelper) : View.OnClickListener {
    override fun onClick(it: View) {
        helper.dismiss2()
    }
}
