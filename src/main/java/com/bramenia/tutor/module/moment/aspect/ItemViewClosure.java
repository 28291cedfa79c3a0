/*
 * AspectJ around closure that rebuilds MomentPraisesFragment's item-view call from captured state
 * and returns the body's View result.
 */
package com.bramenia.tutor.module.moment.aspect;

import android.view.View;
import android.view.ViewGroup;

import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ItemViewClosure extends AroundClosure {
    public ItemViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots: fragment, adapter, boxed int unboxed by Conversions.intValue, convert View,
        // parent ViewGroup, join point; the order must match the constructor's array.
        return MomentPraisesFragment.getItemViewBody((MomentPraisesFragment) state[0], (ListDataAdapter) state[1], Conversions.intValue(state[2]), (View) state[3], (ViewGroup) state[4], (JoinPoint) state[5]);
    }
}
