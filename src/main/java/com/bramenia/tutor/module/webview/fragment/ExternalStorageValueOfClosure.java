package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ closure that proceeds to the woven body with the captured state.
public class ExternalStorageValueOfClosure extends AroundClosure {
    public ExternalStorageValueOfClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Returns the body's result; slot 0 is the String name passed to valueOf, slot 1 the
        // JoinPoint.
        return CommonWebInterfaceBrowserFragment.ExternalStoragePermissionUsage.valueOfBody((String) state[0], (JoinPoint) state[1]);
    }
}
