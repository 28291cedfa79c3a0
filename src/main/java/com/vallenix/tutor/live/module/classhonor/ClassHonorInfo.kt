/*
 * Holds one team's class honor record and turns its raw honor string into a ClassHonorType.
 */
package com.vallenix.tutor.live.module.classhonor

import com.vallenix.tutor.common.model.BaseData

data class ClassHonorInfo(
        val honorType: String,
        val mentorAvatarId: String,
        val teamId: Int,
        val teamName: String
) : BaseData() {
    companion object {
        private const val HONORS_THIRD = "third"
        private const val HONORS_FIRST = "first"
        private const val HONORS_SECOND = "second"
    }

    /**
     * The match is exact and case-sensitive: "first" gives CHAMPION, while "First" or any other
     * string gives UNKNOWN.
     */
    val honorTypeEnum: ClassHonorType
    get() = when (honorType) {
        HONORS_THIRD -> ClassHonorType.THIRD_PLACE
        HONORS_FIRST -> ClassHonorType.CHAMPION
        HONORS_SECOND -> ClassHonorType.RUNNER_UP
        else -> ClassHonorType.UNKNOWN
    }

    val classText: String
    get() = teamName
}
