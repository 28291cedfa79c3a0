package com.vallenix.tutor.live.data

import com.vallenix.tutor.common.model.BaseData

/**
 * 差分包请求信息
 */
data class PatchRequestInfo(
        val metaId: Long, //本地metaId
        val fromVersion: Int, //本地版本
        val toVersion: Int    //目标版本号
) : BaseData()
