/*
 * AspectJ around closure whose run returns MentorQAListFragment.getListLoadingConfig for the
 * stored fragment and join point, without converting the result.
 */
package com.bramenia.tutor.module.qa;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListLoadingConfigClosure extends AroundClosure {

    public ListLoadingConfigClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Object ret$ = MentorQAListFragment.getListLoadingConfig((MentorQAListFragment) state[0], (JoinPoint) state[1]);
        return ret$;
    }
}
