/*
 * Calls BaseSearchFragment.applyLoadFailed with the fragment, the View in state slot 1 and the
 * join point in slot 2. It returns null afterwards.
 */
package com.bramenia.tutor.module.lesson.base.search;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewActionClosure extends AroundClosure {
    public ViewActionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseSearchFragment.applyLoadFailed((BaseSearchFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
