/*
 * Holds a titled section of sub-sections; ordinalType falls back to DEFAULT when not given.
 */
package com.bramenia.tutor.model.common.lesson

import com.vallenix.tutor.common.model.BaseData

data class NewSection(val ordinalType: OrdinalType = OrdinalType.DEFAULT, val title: String? = null,
                      val subSections: List<SubSection>? = null) : BaseData()
