/*
 * Runs CartLessonItemView.refreshContents using the view in slot 0 and the join point in slot 1 of
 * the state array. run() ignores its argument and returns null.
 */
package com.bramenia.tutor.module.cart.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonItemInitClosure extends AroundClosure {
    public LessonItemInitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] data) throws Throwable {
        Object[] state = this.state;
        CartLessonItemView.refreshContents((CartLessonItemView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
