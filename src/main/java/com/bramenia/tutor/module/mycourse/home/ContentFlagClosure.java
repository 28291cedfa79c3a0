/*
 * AspectJ around-advice closure whose run returns HomeAspect.hasContent as is, called with the
 * aspect in state slot 0 and the join point in slot 1.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContentFlagClosure extends AroundClosure {public ContentFlagClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        return HomeAspect.hasContent((HomeAspect) state[0],(JoinPoint)state[1]);
    }
}
