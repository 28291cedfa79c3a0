/*
 * Lets around advice proceed into handleTextPair with the home fragment and the two strings
 * captured at construction.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'handleTextPair' in 'com.bramenia.tutor.module.lessonhome.LessonHomeFragment'
public class AdviceHandleTextPairClosure extends AroundClosure {
    public AdviceHandleTextPairClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The two String slots keep their order: state[1] becomes the first text argument and
        // state[2] the second. Either may be null, since casting null succeeds.
        LessonHomeFragment.handleTextPair((LessonHomeFragment) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
