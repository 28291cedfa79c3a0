/*
 * A closure that passes the fragment and its assessment records to renderList, which refills the
 * adapter. The raw List cast matches renderList's untyped parameter.
 */
package com.bramenia.tutor.module.assessment;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RenderClosure extends AroundClosure {

    public RenderClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] thiz) {
        Object[] state = this.state;
        AssessmentRecordListFragment.renderList(
                (AssessmentRecordListFragment) state[0]
                , (List) state[1]
                , (JoinPoint) state[2]);
        return null; //void, so just return null
    }
}
