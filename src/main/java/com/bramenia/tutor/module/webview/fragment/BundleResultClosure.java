/*
 * Around-closure that hands its stored Bundle and JoinPoint to
 * BaseBrowserFragment.createOrAppendBundleAdvice and returns whatever that method returns, instead
 * of null.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BundleResultClosure extends AroundClosure {
    public BundleResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return BaseBrowserFragment.createOrAppendBundleAdvice((Bundle) state[0], (JoinPoint) state[1]);
    }
}
