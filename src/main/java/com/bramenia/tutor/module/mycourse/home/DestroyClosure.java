/*
 * AspectJ around-advice closure that replays HomeAspect.destroy with the aspect in state slot 0
 * and the join point in slot 1. Throwables pass straight through to the advice.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DestroyClosure extends AroundClosure {public DestroyClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HomeAspect.destroy((HomeAspect) state[0],(JoinPoint)state[1]);
        return null;
    }
}
