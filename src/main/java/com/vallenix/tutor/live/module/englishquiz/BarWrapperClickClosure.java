/*
 * Keeps the click listener, the clicked View and the join point in its state array, and on run
 * forwards them to EnglishQuizBarWrapperClickListener.handleClick, returning null.
 */
package com.vallenix.tutor.live.module.englishquiz;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BarWrapperClickClosure extends AroundClosure {
    public BarWrapperClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EnglishQuizBarWrapperClickListener.handleClick((EnglishQuizBarWrapperClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
