/*
 * Data holder for a trial lesson unlock flag and its unlocker's price, product and variant ids.
 */
package com.bramenia.tutor.module.lessonhome.model

import com.vallenix.tutor.common.model.BaseData

/**
 * With no arguments every field defaults, so unlocking starts disabled with empty price and zero
 * ids.
 */
data class TrialLessonUnlockEntry(
    val enabled: Boolean = false,
    val unlockerPrice: String = "",
    val unlockerProductId: Int = 0,
    val unlockerVariantId: Int = 0
) : BaseData()
