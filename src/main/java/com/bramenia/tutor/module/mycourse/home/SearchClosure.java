/*
 * Wraps a pending search-load call as an AspectJ around-advice closure, so the advice can decide
 * when to run it; run then passes the stored arguments to
 * MyProductSearchFragment.applyLoadSearchData.
 */
package com.bramenia.tutor.module.mycourse.home;

import com.bramenia.tutor.infra.api.base.BaseApi;
import com.bramenia.tutor.infra.model.user.StudyPhase;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure state order is [fragment, query, start cursor, boxed limit, study phase, listener, join point].
 */
public class SearchClosure extends AroundClosure {
    public SearchClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The limit is kept boxed in the state array, so Conversions.intValue unwraps it; each
        // cast depends on the slot order above.
        MyProductSearchFragment.applyLoadSearchData((MyProductSearchFragment) state[0], (String) state[1], (String) state[2], Conversions.intValue(state[3]), (StudyPhase) state[4], (BaseApi.Listener) state[5], (JoinPoint) state[6]);
        return null;
    }
}
