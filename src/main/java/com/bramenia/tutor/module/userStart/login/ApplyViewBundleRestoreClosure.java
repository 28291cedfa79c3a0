/*
 * Replays QuickLoginFragment.onSaveInstanceStateBody for AspectJ around advice. It passes the
 * Bundle at state index 1 along with the fragment and the join point, and returns null.
 */
package com.bramenia.tutor.module.userStart.login;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyViewBundleRestoreClosure extends AroundClosure {
    public ApplyViewBundleRestoreClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        QuickLoginFragment.onSaveInstanceStateBody(
            (QuickLoginFragment) thisObject,
            (Bundle) state[1],
            (JoinPoint) state[2]);
        return null;
    }
}
