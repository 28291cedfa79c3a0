/*
 * Replays LessonHomeFragment.wrapCallMentorStringBody on run with the stored Mentor and string,
 * returning null.
 */
package com.bramenia.tutor.module.lessonhome;

import com.bramenia.tutor.model.common.lesson.Mentor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WrapCallMentorString extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Four slots are read, in this order: fragment, Mentor, string, join point.
        LessonHomeFragment.wrapCallMentorStringBody((LessonHomeFragment) state[0], (Mentor) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }

    public WrapCallMentorString(Object[] objArr) {
        super(objArr);
    }
}
