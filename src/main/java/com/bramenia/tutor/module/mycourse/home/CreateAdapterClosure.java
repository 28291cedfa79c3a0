/*
 * Closure that createAdapter passes to TutorAspect.weaveTutor. Its run reads the fragment and the
 * join point from its state and returns the adapter that applyCreateAdapter builds.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateAdapterClosure extends AroundClosure {
    public CreateAdapterClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return MyProductSearchFragment.applyCreateAdapter((MyProductSearchFragment) state[0], (JoinPoint) state[1]);
    }
}
