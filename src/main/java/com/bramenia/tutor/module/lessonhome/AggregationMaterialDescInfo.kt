/*
 * Material card payload: whether material is needed, the description, cell and toast texts, and
 * the episode materials, all empty by default.
 */
package com.bramenia.tutor.module.lessonhome

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.episode.EpisodeMaterial

data class AggregationMaterialDescInfo(
        val needMaterial: Boolean = false,
        val desc: String = "",
        val materialCell: String = "",
        val materialToast: String = "",
        val episodeMaterials: List<EpisodeMaterial> = ArrayList()
) : BaseData()
