/*
 * Resumes the presenter's view attach when around advice proceeds, unpacking the presenter and
 * view captured at construction.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayPresenter.attachViewBody.
public class AttachViewClosure extends AroundClosure {
    public AttachViewClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) throws Throwable {
        Object[] state = this.state;
        // The state order must be presenter, view, join point, or a cast fails with
        // ClassCastException.
        QRPayPresenter.attachViewBody((QRPayPresenter)state[0], (QRPayView)state[1], (JoinPoint)state[2]);
        return null;
    }
}
