/*
 * Carries a permission-result call through the aspect: the state holds the fragment, the boxed
 * request code, an int array and the join point, and run forwards them to the dispatcher's
 * onRequestPermissionsResult.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntArrayClosure extends AroundClosure {

    public IntArrayClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CommonWebInterfaceBrowserFragmentPermissionsDispatcher.onRequestPermissionsResult((CommonWebInterfaceBrowserFragment) state[0], Conversions.intValue(state[1]), (int[]) state[2], (JoinPoint) state[3]);
        return null;
    }

}
