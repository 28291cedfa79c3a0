/*
 * Around-closure for setupHead. run ignores its args, passes the captured fragment, head view and
 * JoinPoint from slots 0 to 2 to setupHead_aroundBody4, and returns null.
 */
package com.bramenia.tutor.module.assessment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetupHeadClosure extends AroundClosure {
    public SetupHeadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AssessmentItemListFragment.setupHead_aroundBody4((AssessmentItemListFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
