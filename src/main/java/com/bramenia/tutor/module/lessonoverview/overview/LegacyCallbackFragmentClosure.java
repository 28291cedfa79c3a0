package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.api.callback.ValueCallback2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure: run casts the state to fragment, ValueCallback2 and join point, in that
 * order, and passes them to showSingleLessonHasStartedDialog, returning null.
 */
public class LegacyCallbackFragmentClosure extends AroundClosure {

    public LegacyCallbackFragmentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonOverviewFragment.showSingleLessonHasStartedDialog((LessonOverviewFragment) state[0], (ValueCallback2) state[1], (JoinPoint) state[2]);
        return null;
    }
}
