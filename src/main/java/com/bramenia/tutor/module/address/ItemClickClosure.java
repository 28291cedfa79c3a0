/*
 * Unpacks the state built by ChooseAddressFragment.onItemClick, unboxing position and id with
 * Conversions, and calls doOnItemClick. The indices must match that method's array order.
 */
package com.bramenia.tutor.module.address;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ItemClickClosure extends AroundClosure {
    public ItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChooseAddressFragment.doOnItemClick((ChooseAddressFragment) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }

}
