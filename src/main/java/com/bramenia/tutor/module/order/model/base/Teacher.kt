package com.bramenia.tutor.module.order.model.base

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.Subject

/**
 * 老师的基本信息.
 */
data class Teacher(
        val unassignedPlaceholder: Boolean = true,
        /**
         * 课程
         */
        val subject: Subject? = null,
        /**
         * 微信二维码
         */
        val weChatQRImageId: String = "",
        /**
         * 昵称
         */
        val nickname: String = "",
        val mentorTeacher: Boolean = false,
        /**
         * 老师ID
         */
        val id: Int = 0,
        /**
         * 头像
         */
        val avatar: String = "",
        /**
         * 微信ID
         */
        val weChatId: String = ""
) : BaseData()
