/*
 * Forwards the Moment in state slot 1, with the fragment and join point, to
 * MomentDetailFragment.showMoment_aroundBody60 for around advice, then returns null.
 */
package com.bramenia.tutor.module.moment.detail;

import com.bramenia.tutor.module.moment.model.Moment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowMomentClosure extends AroundClosure {
    public ShowMomentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Moment moment = (Moment) state[1];
        MomentDetailFragment ajc$this = (MomentDetailFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[2];
        MomentDetailFragment.showMoment_aroundBody60(ajc$this, moment, joinPoint);
        return null;
    }
}
