package com.bramenia.tutor.model.common;

import com.vallenix.tutor.common.model.IdName;

/**
 * A course (subject line) by id and name, as the server sends it with teachers and episodes.
 */
public class Course extends IdName {
}
