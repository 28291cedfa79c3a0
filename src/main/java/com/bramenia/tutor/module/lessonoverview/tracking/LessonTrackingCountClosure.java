package com.bramenia.tutor.module.lessonoverview.tracking;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Calls the original body of the advised method with the captured state.
public class LessonTrackingCountClosure extends AroundClosure {
    public LessonTrackingCountClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The target returns a primitive int, and the closure must return an Object, so it is
        // boxed. The advice must unbox it again.
        return Conversions.intObject(OutlineFragment.resolveBodyLayoutId((OutlineFragment) state[0], (JoinPoint) state[1]));
    }
}
