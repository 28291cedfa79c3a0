/*
 * Data model whose fields all have defaults: type "homeworkId", page "sheet", scene "interaction",
 * and zero episode, homework and lesson ids.
 */
package com.vallenix.tutor.exp.webview.router

import com.vallenix.tutor.common.model.BaseData

data class WebAppBoxPayloadExtra(val type: String = "homeworkId",
                                 val page: String = "sheet",
                                 val scene: String = "interaction",
                                 val episodeId: Int = 0,
                                 val homeworkId: Int = 0,
                                 val lessonId: Int = 0) : BaseData()
