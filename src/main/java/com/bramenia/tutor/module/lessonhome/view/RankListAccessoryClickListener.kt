/*
 * Forwards a click to the AccessorySelector's listener as Accessory.RANK_LIST, the same value
 * RankListClickListener sends.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.view.View
import com.bramenia.tutor.module.lessonhome.helper.Accessory
import com.bramenia.tutor.module.lessonhome.helper.AccessorySelector

internal class RankListAccessoryClickListener(
    private val accessorySelector: AccessorySelector
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The clicked view is ignored, and only the fixed Accessory value is sent.
        accessorySelector.listener?.invoke(Accessory.RANK_LIST)
    }
}
