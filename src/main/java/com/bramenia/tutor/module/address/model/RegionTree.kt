/*
 * Holds one region node with its name, pinyin and code, with sub-regions as children forming a
 * tree. Name is var because sortProvinces overwrites it.
 */
package com.bramenia.tutor.module.address.model

import com.vallenix.tutor.common.model.BaseData

data class RegionTree(
        var name: String = "",
        val pinyin: String = "",
        val adCode: String = "",
        val children: MutableList<RegionTree> = mutableListOf<RegionTree>()
) : BaseData()
