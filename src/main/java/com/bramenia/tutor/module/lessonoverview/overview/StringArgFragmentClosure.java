package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure: run passes the fragment, the String in slot one and the join point to
 * renderHeadImage and returns null, ignoring its own argument.
 */
public class StringArgFragmentClosure extends AroundClosure {

    public StringArgFragmentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonOverviewFragment.renderHeadImage((LessonOverviewFragment) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
