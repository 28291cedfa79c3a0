/*
 * Carries an image-preview bridge request so around advice can continue into
 * PreviewImageBridgeCallback.handlePreviewImage with the stored callback, bean and JoinPoint.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.android.common.webview.bridge.BaseBean2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ closure that proceeds to the woven body with the captured state.
public class PreviewImageBridgeClosure extends AroundClosure {
    public PreviewImageBridgeClosure(Object[] args) {
        super(args);
    }

    /**
     * With no throws clause on run, handlePreviewImage can throw only unchecked exceptions for
     * this to compile.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommonWebInterfaceBrowserFragment.PreviewImageBridgeCallback.handlePreviewImage((CommonWebInterfaceBrowserFragment.PreviewImageBridgeCallback) state[0], (BaseBean2) state[1], (JoinPoint) state[2]);
        return null;
    }
}
