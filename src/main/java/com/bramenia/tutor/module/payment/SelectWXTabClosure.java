/*
 * Resumes the presenter's WX tab selection when around advice proceeds, with the presenter and
 * join point from the captured state.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayPresenter.selectWXTabBody.
public class SelectWXTabClosure extends AroundClosure {
    public SelectWXTabClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) throws Throwable {
        Object[] state = this.state;
        // Advice always receives null.
        QRPayPresenter.selectWXTabBody((QRPayPresenter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
