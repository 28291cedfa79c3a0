/*
 * An AspectJ around-closure whose run hands the fragment, Bundle and join point it holds to
 * saveBundleState, then returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BundleStoreClosure extends AroundClosure {
    public BundleStoreClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order fragment, Bundle, JoinPoint must match how the state array was filled.
        WebInterfaceBrowserFragmentBase.saveBundleState((WebInterfaceBrowserFragmentBase) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
