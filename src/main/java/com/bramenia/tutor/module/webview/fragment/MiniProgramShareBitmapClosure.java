/*
 * An AspectJ around-closure whose run calls shareWXMiniProgramSns with the fragment,
 * WXMiniProgramShareBean, Bitmap and join point captured in state.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.Bitmap;

import com.bramenia.tutor.module.webview.jsinterface.bean.WXMiniProgramShareBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MiniProgramShareBitmapClosure extends AroundClosure {
    public MiniProgramShareBitmapClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The slots must be in the order fragment, bean, Bitmap, JoinPoint. The Bitmap slot may be
        // null, and any Throwable raised by the call propagates out of run.
        WebInterfaceBrowserFragmentBase.shareWXMiniProgramSns((WebInterfaceBrowserFragmentBase) state[0], (WXMiniProgramShareBean) state[1], (Bitmap) state[2], (JoinPoint) state[3]);
        return null;
    }
}
