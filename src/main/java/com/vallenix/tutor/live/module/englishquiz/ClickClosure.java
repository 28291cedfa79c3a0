/*
 * Around-closure built by QuizClickListener.onClick; run hands the listener, the clicked View and
 * the join point from state, in that order, to onClickBody.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        QuizClickListener.onClickBody((QuizClickListener) this.state[0], (android.view.View) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
