/*
 * Replays LessonHomeFragment.wrapCallTwoStringsBody on run with two stored strings, returning
 * null.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WrapCallTwoStrings extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Both strings cast the same way, so only their slot order decides which parameter each
        // fills.
        LessonHomeFragment.wrapCallTwoStringsBody((LessonHomeFragment) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }

    public WrapCallTwoStrings(Object[] objArr) {
        super(objArr);
    }
}
