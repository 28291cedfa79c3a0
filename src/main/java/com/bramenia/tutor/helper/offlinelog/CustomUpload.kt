package com.bramenia.tutor.helper.offlinelog

/**
 * upload.custom 表示直接上传某些文件。
 */
internal data class CustomUpload(val files: List<String>)
