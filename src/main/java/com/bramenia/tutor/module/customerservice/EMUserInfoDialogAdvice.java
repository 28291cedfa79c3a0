/*
 * Around-closure whose constructor array becomes its state; run ignores its own argument, casts
 * state slots 0 to 3 to fragment, EMUserInfo, Dialog and JoinPoint, calls
 * CustomerServiceFragment.handleEmUserInfoDialog with them, and returns null.
 */
package com.bramenia.tutor.module.customerservice;

import android.app.Dialog;

import com.bramenia.tutor.module.customerservice.model.EMUserInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EMUserInfoDialogAdvice extends AroundClosure {
    public EMUserInfoDialogAdvice(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        { CustomerServiceFragment.handleEmUserInfoDialog((CustomerServiceFragment) state[0], (EMUserInfo) state[1], (Dialog) state[2], (JoinPoint) state[3]); }
        return null;
    }
}
