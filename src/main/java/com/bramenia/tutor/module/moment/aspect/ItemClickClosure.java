/*
 * AspectJ around closure that replays a list item click on MomentPraisesFragment from state
 * captured at construction.
 */
package com.bramenia.tutor.module.moment.aspect;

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
        // Slots: fragment, AdapterView, clicked View, boxed int position, boxed long id, join
        // point; the Conversions calls unbox slots 3 and 4.
        MomentPraisesFragment.onItemClickBody((MomentPraisesFragment) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
