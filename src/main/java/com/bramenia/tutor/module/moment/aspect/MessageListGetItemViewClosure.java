/*
 * Resumes an around-advised item-view call from six captured state slots, in this order: fragment,
 * ListDataAdapter, int, View, ViewGroup and JoinPoint, all handed to getItemViewAdvice.
 */
package com.bramenia.tutor.module.moment.aspect;

import android.view.View;
import android.view.ViewGroup;

import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MessageListGetItemViewClosure extends AroundClosure {
    public MessageListGetItemViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 2 arrives boxed and is unboxed with Conversions.intValue; if the slots are filled
        // in another order, the casts here throw ClassCastException.
        return MessageListFragment.getItemViewAdvice((MessageListFragment) state[0], (ListDataAdapter) state[1], Conversions.intValue(state[2]), (View) state[3], (ViewGroup) state[4], (JoinPoint) state[5]);
    }
}
