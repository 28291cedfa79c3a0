package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.android.common.webview.bean.CameraBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Proceeds into the permission-checked photo capture. The state array must hold the fragment, the
 * camera bean and the join point, in that order.
 */
public class CameraClosure extends AroundClosure {

    public CameraClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The casts depend on that slot order, and the return value is always null.
        CommonWebInterfaceBrowserFragmentPermissionsDispatcher.takePhotoWithBeanWithPermissionCheck((CommonWebInterfaceBrowserFragment)state[0], (CameraBean)state[1], (JoinPoint)state[2]);
        return null;
    }

}
