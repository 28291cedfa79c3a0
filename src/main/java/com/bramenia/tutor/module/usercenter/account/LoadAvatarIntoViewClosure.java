/*
 * Lets an AspectJ around advice proceed into MyAvatarFragment.loadAvatarIntoView with the
 * fragment, the target View and the join point from the state array.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadAvatarIntoViewClosure extends AroundClosure {
    public LoadAvatarIntoViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) {
        Object[] state = this.state;
        // The slots are read as fragment, view, join point, which must match the order the caller
        // stored them.
        MyAvatarFragment.loadAvatarIntoView((MyAvatarFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
