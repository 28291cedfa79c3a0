package com.vallenix.tutor.live.module.videointeraction.model

import com.vallenix.tutor.live.common.data.BaseData

/**
 * 视频交互里的学生回答数据信息
 */
class StudentVideoInteractionInfo(val studentId: Int,
                                  val videoInteractionId: Long,
                                  val finishWatching: Boolean,
                                  val studentSpeakingInfos: List<StudentSpeakingInfo>?
                                  ) : BaseData()
