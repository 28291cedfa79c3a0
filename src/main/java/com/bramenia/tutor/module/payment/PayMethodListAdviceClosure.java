/*
 * Keeps a list, a PayMethodView and a PayMethod with the fragment and join point until around
 * advice proceeds into the intercepted body.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.PayMethod;
import com.bramenia.tutor.module.payment.ui.PayMethodView;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayMethodListAdviceClosure extends AroundClosure {
    
    public PayMethodListAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The list is cast raw, so its elements are not checked here.
        BaseOpenOrderFragment.payMethodListAroundBody((BaseOpenOrderFragment) state[0], (List) state[1], (PayMethodView) state[2], (PayMethod) state[3], (JoinPoint) state[4]);
        return null;
    }
}
