/*
 * Around-closure whose run calls EnglishQuizModuleView.fetchTeamId and boxes the int result with
 * Conversions.intObject, since run must return an Object.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntResultClosure extends AroundClosure {
    public IntResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(EnglishQuizModuleView.fetchTeamId((EnglishQuizModuleView) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]));
    }
}
