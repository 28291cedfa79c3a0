package com.bramenia.android.oss.data

/**
 * oss 图片访问令牌
 */
data class OssImageToken(
        var objectKey: String,
        var sts: StsKeySecret
)
