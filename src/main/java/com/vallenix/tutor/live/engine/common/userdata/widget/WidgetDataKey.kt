/*
 * Key over an int array whose equality and hash compare contents, so two keys built separately
 * from [7, 3] match in a map.
 */
package com.vallenix.tutor.live.engine.common.userdata.widget

class WidgetDataKey(private vararg val keys: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WidgetDataKey

        if (!keys.contentEquals(other.keys)) return false

        return true
    }

    override fun hashCode(): Int {
        return keys.contentHashCode()
    }
}
