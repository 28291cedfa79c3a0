/*
 * AspectJ around-advice closure whose run returns HomeAspect.resume unchanged, called with the
 * aspect in state slot 0 and the join point in slot 1.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeClosure extends AroundClosure {public ResumeClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        return HomeAspect.resume((HomeAspect) state[0],(JoinPoint)state[1]);
    }
}
