/*
 * Around-closure whose run calls EnglishQuizModuleView.handleOptionClick; state[1] holds the
 * option index boxed as an Object, so Conversions.intValue unboxes it before the call.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IndexClosure extends AroundClosure {
    public IndexClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        EnglishQuizModuleView.handleOptionClick((EnglishQuizModuleView) this.state[0], Conversions.intValue(this.state[1]), (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
