package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure forwarding the stored fragment and join point to buildScrollSigns; run
 * ignores the array it receives and always returns null.
 */
public class FragmentPauseClosure extends AroundClosure {

    public FragmentPauseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonOverviewFragment.buildScrollSigns((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
