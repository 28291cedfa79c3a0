/*
 * Lets an around advice proceed into LessonChannelsFragment.retry with the fragment in slot 0 and
 * the join point in slot 1; run returns null.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterRetryAdvice extends AroundClosure {
    public PresenterRetryAdvice(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        LessonChannelsFragment.retry((LessonChannelsFragment) state1[0], (JoinPoint) state1[1]);
        return null;
    }
}
