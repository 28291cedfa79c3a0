/*
 * AspectJ around-closure whose state array holds, in order, a KeynoteBoxClickListener, the clicked
 * View and the JoinPoint. run ignores its own arguments, casts those three, passes them to
 * KeynoteBoxClickListener.onToolbarClickAdvice and returns null.
 */
package com.vallenix.tutor.live.primary.large.english;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TrackedClickClosureOne extends AroundClosure {

    public TrackedClickClosureOne(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] savedState = state;
        PBaseLargeEnglishActivity.KeynoteBoxClickListener.onToolbarClickAdvice((PBaseLargeEnglishActivity.KeynoteBoxClickListener) savedState[0], (View) savedState[1], (JoinPoint) savedState[2]);
        return null;
    }
}
