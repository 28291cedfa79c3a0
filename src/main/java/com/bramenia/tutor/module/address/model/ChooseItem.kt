package com.bramenia.tutor.module.address.model

/**
 * One place that the address chooser offers: its level (province, city, district, ...), its name
 * and the places under it. Gson reads the region file into these; a blank name is the "no choice"
 * row that the picker adds at every level.
 */
data class ChooseItem(
        val level: Int = 0,
        val name: String = "",
        val children: MutableList<ChooseItem>? = null
)
