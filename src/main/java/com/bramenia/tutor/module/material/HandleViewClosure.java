/*
 * Defers ViewAspectHelper.handleViewAdvice. Slot 0 is the helper, slot 1 the View and slot 2 the
 * JoinPoint.
 */
package com.bramenia.tutor.module.material;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleViewClosure extends AroundClosure {
    public HandleViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] obj = this.state;
        ViewAspectHelper.handleViewAdvice((ViewAspectHelper) obj[0], (View) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
