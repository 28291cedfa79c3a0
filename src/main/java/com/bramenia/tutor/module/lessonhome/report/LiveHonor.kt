/*
 * Describes one honor; both text fields default to empty and the type defaults to UNKNOWN.
 */
package com.bramenia.tutor.module.lessonhome.report

import com.vallenix.tutor.common.model.BaseData

data class LiveHonor(
    val desc: String = "",
    val title: String = "",
    val type: HonorType = HonorType.UNKNOWN
): BaseData()
