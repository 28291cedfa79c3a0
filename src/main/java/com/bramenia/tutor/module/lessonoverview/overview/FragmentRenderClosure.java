package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure: run calls registerBroadcastActions with the fragment in state slot zero
 * and the join point in slot one, then returns null.
 */
public class FragmentRenderClosure extends AroundClosure {

    public FragmentRenderClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonOverviewFragment.registerBroadcastActions((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
