package com.vallenix.tutor.live.module.mentorqa.config.widget

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfigData
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag

/**
 * 辅导答疑组件（4, 22）的客户端配置；只注册类型，字段无人读取
 */
@WidgetDataTag(values = [4, 22])
class MentorQAClientWidgetConfig : WidgetConfigData()
