/*
 * Lets around advice proceed into showMessage with the captured fragment and string. run returns
 * null because the call has no result.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'showMessage' in 'com.bramenia.tutor.module.lessonhome.LessonHomeFragment'
public class AdviceShowMessageClosure extends AroundClosure {
    public AdviceShowMessageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[1] is cast to String, and a null message passes through the cast unchanged.
        LessonHomeFragment.showMessage((LessonHomeFragment) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
