/*
 * Defers ReplayEngineWrapper.play behind an AspectJ around closure so the advice decides when it
 * runs, and returns the play result boxed as an Integer.
 */
package com.vallenix.tutor.live.engine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayClosure extends AroundClosure {
    public PlayClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ReplayEngineWrapper.play((JoinPoint) state[0]));
    }
}
