/*
 * Closure that parseData passes to TutorAspect.weaveTutor. Its run casts the fragment, the
 * ApiResponse and the join point out of its state and returns the product list from
 * applyParseData.
 */
package com.bramenia.tutor.module.mycourse.home;

import com.bramenia.tutor.infra.api.base.ApiResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ParseDataClosure extends AroundClosure {
    public ParseDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return MyProductSearchFragment.applyParseData((MyProductSearchFragment) state[0], (ApiResponse) state[1], (JoinPoint) state[2]);
    }
}
