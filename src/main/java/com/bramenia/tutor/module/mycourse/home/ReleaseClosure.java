/*
 * AspectJ around-advice closure that replays HomeAspect.release with the aspect in state slot 0
 * and the join point in slot 1. Failures propagate unchanged as Throwable.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReleaseClosure extends AroundClosure {public ReleaseClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HomeAspect.release((HomeAspect) state[0],(JoinPoint)state[1]);
        return null;
    }
}
