package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ closure that proceeds to the woven body with the captured state.
public class ExternalStorageValuesClosure extends AroundClosure {
    public ExternalStorageValuesClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unlike most closures here, this one returns the body's result, and its state holds just
        // the JoinPoint in slot 0.
        return CommonWebInterfaceBrowserFragment.ExternalStoragePermissionUsage.valuesBody((JoinPoint) state[0]);
    }
}
