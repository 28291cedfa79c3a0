package com.bramenia.tutor.module.cart;

import com.bramenia.tutor.module.cart.model.CartDailySchedule;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartFragmentInvokeASchedule extends AroundClosure {

    public CartFragmentInvokeASchedule(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // The CartDailySchedule that was clicked sits in state[1]; it is forwarded to
        // onCalendarItemClickedImpl, returns null.
        CartCalendarFragment.onCalendarItemClickedImpl((CartCalendarFragment) this.state[0], (CartDailySchedule) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
