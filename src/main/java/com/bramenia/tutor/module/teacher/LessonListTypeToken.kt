/*
 * Gson type token for List<LessonListItem>, keeping the element type that erasure would otherwise
 * lose.
 */
package com.bramenia.tutor.module.teacher

import com.google.gson.reflect.TypeToken
import com.bramenia.tutor.model.common.lesson.LessonListItem

class LessonListTypeToken internal constructor() : TypeToken<List<LessonListItem>>()
