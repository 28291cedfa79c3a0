/*
 * Around-closure whose run returns what EnglishQuizModuleView.fetchReplayEngineCtrl yields for the
 * view and join point kept in state.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.runtime.internal.AroundClosure;

public class ResultClosure extends AroundClosure {
    public ResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return EnglishQuizModuleView.fetchReplayEngineCtrl((EnglishQuizModuleView) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
    }
}
