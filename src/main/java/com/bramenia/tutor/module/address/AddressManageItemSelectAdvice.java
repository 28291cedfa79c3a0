/*
 * Replays a selection into AddressListFragment.onItemSelected from six saved slots and returns
 * null because that call has no result; any Throwable it raises passes up through run.
 */
package com.bramenia.tutor.module.address;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressManageItemSelectAdvice extends AroundClosure {
    public AddressManageItemSelectAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The int in slot 3 and the long in slot 4 come back boxed, and Conversions unboxes them
        // before the call.
        AddressListFragment.onItemSelected((AddressListFragment) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
