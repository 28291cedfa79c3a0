/*
 * AspectJ around closure whose run passes the stored fragment and join point, slots zero and one,
 * to unregisterBroadcastActions and then returns null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentBindClosure extends AroundClosure {

    public FragmentBindClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonOverviewFragment.unregisterBroadcastActions((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
