/*
 * Resumes an advised region capture on BaseBrowserFragment2. run reads seven slots from the state
 * array, converts the four coordinates to ints and calls captureRegion. It returns null because
 * that call yields nothing.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.CaptureBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CaptureRegionClosure extends AroundClosure {
    public CaptureRegionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        BaseBrowserFragment2 baseBrowserFragment2 = (BaseBrowserFragment2) this.state[0];
        Object x = this.state[1];
        Object y = this.state[2];
        Object width = this.state[3];
        Object height = this.state[4];
        CaptureBean bean = (CaptureBean) this.state[5];
        JoinPoint link = (JoinPoint) this.state[6];
        // Conversions.intValue turns each boxed number into an int and gives 0 for a null slot.
        BaseBrowserFragment2.captureRegion(baseBrowserFragment2, Conversions.intValue(x), Conversions.intValue(y), Conversions.intValue(width), Conversions.intValue(height), bean, link);
        return null;
    }
}
