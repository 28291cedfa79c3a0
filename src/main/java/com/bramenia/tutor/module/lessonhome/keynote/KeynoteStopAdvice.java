/*
 * Around-closure that forwards the stored fragment and join point to
 * KeynoteNameListFragment.startObserveAdvice and returns null; run declares Throwable, so
 * exceptions pass through.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KeynoteStopAdvice extends AroundClosure {
    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = this.state;
        KeynoteNameListFragment.startObserveAdvice((KeynoteNameListFragment)state[0], (JoinPoint)state[1]);
        return null;
    }

    public KeynoteStopAdvice(Object[] args) {
        super(args);
    }
}
