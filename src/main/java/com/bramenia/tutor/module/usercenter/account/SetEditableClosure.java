/*
 * Around closure whose run unboxes the flag at state index 1 with Conversions.booleanValue and
 * passes it, between the fragment at 0 and the JoinPoint at 2, to
 * ModifyNicknameFragment.setEditableState.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetEditableClosure extends AroundClosure {
    public SetEditableClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
      Object[] state = this.state;
      ModifyNicknameFragment.setEditableState((ModifyNicknameFragment)state[0],Conversions.booleanValue(state[1]),(JoinPoint)state[2]);
      return null;
    }
}
