package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure that replays renderFloatingIndicator with the stored fragment and join
 * point; run ignores its argument, lets exceptions propagate and returns null.
 */
public class FragmentResumeClosure extends AroundClosure {

    public FragmentResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LessonOverviewFragment.renderFloatingIndicator((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
