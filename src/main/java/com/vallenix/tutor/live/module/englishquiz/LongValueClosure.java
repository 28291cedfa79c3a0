/*
 * Around-closure whose run calls EnglishQuizModuleView.showQuizTimer; the long argument travels
 * boxed in state[1] and Conversions.longValue unboxes it before the call.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LongValueClosure extends AroundClosure {
    public LongValueClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        EnglishQuizModuleView.showQuizTimer((EnglishQuizModuleView) this.state[0], Conversions.longValue(this.state[1]), (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
