/*
 * AspectJ around-advice closure that replays HomeAspect.hideEmpty with the aspect in state slot 0
 * and the join point in slot 1, returning null since the call is void.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HideEmptyClosure extends AroundClosure {public HideEmptyClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        HomeAspect.hideEmpty((HomeAspect) state[0],(JoinPoint)state[1]);
        return null;
    }
}
