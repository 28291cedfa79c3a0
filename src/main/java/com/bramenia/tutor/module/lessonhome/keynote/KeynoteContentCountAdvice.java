/*
 * Around-closure that calls KeynoteNameListFragment.getLayoutResIdAdvice with the stored fragment
 * and join point and returns its int result boxed as an Object.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KeynoteContentCountAdvice extends AroundClosure {
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        return org.aspectj.runtime.internal.Conversions.intObject(KeynoteNameListFragment.getLayoutResIdAdvice((KeynoteNameListFragment)state[0], (JoinPoint)state[1]));
    }

    public KeynoteContentCountAdvice(Object[] args) {
        super(args);
    }
}
