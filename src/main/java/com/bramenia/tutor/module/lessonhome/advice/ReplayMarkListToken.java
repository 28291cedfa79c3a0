/*
 * Gson TypeToken subclass that captures List<ReplayMark>, so its getType() yields that
 * parameterized type for reading a list.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import com.google.gson.reflect.TypeToken;
import com.bramenia.tutor.module.lessonhome.model.ReplayMark;

import java.util.List;

class ReplayMarkListToken extends TypeToken<List<ReplayMark>>
{
    final LessonHomeAspect aspect;

    ReplayMarkListToken(LessonHomeAspect aspect)
    {
        this.aspect = aspect;
    }
}
