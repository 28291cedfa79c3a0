/*
 * Replays BaseSearchFragment.applySearchWithKeyboard with the fragment, the string in slot 1 and
 * the join point in slot 2. It returns null, and any throwable propagates out of run.
 */
package com.bramenia.tutor.module.lesson.base.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TextActionClosure extends AroundClosure {
    public TextActionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        BaseSearchFragment.applySearchWithKeyboard((BaseSearchFragment) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
