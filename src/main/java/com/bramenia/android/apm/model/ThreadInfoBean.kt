package com.bramenia.android.apm.model

import com.vallenix.tutor.common.model.BaseData
import com.google.gson.annotations.SerializedName

/**
 * 上传的线程信息数据结构
 */
data class ThreadInfoBean(
    /**
     * 线程名
     */
    @SerializedName("n")
    var threadName: String = "",

    /**
     * cpu使用率
     */
    @SerializedName("c")
    var cpu: Float = 0F,

    /**
     * 线程堆栈
     */
    @SerializedName("t")
    var stacktrace: List<String> = emptyList()
) : BaseData()
