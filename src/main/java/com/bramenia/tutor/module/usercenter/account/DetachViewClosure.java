/*
 * Around closure built by ModifyNickNamePresenter.detachView; run passes the presenter, the IView
 * and the JoinPoint from state indexes 0 to 2 to clearViewIfSame and returns null.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetachViewClosure extends AroundClosure {
    public DetachViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
      Object[] state = this.state;
      ModifyNickNamePresenter.clearViewIfSame((ModifyNickNamePresenter)state[0],(ModifyNickNamePresenter.IView)state[1],(JoinPoint)state[2]);
      return null;
    }
}
