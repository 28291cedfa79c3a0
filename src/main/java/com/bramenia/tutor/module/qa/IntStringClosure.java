/*
 * AspectJ around closure that passes the stored fragment, an unboxed int, a String and the join
 * point to MentorQAListFragment.frogLaunchRoom, then returns null.
 */
package com.bramenia.tutor.module.qa;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntStringClosure extends AroundClosure {

    public IntStringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MentorQAListFragment.frogLaunchRoom((MentorQAListFragment) state[0], Conversions.intValue(state[1]), (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
