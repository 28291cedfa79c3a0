/*
 * Lets around advice proceed into NpsFragment.onRightClickAdvice using the fragment, clicked View
 * and JoinPoint captured at construction.
 */
package com.bramenia.tutor.module.usercenter.about;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PolicyViewAdviceClosureAf extends AroundClosure {

    public PolicyViewAdviceClosureAf(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Index 0 is the fragment, 1 the View, 2 the JoinPoint.
        Object[] state = this.state;
        NpsFragment.onRightClickAdvice((NpsFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
