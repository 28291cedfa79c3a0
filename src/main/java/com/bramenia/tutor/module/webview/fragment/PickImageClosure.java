/*
 * Around closure that runs WebInterfaceBrowserFragmentPermissionsDispatcher.pickImageBody with the
 * fragment, ChooseImageBean and join point captured in its state.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.ChooseImageBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PickImageClosure extends AroundClosure {
    public PickImageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 0 holds the fragment itself, not an aspect instance, and the parameters passed to
        // run are not read.
        WebInterfaceBrowserFragmentPermissionsDispatcher.pickImageBody((WebInterfaceBrowserFragmentBase) state[0], (ChooseImageBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
