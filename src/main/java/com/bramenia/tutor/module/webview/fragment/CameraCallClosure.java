/*
 * Lets an around advice proceed into CommonWebInterfaceBrowserFragment.handleCameraCallback. The
 * state array carries the fragment, the CameraBean and the join point, in that order.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.android.common.webview.bean.CameraBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraCallClosure extends AroundClosure{
    public CameraCallClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) throws Throwable {
        Object[] state = this.state;
        // Anything the callback throws propagates out of run, which declares Throwable.
        CommonWebInterfaceBrowserFragment.handleCameraCallback(
                (CommonWebInterfaceBrowserFragment) state[0],
                (CameraBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
