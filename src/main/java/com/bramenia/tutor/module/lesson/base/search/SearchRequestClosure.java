/*
 * Replays BaseSearchFragment.applyLoadData from the captured state. It reads the fragment, query
 * string, an int unboxed from slot 2, a ResultListener and the join point from slots 0 to 4. It
 * returns null.
 */
package com.bramenia.tutor.module.lesson.base.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import com.bramenia.tutor.infra.api.base.ApiClient;

public class SearchRequestClosure extends AroundClosure {
    public SearchRequestClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseSearchFragment.applyLoadData((BaseSearchFragment) state[0], (String) state[1], Conversions.intValue(state[2]), (ApiClient.ResultListener) state[3], (JoinPoint) state[4]);
        return null;
    }
}
