/*
 * Holds one switch flag, cmcclogin, which is true unless the data sets it otherwise.
 */
package com.vallenix.tutor.app.model

import com.vallenix.tutor.common.model.BaseData

data class SwitchConfig(
    val cmcclogin: Boolean = true
) : BaseData() {
}
