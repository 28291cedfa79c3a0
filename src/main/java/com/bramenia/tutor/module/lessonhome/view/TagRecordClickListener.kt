/*
 * Forwards a click on the tag-record icon, wired by bindAccessories, to the AccessorySelector's
 * listener as Accessory.TAG_RECORD.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.view.View
import com.bramenia.tutor.module.lessonhome.helper.Accessory
import com.bramenia.tutor.module.lessonhome.helper.AccessorySelector

internal class TagRecordClickListener(
    private val accessorySelector: AccessorySelector
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The clicked view is ignored, and the fixed value identifies the icon.
        accessorySelector.listener?.invoke(Accessory.TAG_RECORD)
    }
}
