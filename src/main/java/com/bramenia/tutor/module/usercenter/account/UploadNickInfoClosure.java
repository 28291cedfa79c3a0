/*
 * Around closure built by ModifyNickNamePresenter.uploadNickInfo2Server; run passes the presenter,
 * the user-info JSON string and the JoinPoint from state indexes 0 to 2 to updateNickName.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadNickInfoClosure extends AroundClosure {
    public UploadNickInfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
      Object[] state = this.state;
      ModifyNickNamePresenter.updateNickName((ModifyNickNamePresenter)state[0],(String)state[1],(JoinPoint)state[2]);
      return null;
    }
}
