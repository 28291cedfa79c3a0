package com.bramenia.tutor.module.lessonoverview.overview.teachers

import com.bramenia.tutor.model.common.teacher.TeacherBasic

/**
 * Keeps the non-mentor teachers in their order and appends the first mentor, if any.
 */
fun putMentorLast(teachers: List<TeacherBasic>): List<TeacherBasic> {
  // Any mentor after the first is dropped, so the result can be shorter than the input; an empty
  // list yields an empty list.
  val teachersCopy = teachers.filterNot { it.isMentorTeacher() }.toMutableList()
  val item = teachers.find { it.isMentorTeacher() }
  item?.let {
    teachersCopy.add(it)
  }
  return teachersCopy
}
