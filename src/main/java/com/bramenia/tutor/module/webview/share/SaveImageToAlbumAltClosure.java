package com.bramenia.tutor.module.webview.share;

import com.bramenia.android.common.webview.bean.SaveImageToAlbumBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class SaveImageToAlbumAltClosure extends AroundClosure {
    public SaveImageToAlbumAltClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The three save-image closures differ only in which body they call, so each must be
        // paired with its own join point.
        SaveImageBeanHelper.saveImageToAlbumAltAroundBody((SaveImageBeanHelper) state[0], (SaveImageToAlbumBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
