/*
 * AspectJ closure around a click on the result page's customer service control; run ignores its
 * own args and replays the state captured at construction.
 */
package com.bramenia.tutor.module.order;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferResultCustomerServiceClickClosure extends AroundClosure {
    public TransferResultCustomerServiceClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot order is fixed: listener at 0, clicked View at 1, join point at 2; the static
        // handler receives the listener as its first argument.
        Object[] state = this.state;
        TransferLessonResultFragment.CustomerServiceClickListener customerServiceClickListener = (TransferLessonResultFragment.CustomerServiceClickListener) state[0];
        TransferLessonResultFragment.CustomerServiceClickListener.handleCustomerServiceClick(customerServiceClickListener, (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
