/*
 * Replays QuickLoginFragment.initViewsBody for AspectJ around advice. The state holds the
 * fragment, the View, the Bundle and the join point at indexes 0 to 3, and run returns null.
 */
package com.bramenia.tutor.module.userStart.login;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyViewBundleClosure extends AroundClosure {
    public ApplyViewBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        QuickLoginFragment.initViewsBody(
            (QuickLoginFragment) thisObject,
            (View) state[1],
            (Bundle) state[2],
            (JoinPoint) state[3]);
        return null;
    }
}
