package com.bramenia.tutor.module.webview.share;

import com.bramenia.android.common.webview.bean.SaveImageToAlbumBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class SaveImageToAlbumThirdClosure extends AroundClosure {
    public SaveImageToAlbumThirdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The args array is never read. Arguments come only from the state captured when the
        // closure was built.
        SaveImageBeanHelper.saveImageToAlbumThirdAroundBody((SaveImageBeanHelper) state[0], (SaveImageToAlbumBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
