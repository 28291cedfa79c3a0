/*
 * Holds a teacher's certification description, enabled flag and optional link.
 */
package com.bramenia.tutor.model.common.teacher

import com.vallenix.tutor.common.model.BaseData

class TeacherCertification(
		val certificationDesc: String? = null,
		val enable: Boolean = false,
		val url: String? = null) : BaseData()
