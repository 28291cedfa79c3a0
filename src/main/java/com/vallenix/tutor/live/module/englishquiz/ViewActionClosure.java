/*
 * Around-closure whose run calls EnglishQuizModuleView.initBarWrapper with the view in state[0], a
 * View in state[1] and the join point in state[2].
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.runtime.internal.AroundClosure;

public class ViewActionClosure extends AroundClosure {
    public ViewActionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        EnglishQuizModuleView.initBarWrapper((EnglishQuizModuleView) this.state[0], (android.view.View) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
