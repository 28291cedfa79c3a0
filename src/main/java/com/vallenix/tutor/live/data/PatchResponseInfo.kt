package com.vallenix.tutor.live.data

import com.vallenix.tutor.common.model.BaseData

/**
 * 差分包信息, 服务端响应
 */
data class PatchResponseInfo(
        val downloadPath: String,       //下载路径地址
        val downloadHosts: List<String>,//下载hosts
        val fromVersion: Int,           //来源版本
        val toVersion: Int,             //目标版本
        val metaId: Long,               //metaId
        val sizeInBytes: Long,          //差分包大小
        val targetMd5: String,
        val targetSizeInBytes: Long
) : BaseData()
