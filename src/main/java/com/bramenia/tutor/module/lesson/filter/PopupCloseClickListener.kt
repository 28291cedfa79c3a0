/*
 * Closes the filter popup on a close click by calling the helper's dismiss2.
 */
package com.bramenia.tutor.module.lesson.filter

import android.view.View

internal class PopupCloseClickListener(private val helper: FilterSubEntryPopupHelper) : View.OnClickListener {

    override fun onClick(it: View) {
        helper.dismiss2()
    }

}
