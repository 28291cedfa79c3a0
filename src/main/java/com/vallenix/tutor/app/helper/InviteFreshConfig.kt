/*
 * Invite config value; every field has a default, so InviteFreshConfig() has type -1, empty
 * strings and an empty list.
 */
package com.vallenix.tutor.app.helper

import com.vallenix.tutor.common.model.IData

data class InviteFreshConfig(
        val type: Int = -1,
        val title: String = "",
        val desc: String = "",
        val gradeIds: List<Int> = emptyList(),
        val url: String = "",
        val imageUrl: String = ""
) : IData
