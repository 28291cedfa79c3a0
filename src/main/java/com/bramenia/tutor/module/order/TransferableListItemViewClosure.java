/*
 * AspectJ closure that proceeds into the body building a row view for the list adapter, and
 * returns that view to the advice.
 */
package com.bramenia.tutor.module.order;

import android.view.View;
import android.view.ViewGroup;

import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TransferableListItemViewClosure extends AroundClosure {
    public TransferableListItemViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferableLessonListFragment transferableLessonListFragment = (TransferableLessonListFragment) state[0];
        ListDataAdapter listDataAdapter = (ListDataAdapter) state[1];
        // Order is fragment, ListDataAdapter, boxed int, View, ViewGroup, join point in slots 0 to
        // 5; the View and ViewGroup are only cast, so a null View passes through unchanged.
        int intValue = Conversions.intValue(state[2]);
        return TransferableLessonListFragment.getItemViewBody(transferableLessonListFragment, listDataAdapter, intValue, (View) state[3], (ViewGroup) state[4], (JoinPoint) state[5]);
    }
}
