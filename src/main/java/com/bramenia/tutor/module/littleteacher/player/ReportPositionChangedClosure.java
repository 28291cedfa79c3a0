/*
 * Replays a position change on the report player by passing five saved slots to
 * ReportVideoPlayerFragment.onCurrentPositionChangedBody.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReportPositionChangedClosure extends AroundClosure {
    public ReportPositionChangedClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args){
        Object[] state = (Object[])this.state;
        // Slot one is a boxed int read by Conversions.intValue, slots two and three are strings,
        // and the join point comes last.
        ReportVideoPlayerFragment.onCurrentPositionChangedBody((ReportVideoPlayerFragment) state[0], Conversions.intValue(state[1]), (String) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
