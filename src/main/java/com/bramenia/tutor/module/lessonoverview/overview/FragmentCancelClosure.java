/*
 * AspectJ around closure that forwards the fragment and join point in its state array to
 * finishWithAnimation; run's own argument is unused and it returns null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentCancelClosure extends AroundClosure {

    public FragmentCancelClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonOverviewFragment.finishWithAnimation((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
