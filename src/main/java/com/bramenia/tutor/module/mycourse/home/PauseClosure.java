/*
 * AspectJ around-advice closure that replays HomeAspect.pause with the aspect in state slot 0 and
 * the join point in slot 1, returning null.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PauseClosure extends AroundClosure {public PauseClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        HomeAspect.pause((HomeAspect) state[0],(JoinPoint)state[1]);
        return null;
    }
}
