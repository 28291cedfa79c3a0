/*
 * Reads an int from ReportVideoPlayerFragment.readBottomBarResId for the saved fragment and join
 * point and boxes it for return.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReadBottomBarResIdClosure extends AroundClosure {
    public ReadBottomBarResIdClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args){
        Object[] state = (Object[])this.state;
        // Conversions.intObject wraps the primitive because run must return Object; there are two
        // state slots.
        return Conversions.intObject(ReportVideoPlayerFragment.readBottomBarResId((ReportVideoPlayerFragment) state[0], (JoinPoint) state[1]));
    }
}
