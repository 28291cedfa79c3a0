/*
 * Around closure whose run calls MyAvatarFragment.bindAvatarHelper with the fragment and JoinPoint
 * from state indexes 0 and 1, then returns null.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartTimerClosure extends AroundClosure {
    public StartTimerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
      Object[] state = this.state;
      MyAvatarFragment.bindAvatarHelper((MyAvatarFragment)state[0],(JoinPoint)state[1]);
      return null;
    }
}
