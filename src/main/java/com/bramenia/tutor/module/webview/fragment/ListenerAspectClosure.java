/*
 * Lets an around advice proceed into CommonWebInterfaceBrowserFragment.setPermissionListener,
 * passing the fragment, the b.a.b_2 value in slot 1 and the join point from state.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListenerAspectClosure extends AroundClosure{
    public ListenerAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] state = this.state;
        // Slot 1 is cast to b.a.b_2, and any other type there throws ClassCastException.
        CommonWebInterfaceBrowserFragment.setPermissionListener(
                (CommonWebInterfaceBrowserFragment) state[0],
                (b.a.b_2) state[1], (JoinPoint) state[2]);
        return null;
    }
}
