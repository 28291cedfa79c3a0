/*
 * Forwards the fragment and join point held in state to LessonOpenOrderFragment.valueBody and
 * returns its result as is.
 */
package com.bramenia.tutor.module.payment;

public class ValueAroundClosure extends org.aspectj.runtime.internal.AroundClosure {
    public ValueAroundClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LessonOpenOrderFragment.valueBody((LessonOpenOrderFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
