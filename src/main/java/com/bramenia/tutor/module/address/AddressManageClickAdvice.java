package com.bramenia.tutor.module.address;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressManageClickAdvice extends AroundClosure {
    public AddressManageClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The receiver here is the click listener, not a fragment. Slot order is listener, clicked
        // view, join point.
        AddressItemClickListener.onClickBody((AddressItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
