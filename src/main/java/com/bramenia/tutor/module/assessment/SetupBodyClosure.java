/*
 * Around-closure for setupBody. run ignores its args, passes the captured fragment, body view and
 * JoinPoint from slots 0 to 2 to setupBody_aroundBody8, and returns null.
 */
package com.bramenia.tutor.module.assessment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetupBodyClosure extends AroundClosure {
    public SetupBodyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AssessmentItemListFragment.setupBody_aroundBody8((AssessmentItemListFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
