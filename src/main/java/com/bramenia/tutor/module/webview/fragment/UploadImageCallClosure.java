package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.android.common.webview.bean.UploadImageBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for uploadImageCallback; state is fragment, UploadImageBean, then join point.
 */
public class UploadImageCallClosure extends AroundClosure {
    public UploadImageCallClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) throws Throwable {
        Object[] state = this.state;
        // run declares Throwable, so anything the body throws reaches the advice unwrapped.
        CommonWebInterfaceBrowserFragment
                .uploadImageCallback((CommonWebInterfaceBrowserFragment) state[0],
                        (UploadImageBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
