/*
 * Lets the aspect run renderCommitmentAnnounce's body later. The constructor keeps the packed
 * state, and run passes the fragment, the payment model and the join point on to
 * applyRenderCommitmentAnnounce.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Unpacks [fragment, model, join point] of renderCommitmentAnnounce, in the order
 * LessonOpenOrderFragment builds it, and runs the method's body; the method is void, so it returns
 * null.
 */
public class RenderCommitmentAnnounceClosure extends AroundClosure {
    public RenderCommitmentAnnounceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // args is never read; every value comes from the state captured at construction, cast back
        // to its declared type.
        Object[] state = this.state;
        LessonOpenOrderFragment.applyRenderCommitmentAnnounce((LessonOpenOrderFragment) state[0], (OrderPaymentState) state[1], (JoinPoint) state[2]);
        return null;
    }
}
