/*
 * Calls BaseSearchFragment.applyEmpty with the fragment, the View held in state slot 1 and the
 * join point in slot 2, then returns null.
 */
package com.bramenia.tutor.module.lesson.base.search;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewSetupClosure extends AroundClosure {
    public ViewSetupClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseSearchFragment.applyEmpty((BaseSearchFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
