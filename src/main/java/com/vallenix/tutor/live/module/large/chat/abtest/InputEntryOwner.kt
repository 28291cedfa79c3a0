/*
 * Receives activation of the header or chat area filter.
 */
package com.vallenix.tutor.live.module.large.chat.abtest

interface InputEntryOwner {
    fun setHeaderFilterActive(filterActive: Boolean)
    fun setChatAreaFilterActive(filterActive: Boolean)
}
