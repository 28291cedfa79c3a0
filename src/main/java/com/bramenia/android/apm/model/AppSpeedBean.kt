/*
 * Holds a single cost value as a data class, zero by default.
 */
package com.bramenia.android.apm.model

import com.vallenix.tutor.common.model.BaseData

data class AppSpeedBean(val costs: Long = 0) : BaseData() {
}
