/*
 * Lets the advice proceed into ReloadUnitAction.invokeBody with the stored action and join point,
 * returning that Unit as the result of proceed.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs ReloadUnitAction's invoke body
public class UnitAroundClosure extends AroundClosure {
    public UnitAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return ReloadUnitAction.invokeBody((ReloadUnitAction) state[0], (JoinPoint) state[1]);
    }
}
