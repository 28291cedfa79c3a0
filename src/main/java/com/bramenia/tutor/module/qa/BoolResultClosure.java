/*
 * AspectJ around closure whose run returns MentorQAListFragment.getViewModel for the stored
 * fragment and join point, passing the object back without conversion.
 */
package com.bramenia.tutor.module.qa;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BoolResultClosure extends AroundClosure {

    public BoolResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Object ret$ = MentorQAListFragment.getViewModel((MentorQAListFragment) state[0], (JoinPoint) state[1]);
        return ret$;
    }
}
