package com.vallenix.tutor.live.module.videointeraction.model

import com.vallenix.tutor.live.common.data.BaseData

/**
 * 学生视频互动完成情况提交参数
 */
class StudentVideoInteractionInfoParams(val finishWatching: Boolean? = null) : BaseData()
