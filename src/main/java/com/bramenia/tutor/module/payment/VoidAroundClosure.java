/*
 * Runs LessonOpenOrderFragment.voidBody with the fragment and join point captured in state,
 * returning null because the body gives no result.
 */
package com.bramenia.tutor.module.payment;

public class VoidAroundClosure extends org.aspectj.runtime.internal.AroundClosure {
    public VoidAroundClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonOpenOrderFragment.voidBody((LessonOpenOrderFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
