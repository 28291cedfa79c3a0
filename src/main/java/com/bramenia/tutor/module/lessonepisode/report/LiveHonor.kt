/*
 * Describes one honor with a title and description; its type falls back to UNKNOWN when omitted.
 */
package com.bramenia.tutor.module.lessonepisode.report

import com.vallenix.tutor.common.model.BaseData

data class LiveHonor(
    val desc: String = "",
    val title: String = "",
    val type: HonorType = HonorType.UNKNOWN
) : BaseData()
