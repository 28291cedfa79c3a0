/*
 * Maps the tutor product id to a role string; 312 and 319 both give "teacher", and unlisted ids
 * give "unknown".
 */
package com.vallenix.tutor.live.jsinterface.plugin.util

import com.bramenia.android.common.model.ProductType

object UserRoleResolver {
    fun getUserRole(): String {
        return when (ProductType.tutor.productId) {
            311 -> "student"
            312 -> "teacher"
            313 -> "admin"
            319 -> "teacher"
            else -> "unknown"
        }
    }
}
