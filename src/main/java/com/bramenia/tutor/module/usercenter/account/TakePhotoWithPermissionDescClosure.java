/*
 * Lets an AspectJ around advice proceed into NameGuideFragment.takePhotoWithPermissionDesc by
 * unpacking the fragment, a Context, a PermissionHelper.PermissionType and the join point.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.content.Context;

import com.bramenia.tutor.infra.permission.PermissionHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TakePhotoWithPermissionDescClosure extends AroundClosure {
    public TakePhotoWithPermissionDescClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) {
        Object[] state = this.state;
        // The four slots are cast in order, so the caller must store the fragment, context,
        // permission type and join point in exactly that sequence.
        NameGuideFragment.takePhotoWithPermissionDesc((NameGuideFragment) state[0], (Context) state[1], (PermissionHelper.PermissionType) state[2], (JoinPoint) state[3]);
        return null;
    }
}
