/*
 * Defers refreshContent on the home fragment so around advice can run it when proceeding, with no
 * value returned.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'refreshContent' in 'com.bramenia.tutor.module.lessonhome.LessonHomeFragment'
public class AdviceRefreshContentClosure extends AroundClosure {
    public AdviceRefreshContentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[0] must be a LessonHomeFragment and state[1] the JoinPoint captured with it.
        LessonHomeFragment.refreshContent((LessonHomeFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
