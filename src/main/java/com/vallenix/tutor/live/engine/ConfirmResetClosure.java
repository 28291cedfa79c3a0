/*
 * Defers a ReplayEngineWrapper.confirmReset call inside an AspectJ around closure, and run boxes
 * its int result.
 */
package com.vallenix.tutor.live.engine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfirmResetClosure extends AroundClosure {
    public ConfirmResetClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Only state[0], the JoinPoint, is read; the args given to run are ignored.
        return Conversions.intObject(ReplayEngineWrapper.confirmReset((JoinPoint) this.state[0]));
    }
}
