/*
 * Wraps a fragment call that receives a PayMethod and its PayMethodView, so around advice can run
 * the original body later.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.PayMethod;
import com.bramenia.tutor.module.payment.ui.PayMethodView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayMethodAdviceClosure extends AroundClosure {
    
    public PayMethodAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Expected slots are fragment, PayMethod, PayMethodView, join point; a wrong order throws
        // ClassCastException.
        BaseOpenOrderFragment.payMethodAroundBody((BaseOpenOrderFragment) state[0], (PayMethod) state[1], (PayMethodView) state[2], (JoinPoint) state[3]);
        return null;
    }
}
