/*
 * Runs ReportVideoPlayerFragment.durationMsToSecondBody, unboxing the stored long and boxing the
 * int result for AspectJ.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DurationToSecondClosure extends AroundClosure {
    public DurationToSecondClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args){
        Object[] state = (Object[])this.state;
        // Slot one holds a boxed long read by Conversions.longValue, and the int answer is wrapped
        // by Conversions.intObject because run returns Object.
        return Conversions.intObject(ReportVideoPlayerFragment.durationMsToSecondBody((ReportVideoPlayerFragment) state[0], Conversions.longValue(state[1]), (JoinPoint) state[2]));
    }
}
