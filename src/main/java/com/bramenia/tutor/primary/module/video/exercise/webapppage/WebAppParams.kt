/*
 * Data class carrying a web app's URLs, title and query, extending BaseData.
 */
package com.bramenia.tutor.primary.module.video.exercise.webapppage

import com.vallenix.tutor.common.model.BaseData

data class WebAppParams(
        val appUrl: String?,
        val configUrl: String?,
        val title: String?,
        val query: String?
) : BaseData()
