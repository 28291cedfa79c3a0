/*
 * Holds one panel entry: index sets its order and type is a ShortcutInputPanelItemType code, while
 * the defaults -1 and empty text stand for an unset field.
 */
package com.vallenix.tutor.live.module.shortcutinput.ui

import java.io.File

class ShortcutInputPanelItem(val index: Int,
                             val type: Int,
                             val content: String = "",
                             val imageResourceId: Int = -1,
                             val imageResourceIdOnOSS: String = "",
                             val imageFile: File? = null) {
    val isImage
        get() = type == ShortcutInputPanelItemType.IMAGE.type
}
