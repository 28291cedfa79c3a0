/*
 * Bundles description lines, a brief section and full sections with their description, all
 * nullable.
 */
package com.bramenia.tutor.model.common.lesson

import com.vallenix.tutor.common.model.BaseData

data class Outline(val outlineDescs: List<String>? = null, val briefSection: NewSection? = null,
                   val fullSectionDesc: String? = null,
                   val fullSections: List<NewSection>? = null) : BaseData()
