/*
 * AspectJ around closure that calls ViewActionAspect.onViewAction with the aspect, view and join
 * point held at state indices 0, 1 and 2. It ignores its run argument and returns null.
 */
package com.bramenia.tutor.module.userStart;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewActionClosure extends AroundClosure {
    public ViewActionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] obj) {
        ViewActionAspect.onViewAction((ViewActionAspect) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
