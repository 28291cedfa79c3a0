/*
 * Holds a speaking text and its keywords, both nullable.
 */
package com.vallenix.tutor.live.engine.common.widget.config

import com.vallenix.tutor.live.common.data.BaseData

class SpeakingTextInfo(val text: String?, val keywords: List<String>?) : BaseData()
