/*
 * Maps an int through ReportVideoPlayerFragment.progressToMsBody and boxes the long result with
 * Conversions.longObject for AspectJ.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ProgressToMsClosure extends AroundClosure {
    public ProgressToMsClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args){
        Object[] state = (Object[])this.state;
        // Slot one holds the boxed int input, read by Conversions.intValue; the fragment sits in
        // slot zero and the join point in slot two.
        return Conversions.longObject(ReportVideoPlayerFragment.progressToMsBody((ReportVideoPlayerFragment) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]));
    }
}
