/*
 * An AspectJ around-closure whose run calls webviewToBitmap with the stored fragment, four int
 * values, a CaptureBean and the join point.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.CaptureBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CaptureRegionInvokeClosure extends AroundClosure {
    public CaptureRegionInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The boxed slots 1 to 4 are unboxed with AspectJ's Conversions.intValue, where a null
        // slot becomes 0. For example, state[3] set to Integer 200 arrives as int 200.
        WebInterfaceBrowserFragmentBase.webviewToBitmap((WebInterfaceBrowserFragmentBase) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), Conversions.intValue(state[3]), Conversions.intValue(state[4]), (CaptureBean) state[5], (JoinPoint) state[6]);
        return null;
    }
}
