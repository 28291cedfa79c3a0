/*
 * A closure the aspect runs to produce the fragment's content layout id. Its state holds the
 * fragment and the join point.
 */
package com.bramenia.tutor.module.assessment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ContentLayoutIdClosure2 extends AroundClosure {

    public ContentLayoutIdClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] thiz) {
        Object[] state = this.state;
        // run must return an Object, so the int is boxed here; getContentLayoutId unboxes it
        // again.
        return Conversions.intObject(
                AssessmentRecordListFragment.resolveContentLayoutId(
                (AssessmentRecordListFragment) state[0]
                , (JoinPoint) state[1]));
    }
}
