/*
 * Resumes the presenter's WX tab preselection when around advice proceeds, using the presenter and
 * join point from the captured state.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayPresenter.preSelectWXTabBody.
public class PreSelectWXTabClosure extends AroundClosure {
    public PreSelectWXTabClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) throws Throwable {
        Object[] state = this.state;
        // Returns null to the advice, and os is never read.
        QRPayPresenter.preSelectWXTabBody((QRPayPresenter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
