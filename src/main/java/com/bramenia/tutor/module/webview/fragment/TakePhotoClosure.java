/*
 * Around closure for the photo path. run pulls the fragment, the CameraBean and the join point
 * from state slots 0 to 2, in the order doTakePhoto packed them, and forwards them to
 * doTakePhotoBody.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.CameraBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TakePhotoClosure extends AroundClosure {
    public TakePhotoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebInterfaceBrowserFragmentPermissionsDispatcher.doTakePhotoBody((WebInterfaceBrowserFragmentBase) state[0], (CameraBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
