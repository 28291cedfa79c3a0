/*
 * Continues an intercepted isMentorView call, and because run must return an Object, the boolean
 * result is boxed before returning.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** AspectJ closure that runs the original body of isMentorView. */
public class IsMentorViewClosure extends AroundClosure {
    public IsMentorViewClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.booleanObject boxes the primitive, so a true or false result reaches the
        // caller of proceed as a Boolean it has to unbox.
        return Conversions.booleanObject(MyProductListPresenter.isMentorViewAroundBody((MyProductListPresenter) state[0], (JoinPoint) state[1]));
    }
}
