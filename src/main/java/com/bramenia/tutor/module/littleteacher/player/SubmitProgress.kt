package com.bramenia.tutor.module.littleteacher.player

/**
 * Stages of submitting an answer, listed in the order they are reached.
 */
enum class SubmitProgress {
    INITIAL_STATE, // 初始状态
    FILE_UPLOADED, // 文件上传成功
    ANSWER_SUBMITTED, // 答案已经提交到服务器
    READY_TO_LOAD_REPORT // 客户端可以拉取报告内容
}
