/*
 * Lets around advice proceed into SettingFragment.onBroadcastReceiveAdvice with the fragment,
 * received Context, Intent and JoinPoint captured at construction.
 */
package com.bramenia.tutor.module.usercenter;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterIntentAdviceClosureK extends AroundClosure {

    public UserCenterIntentAdviceClosureK(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Four slots are read by fixed index: fragment, Context, Intent, JoinPoint; a different
        // order fails the casts.
        Object[] state = this.state;
        SettingFragment.onBroadcastReceiveAdvice((SettingFragment) state[0], (Context) state[1], (Intent) state[2], (JoinPoint) state[3]);
        return null;
    }
}
