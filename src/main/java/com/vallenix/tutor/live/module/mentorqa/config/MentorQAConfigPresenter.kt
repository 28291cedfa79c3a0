package com.vallenix.tutor.live.module.mentorqa.config

import com.vallenix.tutor.live.common.mvp.BaseRoomP

/**
 * 导师答疑直播间的静态配置；房间只注入它，不读它的成员
 */
class MentorQAConfigPresenter : BaseRoomP()
