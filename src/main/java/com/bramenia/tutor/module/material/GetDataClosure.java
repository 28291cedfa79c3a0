/*
 * Lets AspectJ call MaterialAspect.getDataAdvice later with the aspect and JoinPoint held in
 * state. The run method returns that call's result as is.
 */
package com.bramenia.tutor.module.material;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetDataClosure extends AroundClosure {
    public GetDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        return MaterialAspect.getDataAdvice((MaterialAspect) obj[0], (JoinPoint) obj[1]);
    }
}
