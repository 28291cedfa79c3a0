/*
 * Resumes the presenter's view detach for around advice, unpacking the presenter and view from the
 * captured array.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayPresenter.detachViewBody.
public class DetachViewClosure extends AroundClosure {
    public DetachViewClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // The slot order mirrors AttachViewClosure: presenter, view, join point.
        QRPayPresenter.detachViewBody((QRPayPresenter)state[0], (QRPayView)state[1], (JoinPoint)state[2]);
        return null;
    }
}
