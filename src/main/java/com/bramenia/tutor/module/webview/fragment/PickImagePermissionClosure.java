/*
 * Lets around advice on the pick-image permission action proceed into runPickImageAdvice with the
 * saved action instance and JoinPoint.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ closure that proceeds to the woven body with the captured state.
public class PickImagePermissionClosure extends AroundClosure {
    public PickImagePermissionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Only two slots are used, the PickImagePermissionAction and the JoinPoint; there is no
        // bean.
        CommonWebInterfaceBrowserFragment.PickImagePermissionAction.runPickImageAdvice((CommonWebInterfaceBrowserFragment.PickImagePermissionAction) state[0], (JoinPoint) state[1]);
        return null;
    }
}
