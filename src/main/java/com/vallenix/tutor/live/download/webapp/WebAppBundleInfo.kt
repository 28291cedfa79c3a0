package com.vallenix.tutor.live.download.webapp

/**
 * webApp的压缩包数据
 */
interface WebAppBundleInfo {

    // 下载地址列表
    val downloadUrls: List<String>

    // 本地的解压目录
    val unZipDirName: String

    // 本地的压缩包文件名
    val zipFileName: String
}
