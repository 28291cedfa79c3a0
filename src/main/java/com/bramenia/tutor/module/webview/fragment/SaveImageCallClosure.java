/*
 * Lets an around advice proceed into CommonWebInterfaceBrowserFragment.saveImageCallback, reading
 * the fragment, the SaveImageToAlbumBean and the join point from state.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.android.common.webview.bean.SaveImageToAlbumBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveImageCallClosure extends AroundClosure {
    public SaveImageCallClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) throws Throwable {
        Object[] state = this.state;
        // Any Throwable from the callback leaves through run, which declares Throwable. Otherwise
        // run returns null.
        CommonWebInterfaceBrowserFragment
                .saveImageCallback((CommonWebInterfaceBrowserFragment) state[0],
                        (SaveImageToAlbumBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
