/*
 * Around closure whose run calls MyAvatarFragment.startPhotoCapture with the fragment and
 * JoinPoint from state indexes 0 and 1, then returns null.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveDraftClosure extends AroundClosure {
    public SaveDraftClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
      Object[] state = this.state;
      MyAvatarFragment.startPhotoCapture((MyAvatarFragment)state[0],(JoinPoint)state[1]);
      return null;
    }
}
