/*
 * Holds an extra renewal entry's enabled flag, title and URL; all fields have defaults.
 */
package com.bramenia.tutor.module.lessonhome.model

import com.vallenix.tutor.common.model.BaseData

data class ExtraRenewEntry(
        val enabled: Boolean = false,
        val title: String = "",
        val url: String = "",
) : BaseData()
