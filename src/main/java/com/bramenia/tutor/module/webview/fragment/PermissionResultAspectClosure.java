/*
 * Lets an around advice proceed into CommonWebInterfaceBrowserFragment.onRequestPermissionsResult
 * with the fragment, an int code, a String array, an int array and the join point held in state.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PermissionResultAspectClosure extends AroundClosure{
    public PermissionResultAspectClosure(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] _args) throws Throwable{
        Object[] state = this.state;
        // Only slot 1 is unboxed. The arrays in slots 2 and 3 are passed on as the same array
        // objects.
        CommonWebInterfaceBrowserFragment.onRequestPermissionsResult(
                (CommonWebInterfaceBrowserFragment) state[0],
                Conversions.intValue(state[1]), (String[]) state[2],
                (int[]) state[3], (JoinPoint) state[4]);
        return null;
    }
}
