/*
 * A tree of option ids, where each node lists its child options; leaves default to an empty list.
 */
package com.bramenia.tutor.highschool.module.filter.model

import com.vallenix.tutor.common.model.BaseData

data class OptionLinkageNode(
    val optionId: Int,
    val children: List<OptionLinkageNode> = emptyList()
) : BaseData()
