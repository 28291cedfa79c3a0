/*
 * A closure that runs configureBody, which does the base body setup and then builds the adapter
 * and list view. Its state is fragment, body view, join point.
 */
package com.bramenia.tutor.module.assessment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetupBodyClosure2 extends AroundClosure {

    public SetupBodyClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] thiz) {
        Object[] state = this.state;
        AssessmentRecordListFragment.configureBody(
                (AssessmentRecordListFragment) state[0]
                , (View) state[1]
                , (JoinPoint) state[2]);
        return null; //void, so just return null
    }
}
