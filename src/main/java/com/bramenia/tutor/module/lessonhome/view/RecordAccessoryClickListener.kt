/*
 * Forwards a click to the AccessorySelector's listener as Accessory.TAG_RECORD, the same value
 * TagRecordClickListener sends.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.view.View
import com.bramenia.tutor.module.lessonhome.helper.Accessory
import com.bramenia.tutor.module.lessonhome.helper.AccessorySelector

internal class RecordAccessoryClickListener(
    private val accessorySelector: AccessorySelector
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A null listener makes the click do nothing.
        accessorySelector.listener?.invoke(Accessory.TAG_RECORD)
    }
}
