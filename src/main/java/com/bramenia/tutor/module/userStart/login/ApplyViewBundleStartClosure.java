/*
 * Replays QuickLoginFragment.onCreateBody for AspectJ around advice. The fragment, the Bundle and
 * the join point come from state indexes 0, 1 and 2, and run returns null.
 */
package com.bramenia.tutor.module.userStart.login;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyViewBundleStartClosure extends AroundClosure {
    public ApplyViewBundleStartClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        QuickLoginFragment.onCreateBody(
            (QuickLoginFragment) thisObject,
            (Bundle) state[1],
            (JoinPoint) state[2]);
        return null;
    }
}
