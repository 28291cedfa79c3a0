package com.bramenia.tutor.module.webview.share;

import com.bramenia.android.common.webview.bean.SaveImageToAlbumBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class SaveImageToAlbumClosure extends AroundClosure {
    public SaveImageToAlbumClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The body returns nothing, so proceed yields null. Slot 0 is the helper, slot 1 the bean,
        // slot 2 the join point.
        SaveImageBeanHelper.saveImageToAlbumAroundBody((SaveImageBeanHelper) state[0], (SaveImageToAlbumBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
