package com.vallenix.tutor.exp.webview.router

import com.vallenix.tutor.common.model.BaseData

/**
 * All three fields are non-null strings with no defaults; extra is kept as a string.
 */
data class WebAppBoxPayload(val webAppBox: String, val title: String, val extra: String) : BaseData()
