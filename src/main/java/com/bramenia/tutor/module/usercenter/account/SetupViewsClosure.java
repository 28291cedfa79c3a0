/*
 * Around closure whose run passes the fragment, View, Bundle and JoinPoint from state indexes 0 to
 * 3 to ModifyNicknameFragment.initViews, returns null and lets any Throwable propagate.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetupViewsClosure extends AroundClosure {
    public SetupViewsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
      Object[] state = this.state;
      ModifyNicknameFragment.initViews((ModifyNicknameFragment)state[0],(View)state[1],(Bundle)state[2],(JoinPoint)state[3]);
      return null;
    }
}
