/*
 * An AspectJ around-closure whose run calls uploadExamPic2 with the stored fragment,
 * UploadExamPicBean2 and join point, letting any Throwable propagate.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.UploadExamPicBean2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadExamPicInvokeClosure extends AroundClosure {
    public UploadExamPicInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // state[1] must be an UploadExamPicBean2 or null. The args passed to run are ignored and
        // null is returned.
        WebInterfaceBrowserFragmentBase.uploadExamPic2((WebInterfaceBrowserFragmentBase) state[0], (UploadExamPicBean2) state[1], (JoinPoint) state[2]);
        return null;
    }
}
