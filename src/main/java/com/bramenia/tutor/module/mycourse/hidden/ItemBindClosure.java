/*
 * Holds the arguments captured when the fragment binds a row view. When the aspect proceeds, it
 * passes them to getItemViewAdvice and returns that view. The state order is fragment, adapter,
 * boxed position, convert view, parent and join point.
 */
package com.bramenia.tutor.module.mycourse.hidden;

import android.view.View;
import android.view.ViewGroup;

import com.bramenia.tutor.infra.legacy.widget.PageableAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that runs the original item view binding of HiddenProductListFragment.
public class ItemBindClosure extends AroundClosure {
    public ItemBindClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return HiddenProductListFragment.getItemViewAdvice((HiddenProductListFragment) state[0], (PageableAdapter) state[1], Conversions.intValue(state[2]), (View) state[3], (ViewGroup) state[4], (JoinPoint) state[5]);
    }
}
