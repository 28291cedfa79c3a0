/*
 * Around-closure that returns HomeAspect.intResultAroundBody's int, computed from the captured
 * aspect and join point, boxed as an Object for the caller of run.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HomeIntResultAspectClosure extends AroundClosure {
    public HomeIntResultAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(HomeAspect.intResultAroundBody((HomeAspect) state[0], (JoinPoint) state[1]));
    }
}
