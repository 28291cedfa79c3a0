/*
 * Holds the winning group's name and the students shown for it.
 */
package com.vallenix.tutor.live.module.grouppk.model

data class AwardGroupInfo(
        val name: String,
        val groupStudents: List<AwardStudentInfo>
)
