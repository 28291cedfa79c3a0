/*
 * Carries a key string in slot 1 to LessonHomeAspect.removeByKey. Slot 0 is the aspect and slot 2
 * the join point, and each is cast back when run executes.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Aspect closure: removeByKey(key)
public class ByStringRemoveAspectClosure extends AroundClosure {
    public ByStringRemoveAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeAspect.removeByKey((LessonHomeAspect) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
