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

/**
 * The defaults, built on first access. Times are in milliseconds and sizes in bytes: the memory
 * cache holds 1000 KiB and is sent every 5 s; failed payloads are retried every 20 s, up to 1000
 * entries at a time, and kept 7 days; uploads run at most 5 at once, 32 KiB a second. Offline logs
 * are written through a 64 KiB window into day files of at most 500 MiB, kept 7 days, and only
 * while 100 MiB of disk stay free.
 */
private val defaultLogConfig by lazy {
    LogConfig(
        singleLogMaxSize = 16 * 1024,
        cacheCapacity = 1000 * 1024,
        cacheUploadInterval = 5 * 1000L,
        retryQuantity = 1000,
        retryUploadInterval = 20 * 1000L,
        uploadMaxParallelRequestNum = 5,
        uploadMaxSizePerSecond = 32 * 1024L,
        uploadConnectTimeout = 10 * 1000,
        uploadReadTimeout = 45 * 1000,
        persistOutdatedThreshold = 7 * 24 * 60 * 60 * 1000L,
        offlineCacheBufferSize = 64 * 1024,
        offlineSingleLogMaxSize = 16 * 1024,
        offlineOutdatedThreshold = 7 * 24 * 60 * 60 * 1000L,
        offlineFileMaxSize = 500 * 1024 * 1024,
        offlineMinFreeSpace = 100 * 1024 * 1024L
    )
}

internal fun getDefaultConfig(): LogConfig = defaultLogConfig
