/*
 * Maps the two panel item kinds to the integer codes used in item type fields and in meta.json.
 */
package com.vallenix.tutor.live.module.shortcutinput.ui

enum class ShortcutInputPanelItemType(val type : Int) {
    TEXT(1),
    IMAGE(2)
}
