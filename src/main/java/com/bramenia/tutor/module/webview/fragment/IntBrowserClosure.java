/*
 * Carries the dispatcher's pickImageWithPermissionCheck call through the aspect, with the
 * fragment, an int and the join point kept in the state array.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntBrowserClosure extends AroundClosure {

    public IntBrowserClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The int is stored boxed in the Object state and unboxed here with Conversions.intValue.
        CommonWebInterfaceBrowserFragmentPermissionsDispatcher.pickImageWithPermissionCheck((CommonWebInterfaceBrowserFragment)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
        return null;
    }

}
