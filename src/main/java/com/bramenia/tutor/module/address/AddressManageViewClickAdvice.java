package com.bramenia.tutor.module.address;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressManageViewClickAdvice extends AroundClosure {
    public AddressManageViewClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot order is fragment, clicked view, join point. The target is void and null is handed
        // back.
        AddressListFragment.onAddClick((AddressListFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
