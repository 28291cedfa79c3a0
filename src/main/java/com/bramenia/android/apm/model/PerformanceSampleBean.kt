package com.bramenia.android.apm.model

import com.vallenix.tutor.common.model.BaseData
import com.google.gson.annotations.SerializedName

/**
 * 页面的性能采样数据
 */
data class PerformanceSampleBean(
    /**
     * 页面
     */
    var page: String,
    /**
     * 数据
     */
    var payload: List<Data>) : BaseData() {

    /**
     * 样本数据
     */
    data class Data(
        /**
         * cpu使用率
         */
        @SerializedName("c")
        var cpu: Float = 0F,

        /**
         * 内存占用
         */
        @SerializedName("m")
        var memoryUsage: Float = 0F,

        /**
         * 可用内存
         */
        @SerializedName("a")
        var availableMemory: Float = 0F,

        /**
         * 帧率
         */
        @SerializedName("f")
        var fps: Float = 0F,

        /**
         * 线程数
         */
        @SerializedName("tc")
        var threadCount: Int = 0,

        /**
         * 时间戳
         */
        @SerializedName("t")
        var timestamp: Long = 0,

        /**
         * 内存占用详情
         */
        var android: MemoryDetail? = null
    ) : BaseData()

    /**
     * 内存使用详情
     */
    data class MemoryDetail(
        /**
         * 总的内存占用
         */
        @SerializedName("p")
        var totalUsedMemory: Float = 0F,

        /**
         * Native使用内存
         */
        @SerializedName("n")
        var nativeUsedMemory: Float = 0F,

        /**
         * Java最大可用内存
         */
        @SerializedName("jm")
        var jvmMaxMemory: Float = 0F,

        /**
         * Java使用内存
         */
        @SerializedName("ju")
        var jvmUsedMemory: Float = 0F
    ) : BaseData()

}
