/*
 * Replays ViewClickHandler.handleClick with the handler, clicked View and join point stored in
 * state slots 0, 1 and 2. It returns null.
 */
package com.bramenia.tutor.module.lesson.base.search;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickClosure extends AroundClosure {
    public ViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ViewClickHandler.handleClick((ViewClickHandler) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
