package com.vallenix.tutor.common.data.course;

import com.vallenix.tutor.common.data.IdName;

/**
 * A course (subject line) by id and name, as the server sends it with teachers and episodes.
 */
public class Course extends IdName {
}
