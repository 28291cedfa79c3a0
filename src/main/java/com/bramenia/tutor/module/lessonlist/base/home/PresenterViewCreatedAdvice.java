/*
 * Lets an around advice proceed into LessonChannelsFragment.onViewCreated with the stored
 * fragment, view, saved Bundle and join point from slots 0 to 3. run returns null because the
 * target yields no value.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterViewCreatedAdvice extends AroundClosure {
    public PresenterViewCreatedAdvice(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] state1 = this.state;
        LessonChannelsFragment.onViewCreated((LessonChannelsFragment) state1[0], (View) state1[1], (Bundle) state1[2], (JoinPoint) state1[3]);
        return null;
    }
}
