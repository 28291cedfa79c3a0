/*
 * Around-closure that passes the stored BaseBrowserFragment, Bundle and JoinPoint, held in state
 * slots 0 to 2, to BaseBrowserFragment.initFromBundle; it returns null and lets any Throwable
 * propagate.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitFromBundleClosure extends AroundClosure {
    public InitFromBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = ((Object[]) this.state);
        BaseBrowserFragment.initFromBundle((BaseBrowserFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
