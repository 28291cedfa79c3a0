/*
 * Lets around advice proceed into AboutFragment.onViewCreatedImpl with the fragment, created View,
 * saved-state Bundle and JoinPoint captured at construction.
 */
package com.bramenia.tutor.module.usercenter.about;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PolicyViewBundleAdviceClosureM extends AroundClosure {

    public PolicyViewBundleAdviceClosureM(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Order is fragment, View, Bundle, JoinPoint; run's args play no part.
        Object[] state = this.state;
        AboutFragment.onViewCreatedImpl((AboutFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
