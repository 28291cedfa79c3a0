/*
 * Holds an evaluation's text content and integer star count, defaulting to empty and zero.
 */
package com.bramenia.tutor.module.mycourse.model

import com.vallenix.tutor.common.model.BaseData

data class Evaluate(
        val content: String = "",
        val star: Int = 0) : BaseData()
