/*
 * Lets an around advice proceed into LessonChannelsFragment.onNetError. It hands over the stored
 * NetApiException from slot 1, along with the fragment in slot 0 and the join point in slot 2.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.bramenia.tutor.infra.api.base.NetApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NetErrorAdvice extends AroundClosure {
    public NetErrorAdvice(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        LessonChannelsFragment.onNetError((LessonChannelsFragment) state1[0], (NetApiException) state1[1], (JoinPoint) state1[2]);
        return null;
    }
}
