/*
 * AspectJ around closure whose run ignores its own args and calls
 * ModifyNicknameFragment.buildContentView with the fragment and JoinPoint held at state indexes 0
 * and 1, returning its result.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BuildContentViewClosure extends AroundClosure {
    public BuildContentViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
      Object[] state = this.state;
      return ModifyNicknameFragment.buildContentView((ModifyNicknameFragment)state[0],(JoinPoint)state[1]);
    }
}
