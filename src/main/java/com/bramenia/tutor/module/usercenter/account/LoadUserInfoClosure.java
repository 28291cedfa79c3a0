/*
 * Around closure built by ModifyNickNamePresenter.updateNickByUpdateTime; run passes the presenter
 * and JoinPoint from state indexes 0 and 1 to loadUserInfo and returns null.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadUserInfoClosure extends AroundClosure {
    public LoadUserInfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
      Object[] state = this.state;
      ModifyNickNamePresenter.loadUserInfo((ModifyNickNamePresenter)state[0],(JoinPoint)state[1]);
      return null;
    }
}
