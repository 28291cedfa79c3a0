/*
 * Closure that createBundle passes to TutorAspect.weaveTutor. Its run unboxes the mentor flag in
 * state[0] and returns the arguments Bundle that applyCreateBundle builds.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CreateBundleClosure extends AroundClosure {
    public CreateBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return MyProductSearchFragment.applyCreateBundle(Conversions.booleanValue(state[0]), (JoinPoint) state[1]);
    }
}
