/*
 * Around closure that, when run, calls MyAvatarFragment.requestPickPhotoPermission with the
 * fragment, Context, PermissionType and JoinPoint stored at state indexes 0 to 3, in that order,
 * and returns null because the target is void.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.content.Context;

import com.bramenia.tutor.infra.permission.PermissionHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CheckPermissionClosure extends AroundClosure {
    public CheckPermissionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
      Object[] state = this.state;
      MyAvatarFragment.requestPickPhotoPermission((MyAvatarFragment)state[0],(Context)state[1],(PermissionHelper.PermissionType)state[2],(JoinPoint)state[3]);
      return null;
    }
}
