/*
 * Lets the aspect run setupBody's body later. The constructor keeps the packed state, and run
 * passes the fragment, the content view and the join point to applySetupBody.
 */
package com.bramenia.tutor.module.payment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Unpacks [fragment, content view, join point] of setupBody, in the order LessonOpenOrderFragment
 * builds it, and runs the method's body; the method is void, so it returns null.
 */
public class SetupBodyClosure extends AroundClosure {
    public SetupBodyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // args is never read, so the view that is set up is the one captured at construction.
        Object[] state = this.state;
        LessonOpenOrderFragment.applySetupBody((LessonOpenOrderFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
