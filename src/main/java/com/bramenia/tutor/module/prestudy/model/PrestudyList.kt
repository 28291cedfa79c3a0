package com.bramenia.tutor.module.prestudy.model

import com.vallenix.tutor.common.model.BaseData

/**
 * Body of the prestudy-list response read by loadPrestudyList.
 */
class PrestudyList(
    val firstStartTime: Long,
    val studentPrestudyListItems: List<PrestudyItem>
) : BaseData()
