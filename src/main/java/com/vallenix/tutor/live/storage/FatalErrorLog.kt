/*
 * Stored record of how many fatal-error restarts a user has had.
 */
package com.vallenix.tutor.live.storage

import com.vallenix.tutor.common.model.IData

data class FatalErrorLog(
        val userId: Int,
        val fatalErrorRestartCount: Int
) : IData
