package com.bramenia.android.common.log

/**
 * 日志配置
 */
internal data class LogConfig(
    // 单条日志大小上限
    val singleLogMaxSize: Int,
    // 缓存数量上限
    val cacheCapacity: Int,
    // 日志上传时间间隔
    val cacheUploadInterval: Long,
    // 重传次数
    val retryQuantity: Int,
    // 重传间隔时间
    val retryUploadInterval: Long,
    // 上传最大并发数
    val uploadMaxParallelRequestNum: Int,
    // 每秒上传的最大字节数
    val uploadMaxSizePerSecond: Long,
    // 上传链接超时时间
    val uploadConnectTimeout: Int,
    // 上传读取超时时间
    val uploadReadTimeout: Int,
    // 持久数据过期阈值
    val persistOutdatedThreshold: Long,

    // 离线日志缓冲块大小
    val offlineCacheBufferSize: Int,
    // 离线单条日志大小上限
    val offlineSingleLogMaxSize: Int,
    // 离线日志过期阈值
    val offlineOutdatedThreshold: Long,
    // 离线日志文件大小上限
    val offlineFileMaxSize: Int,
    // 离线日志存储MinFreeSpace
    val offlineMinFreeSpace: Long
)
