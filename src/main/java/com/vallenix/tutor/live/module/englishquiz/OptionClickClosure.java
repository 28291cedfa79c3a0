/*
 * Lets around advice run EnglishQuizModuleView.applyOptionView with the module view, option view
 * type and join point from state.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OptionClickClosure extends AroundClosure {
    public OptionClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Conversions.intValue unwraps the boxed int in state[2], and null is returned afterward.
        EnglishQuizModuleView.applyOptionView((EnglishQuizModuleView) state[0], (EnglishQuizContract.OptionViewType) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
