/*
 * A card record: its id, an image url and whether it is marked read.
 */
package com.bramenia.tutor.module.lessonhome

import com.vallenix.tutor.common.model.BaseData

class CardRecord(
        val id: Int = 0,
        val imageUrl: String = "",
        val markRead: Boolean = false
) : BaseData()
