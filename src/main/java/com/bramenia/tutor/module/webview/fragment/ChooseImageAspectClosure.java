/*
 * Lets an around advice proceed into CommonWebInterfaceBrowserFragment.chooseImage, rebuilding its
 * arguments from the state array passed to the constructor.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.android.common.webview.bean.ChooseImageBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChooseImageAspectClosure extends AroundClosure{
    public ChooseImageAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) throws Throwable {
        Object[] state = this.state;
        // Slot 1 must be a ChooseImageBean or null. A null value passes through the cast
        // unchanged.
        CommonWebInterfaceBrowserFragment.chooseImage(
                (CommonWebInterfaceBrowserFragment) state[0],
                (ChooseImageBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
