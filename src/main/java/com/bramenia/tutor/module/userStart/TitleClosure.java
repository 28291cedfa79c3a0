/*
 * AspectJ around closure that runs SelectSchoolFragment.doSuggest with the fragment, the String at
 * state index 1 and the join point at index 2. It returns null to the aspect.
 */
package com.bramenia.tutor.module.userStart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TitleClosure extends AroundClosure {
    public TitleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] obj) throws Throwable {
        SelectSchoolFragment.doSuggest((SelectSchoolFragment) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
