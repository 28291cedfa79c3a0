/*
 * Lets an around advice proceed into CommonWebInterfaceBrowserFragment.uploadImage, using the
 * fragment, the UploadImageBean and the join point stored in state.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.android.common.webview.bean.UploadImageBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadImageAspectClosure extends AroundClosure {
    public UploadImageAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] state = this.state;
        // A null bean slot passes the cast unchanged and reaches uploadImage as null.
        CommonWebInterfaceBrowserFragment.uploadImage((CommonWebInterfaceBrowserFragment) state[0],
                (UploadImageBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
