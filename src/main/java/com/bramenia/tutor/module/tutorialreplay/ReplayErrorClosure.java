/*
 * AspectJ around closure that proceeds into TutorialReplayListFragment.showListError with the
 * fragment, two flags, a NetApiException, a Kotlin Function0 and the join point, all read from its
 * state array.
 */
package com.bramenia.tutor.module.tutorialreplay;

import com.bramenia.tutor.infra.api.base.NetApiException;

import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReplayErrorClosure extends AroundClosure {
    public ReplayErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 1 and 2 must hold Boolean values to be unboxed.
        TutorialReplayListFragment.showListError((TutorialReplayListFragment) state[0], Conversions.booleanValue(state[1]), Conversions.booleanValue(state[2]), (NetApiException) state[3], (Function0) state[4], (JoinPoint) state[5]);
        return null;
    }
}
