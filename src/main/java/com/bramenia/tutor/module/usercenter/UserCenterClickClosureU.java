/*
 * Lets around advice on a click proceed into WechatGuideClickListener.handleClick_aroundBody0,
 * reading listener, View and JoinPoint from the state array.
 */
package com.bramenia.tutor.module.usercenter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterClickClosureU extends AroundClosure {

    public UserCenterClickClosureU(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Run's own args are ignored in favour of captured state.
        Object[] state = this.state;
        WechatGuideClickListener.handleClick_aroundBody0((WechatGuideClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
