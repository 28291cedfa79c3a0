/*
 * Immutable card data holding an id, an image URL and a read flag, exposed through getter methods.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.data

import com.vallenix.tutor.common.model.BaseData

class CardRecord(val id: Int = 0,

                 private val imageUrl: String = "",

                 private val markRead: Boolean = false) : BaseData() {

    fun getImageUrl(): String {
        return imageUrl
    }

    fun getMarkRead(): Boolean {
        return markRead
    }

}
