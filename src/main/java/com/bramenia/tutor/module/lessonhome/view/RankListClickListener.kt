/*
 * Forwards a click to the AccessorySelector's listener as Accessory.RANK_LIST; bindAccessories
 * attaches it only while the rank-list icon is visible.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.view.View
import com.bramenia.tutor.module.lessonhome.helper.Accessory
import com.bramenia.tutor.module.lessonhome.helper.AccessorySelector

internal class RankListClickListener(
    private val accessorySelector: AccessorySelector
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Nothing is sent when the listener is null.
        accessorySelector.listener?.invoke(Accessory.RANK_LIST)
    }
}
