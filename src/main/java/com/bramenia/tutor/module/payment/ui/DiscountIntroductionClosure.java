/*
 * Holds the listener, clicked view and join point captured at an advised click, and when the
 * around advice proceeds, hands them to onClickInternal; run ignores its own arguments.
 */
package com.bramenia.tutor.module.payment.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DiscountIntroductionClosure extends AroundClosure {

    public DiscountIntroductionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DiscountIntroductionView.ExpandClickListener.onClickInternal((DiscountIntroductionView.ExpandClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
