/*
 * Lets an AspectJ around advice proceed into MyAvatarFragment.showExternalStoragePermissionDialog
 * with the fragment and the join point.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowExternalStoragePermissionDialogClosure extends AroundClosure {
    public ShowExternalStoragePermissionDialogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) {
        Object[] state = this.state;
        MyAvatarFragment.showExternalStoragePermissionDialog((MyAvatarFragment) state[0], (JoinPoint) state[1]);
        // The body yields no value, so null is handed back to the advice.
        return null;
    }
}
