/*
 * Proceeds into ChannelLessonPresenter.handleErrorBody with the presenter, the NetApiException,
 * two flags and the JoinPoint captured in state.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.bramenia.tutor.infra.api.base.NetApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelLessonErrorAspectClosure extends AroundClosure {
    public ChannelLessonErrorAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 2 and 3 hold boxed booleans that Conversions.booleanValue unwraps; the boolean
        // result is boxed again as run's Object.
        return Conversions.booleanObject(ChannelLessonPresenter.handleErrorBody((ChannelLessonPresenter)state[0], (NetApiException)state[1], Conversions.booleanValue(state[2]), Conversions.booleanValue(state[3]), (JoinPoint)state[4]));
    }
}
