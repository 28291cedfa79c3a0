/*
 * Around-closure that returns KeynoteNameListFragment.getAdapterAdvice's result for the stored
 * fragment and join point, with no conversion.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KeynoteReturnStateAdvice extends AroundClosure {
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        return KeynoteNameListFragment.getAdapterAdvice((KeynoteNameListFragment)state[0], (JoinPoint)state[1]);
    }

    public KeynoteReturnStateAdvice(Object[] args) {
        super(args);
    }
}
