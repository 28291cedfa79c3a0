/*
 * Calls BaseSearchFragment.applySearch with the fragment, the query string, a boolean unboxed from
 * slot 2 and the join point in slot 3. It returns null because the call is void.
 */
package com.bramenia.tutor.module.lesson.base.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TextFlagClosure extends AroundClosure {
    public TextFlagClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        BaseSearchFragment.applySearch((BaseSearchFragment) state[0], (String) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
