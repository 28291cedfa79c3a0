/*
 * Keeps a checked flag per Accessory in a mutable map that setChecked overwrites.
 */
package com.bramenia.tutor.module.lessonhome.helper

class AccessorySelector {
    private val accessoryStates = mutableMapOf<Accessory, Boolean>()

    var listener: ((Accessory) -> Unit)? = null

    fun setChecked(accessory: Accessory, checked: Boolean) {
        accessoryStates[accessory] = checked
    }

    fun isChecked(accessory: Accessory): Boolean {
        // Accessories never passed to setChecked read as unchecked.
        return accessoryStates[accessory] ?: false
    }
}
