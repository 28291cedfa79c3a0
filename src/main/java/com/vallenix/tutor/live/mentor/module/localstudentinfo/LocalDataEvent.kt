/*
 * Pairs a change type with the student state that subscribers read.
 */
package com.vallenix.tutor.live.mentor.module.localstudentinfo

data class LocalDataEvent(val type: LocalDataEventType, val localStudentInfo: LocalStudentInfoState)
