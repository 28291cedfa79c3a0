/*
 * Around closure whose run unboxes the two ints at state indexes 1 and 2 with Conversions.intValue
 * and passes them, with the fragment at 0, the Intent at 3 and the JoinPoint at 4, to
 * MyAvatarFragment.handleActivityResult, then returns null.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HandleActivityResultClosure extends AroundClosure {
    public HandleActivityResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
      Object[] state = this.state;
      MyAvatarFragment.handleActivityResult((MyAvatarFragment)state[0],Conversions.intValue(state[1]),Conversions.intValue(state[2]),(Intent)state[3],
              (JoinPoint)state[4]);
      return null;
    }
}
