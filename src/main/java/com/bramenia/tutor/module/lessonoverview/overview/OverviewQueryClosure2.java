package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Calls the original body of the advised method with the captured state.
public class OverviewQueryClosure2 extends AroundClosure {
    public OverviewQueryClosure2(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are fragment then join point. The fragment's result goes back through the advice
        // unchanged.
        return LessonOverviewFragment.queryOverview((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
    }
}
