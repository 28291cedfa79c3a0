/*
 * Forwards a stored event-name string, kept between the aspect and the join point in the state
 * array, to LessonHomeAspect.trackEvent, and returns null after the call.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Aspect closure: trackEvent(name)
public class ByStringAspectClosure extends AroundClosure {
    public ByStringAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeAspect.trackEvent((LessonHomeAspect) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
