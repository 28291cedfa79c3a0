/*
 * Around-closure that returns whatever HomeAspect.objectResultAroundBody yields for the captured
 * aspect and join point, with no conversion.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeObjectResultAspectClosure extends AroundClosure {
    public HomeObjectResultAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return HomeAspect.objectResultAroundBody((HomeAspect) state[0], (JoinPoint) state[1]);
    }
}
