/*
 * Lets around advice proceed into resolveNavbarTip with the stored fragment and join point,
 * passing its result straight back.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'resolveNavbarTip' in 'com.bramenia.tutor.module.lessonhome.LessonHomeFragment'
public class AdviceResolveNavbarTipClosure extends AroundClosure {
    public AdviceResolveNavbarTipClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // No conversion is applied, so the returned reference is exactly what resolveNavbarTip
        // gave.
        return LessonHomeFragment.resolveNavbarTip((LessonHomeFragment) state[0], (JoinPoint) state[1]);
    }
}
