/*
 * Rebuilds the six-argument call to AddressListFragment.createItemView from the state array so
 * around-advice can proceed, and hands back whatever that method returns.
 */
package com.bramenia.tutor.module.address;

import android.view.View;
import android.view.ViewGroup;

import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressManageInflateAdvice extends AroundClosure {
    public AddressManageInflateAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots run fragment, ListDataAdapter, boxed int, View, parent ViewGroup, join point;
        // only slot 2 needs unboxing, and any reordering breaks a cast.
        return AddressListFragment.createItemView((AddressListFragment) state[0], (ListDataAdapter) state[1], Conversions.intValue(state[2]), (View) state[3], (ViewGroup) state[4], (JoinPoint) state[5]);
    }
}
