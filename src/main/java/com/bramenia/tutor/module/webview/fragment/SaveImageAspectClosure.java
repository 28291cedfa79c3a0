/*
 * Lets an around advice proceed into CommonWebInterfaceBrowserFragment.saveImage with the
 * fragment, the SaveImageToAlbumBean and the join point captured in state.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.android.common.webview.bean.SaveImageToAlbumBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveImageAspectClosure extends AroundClosure {
    public SaveImageAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] state = this.state;
        // Arguments passed to run do not reach the call.
        CommonWebInterfaceBrowserFragment.saveImage((CommonWebInterfaceBrowserFragment) state[0],
                (SaveImageToAlbumBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
