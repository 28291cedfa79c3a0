package com.vallenix.tutor.live.engine.common.widget.config

import com.vallenix.tutor.live.common.data.BaseData

/**
 * 【重要】这个类字段的命名 和 拼写 确保 与 课件数据中的字段一致!!!
 */
data class WebAppBundleData(val id: Long,
                            val resourceId: String,
                            val downloadPath: String,
                            val sizeInByte: Long,
                            val downloadHosts: List<String>,
                            val metaId: Long?,
                            val version: Int,
                            val patchExisted: Boolean)
    : BaseData(){

}
