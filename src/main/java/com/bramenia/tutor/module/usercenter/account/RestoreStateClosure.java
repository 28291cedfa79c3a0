/*
 * Around closure whose run passes the fragment, the Bundle and the JoinPoint from state indexes 0
 * to 2 to MyAvatarFragment.restoreAvatarState and returns null, ignoring its own args.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RestoreStateClosure extends AroundClosure {
    public RestoreStateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
      Object[] state = this.state;
      MyAvatarFragment.restoreAvatarState((MyAvatarFragment)state[0],(Bundle)state[1],(JoinPoint)state[2]);
      return null;
    }
}
