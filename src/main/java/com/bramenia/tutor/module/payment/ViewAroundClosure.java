/*
 * Passes the fragment, an Android View and the join point from state to
 * LessonOpenOrderFragment.viewBody; run returns null because the body has no result.
 */
package com.bramenia.tutor.module.payment;

public class ViewAroundClosure extends org.aspectj.runtime.internal.AroundClosure {
    public ViewAroundClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonOpenOrderFragment.viewBody((LessonOpenOrderFragment) state[0], (android.view.View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
