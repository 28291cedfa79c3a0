/*
 * A closure that runs applyHeadLayout to set the fragment's title. Its state holds the fragment,
 * the head view and the join point, in that order.
 */
package com.bramenia.tutor.module.assessment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetupHeadClosure2 extends AroundClosure {

    public SetupHeadClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] thiz) {
        Object[] state = this.state;
        AssessmentRecordListFragment.applyHeadLayout(
                (AssessmentRecordListFragment) state[0]
                , (View) state[1]
                , (JoinPoint) state[2]);
        return null; //void, so just return null
    }
}
