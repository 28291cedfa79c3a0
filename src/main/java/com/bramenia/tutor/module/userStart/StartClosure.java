/*
 * AspectJ around closure that runs SelectSchoolFragment.init with the fragment and join point from
 * state indices 0 and 1, then returns null.
 */
package com.bramenia.tutor.module.userStart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartClosure extends AroundClosure {
    public StartClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] obj) throws Throwable {
        SelectSchoolFragment.init((SelectSchoolFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
