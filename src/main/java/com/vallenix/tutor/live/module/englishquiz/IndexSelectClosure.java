/*
 * Around-closure whose run calls EnglishQuizModuleView.toggleMultiChoiceOption, unboxing the index
 * kept in state[1] through Conversions.intValue; the view is state[0], the join point state[2].
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IndexSelectClosure extends AroundClosure {
    public IndexSelectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        EnglishQuizModuleView.toggleMultiChoiceOption((EnglishQuizModuleView) this.state[0], Conversions.intValue(this.state[1]), (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
