/*
 * Lets around advice proceed into reloadAgenda for the captured home fragment. The call produces
 * nothing, so run yields null.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'reloadAgenda' in 'com.bramenia.tutor.module.lessonhome.LessonHomeFragment'
public class AdviceReloadAgendaClosure extends AroundClosure {
    public AdviceReloadAgendaClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The fragment comes first and the JoinPoint second, as laid out by the constructor's
        // array.
        LessonHomeFragment.reloadAgenda((LessonHomeFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
