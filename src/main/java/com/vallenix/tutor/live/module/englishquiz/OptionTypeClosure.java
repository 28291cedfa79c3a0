/*
 * Around-closure whose run calls EnglishQuizModuleView.checkSingleChoice with the OptionViewType
 * from state[1], boxing the boolean answer through Conversions.booleanObject for the advice.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OptionTypeClosure extends AroundClosure {
    public OptionTypeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.booleanObject(EnglishQuizModuleView.checkSingleChoice((EnglishQuizModuleView) this.state[0], (EnglishQuizContract.OptionViewType) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]));
    }
}
