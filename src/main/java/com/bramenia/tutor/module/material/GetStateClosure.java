/*
 * Replays MaterialAspect.getStateAdvice with the aspect and JoinPoint captured in state. The run
 * method hands back whatever value that call returns.
 */
package com.bramenia.tutor.module.material;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetStateClosure extends AroundClosure {
    public GetStateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        return MaterialAspect.getStateAdvice((MaterialAspect) obj[0], (JoinPoint) obj[1]);
    }
}
