/*
 * Lets an AspectJ around advice proceed into NameGuideClickListener.runClickAction with the
 * listener, the clicked View and the join point held in the state array.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NameGuideClickClosure extends AroundClosure {
    public NameGuideClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) throws Throwable {
        Object[] state = this.state;
        NameGuideFragment.NameGuideClickListener.runClickAction((NameGuideFragment.NameGuideClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
