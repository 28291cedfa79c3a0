/*
 * An AspectJ around-closure that replays a captured call to restoreBundleState using the fragment,
 * Bundle and join point held in its state array.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BundleInvokeClosure extends AroundClosure {
    public BundleInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only the constructor's state is used. The Bundle slot may hold null, since the cast
        // accepts it.
        WebInterfaceBrowserFragmentBase.restoreBundleState((WebInterfaceBrowserFragmentBase) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
