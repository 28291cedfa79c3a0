/*
 * Around-closure for onItemClick. run ignores its args and unboxes position and id from slots 3
 * and 4 with Conversions. It passes them, with the fragment, AdapterView, view and JoinPoint, to
 * onItemClick_aroundBody14 and returns null.
 */
package com.bramenia.tutor.module.assessment;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ItemClickClosure extends AroundClosure {
    public ItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AssessmentItemListFragment.onItemClick_aroundBody14((AssessmentItemListFragment) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
