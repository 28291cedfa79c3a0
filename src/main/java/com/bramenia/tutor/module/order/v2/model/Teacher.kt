/*
 * Data class holding a teacher's profile fields for orders; every property has a default, so a
 * no-argument instance has unassignedPlaceholder true and id 0.
 */
package com.bramenia.tutor.module.order.v2.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.Subject

data class Teacher(
        val unassignedPlaceholder: Boolean = true,
        val subject: Subject? = null,
        val weChatQRImageId: String = "",
        val nickname: String = "",
        val mentorTeacher: Boolean = false,
        val id: Int = 0,
        val avatar: String = "",
        val weChatId: String = "") : BaseData()
