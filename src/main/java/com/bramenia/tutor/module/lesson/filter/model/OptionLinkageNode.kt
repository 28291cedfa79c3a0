/*
 * Tree node pairing an option id with child nodes; leaves have none.
 */
package com.bramenia.tutor.module.lesson.filter.model

import com.vallenix.tutor.common.model.BaseData

data class OptionLinkageNode(
        val optionId: Int,
        val children: List<OptionLinkageNode> = emptyList()
) : BaseData()
