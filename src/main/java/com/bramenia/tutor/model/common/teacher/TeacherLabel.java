package com.bramenia.tutor.model.common.teacher;

import com.vallenix.tutor.common.model.IdName;

/**
 * A label shown beside a teacher's name (e.g. a speciality), by id and display name.
 */
public class TeacherLabel extends IdName {
}
