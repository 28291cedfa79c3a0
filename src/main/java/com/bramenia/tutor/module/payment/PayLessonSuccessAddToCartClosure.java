/*
 * AspectJ around-closure that forwards a captured PayLessonSuccessFragment, an AddToCartBean and a
 * join point to PayLessonSuccessFragment.addToCartBody when run.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.embeddedweb.AddToCartBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayLessonSuccessAddToCartClosure extends AroundClosure {
    public PayLessonSuccessAddToCartClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // run declares Throwable, so anything the body throws passes straight out to the caller.
        PayLessonSuccessFragment.addToCartBody((PayLessonSuccessFragment)state[0], (AddToCartBean)state[1], (JoinPoint)state[2]);
        return null;
    }
}
