/*
 * Lets AspectJ around advice resume the original bundle handling: run reads the fragment, the
 * Bundle and the join point from the state array and calls BaseBrowserFragment2.handleBundle with
 * them.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BundleHandlingClosure extends AroundClosure {
    public BundleHandlingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        BaseBrowserFragment2 baseBrowserFragment2 = (BaseBrowserFragment2) this.state[0];
        Bundle bundle = (Bundle) this.state[1];
        JoinPoint link = (JoinPoint) this.state[2];
        BaseBrowserFragment2.handleBundle(baseBrowserFragment2, bundle, link);
        return null;
    }
}
