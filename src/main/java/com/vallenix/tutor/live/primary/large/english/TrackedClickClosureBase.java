/*
 * AspectJ around-closure whose state array holds, in order, the activity, the clicked View and the
 * JoinPoint. run ignores its own arguments, casts those three and passes them to
 * PBaseLargeEnglishActivity.onBackClickAdvice, then returns null.
 */
package com.vallenix.tutor.live.primary.large.english;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TrackedClickClosureBase extends AroundClosure {

    public TrackedClickClosureBase(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] savedState = state;
        PBaseLargeEnglishActivity.onBackClickAdvice((PBaseLargeEnglishActivity) savedState[0], (View) savedState[1], (JoinPoint) savedState[2]);
        return null;
    }
}
