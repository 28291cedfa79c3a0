/*
 * Teacher states that Gson reads and writes by their serialized string names.
 */
package com.bramenia.tutor.model.common.teacher

import com.google.gson.annotations.SerializedName

enum class TeacherStatus {
	/**
	 * TeacherDetail uses this value by default.
	 */
	@SerializedName("")
	UNKNOWN,
	@SerializedName("init")
	INIT,
	@SerializedName("fired")
	FIRED,
	@SerializedName("activated")
	ACTIVATED
}
