package com.vallenix.tutor.live.module.grouppk.model

/**
 * 小组PK，冠军小组信息中的学生信息 Model
 *
 */
data class AwardStudentInfo(val name: String, val avatarId: String, val userId: Int)
