/*
 * Routes an image upload through the aspect: the state holds the fragment, the UploadImageBean and
 * the join point, and run hands them to the dispatcher's uploadImageWithPermissionCheck, yielding
 * null.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.android.common.webview.bean.UploadImageBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadImageClosure extends AroundClosure {

    public UploadImageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CommonWebInterfaceBrowserFragmentPermissionsDispatcher.uploadImageWithPermissionCheck((CommonWebInterfaceBrowserFragment)state[0], (UploadImageBean)state[1], (JoinPoint)state[2]);
        return null;
    }

}
