/*
 * Forwards a click on the material row to the selector's listener as Accessory.MATERIAL, and does
 * nothing when no listener is set.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.view.View

import com.bramenia.tutor.module.lessonhome.helper.Accessory
import com.bramenia.tutor.module.lessonhome.helper.AccessorySelector

internal class LessonMaterialClickListener(
        private val accessorySelector: AccessorySelector
) : View.OnClickListener {

    override fun onClick(it: View?) {
        accessorySelector.listener?.invoke(Accessory.MATERIAL)
    }
}
