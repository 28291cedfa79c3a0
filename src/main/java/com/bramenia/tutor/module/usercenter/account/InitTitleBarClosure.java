/*
 * Lets an AspectJ around advice proceed into MyAvatarFragment.initTitleBar with the fragment, a
 * View and the join point.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitTitleBarClosure extends AroundClosure {
    public InitTitleBarClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) {
        Object[] state = this.state;
        MyAvatarFragment.initTitleBar((MyAvatarFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        // The body yields no value, so the advice receives null.
        return null;
    }
}
