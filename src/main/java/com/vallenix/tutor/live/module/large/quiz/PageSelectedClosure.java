/*
 * Closure that LiveAspect runs for a page change: run ignores its args parameter and replays the
 * state packed by CxClosure.onPageChanged, unboxing the two ints before calling handlePageChanged.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PageSelectedClosure extends AroundClosure {

    public PageSelectedClosure(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CxClosure.handlePageChanged((CxClosure) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
        // Returns null because the handler returns nothing.
        return null;
    }
}
