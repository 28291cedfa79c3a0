package com.bramenia.tutor.module.cart;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartFragmentInvokeAList extends AroundClosure {

    public CartFragmentInvokeAList(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // The raw agenda List in state[1] is passed to showAgendaListInCurrentDateImpl without any element
        // check; returns null.
        CartCalendarFragment.showAgendaListInCurrentDateImpl((CartCalendarFragment) this.state[0], (List) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
