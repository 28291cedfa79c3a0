/*
 * Around-closure whose run calls EnglishQuizModuleView.bindRootView with the module view, the
 * Android View from state[1] and the join point, returning null.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickClosure extends AroundClosure {
    public ViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        EnglishQuizModuleView.bindRootView((EnglishQuizModuleView) this.state[0], (android.view.View) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
