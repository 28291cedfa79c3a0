/*
 * Resumes MomentPresenterImpl's moment deletion from an around advice, using the captured moment
 * id.
 */
package com.bramenia.tutor.module.moment.timeline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LongArgAdviceClosure extends AroundClosure {
    public LongArgAdviceClosure(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The id is boxed in slot 1 and is unboxed to a long before the body is called.
        MomentPresenterImpl.deleteMoment((MomentPresenterImpl) state[0], Conversions.longValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
