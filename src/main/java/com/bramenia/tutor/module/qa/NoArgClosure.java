/*
 * AspectJ around closure whose run calls MentorQAListFragment.startObserve with the stored
 * fragment and join point. It declares Throwable so exceptions from that call propagate.
 */
package com.bramenia.tutor.module.qa;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NoArgClosure extends AroundClosure {

    public NoArgClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        MentorQAListFragment.startObserve((MentorQAListFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
