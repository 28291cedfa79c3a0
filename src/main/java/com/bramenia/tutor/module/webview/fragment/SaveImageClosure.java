/*
 * Routes a save-to-album request through the aspect: the state holds the fragment, the
 * SaveImageToAlbumBean and the join point, and run hands them to the dispatcher's
 * saveImageWithPermissionCheck, yielding null.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.android.common.webview.bean.SaveImageToAlbumBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveImageClosure extends AroundClosure {

    public SaveImageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CommonWebInterfaceBrowserFragmentPermissionsDispatcher.saveImageWithPermissionCheck((CommonWebInterfaceBrowserFragment)state[0], (SaveImageToAlbumBean)state[1], (JoinPoint)state[2]);
        return null;
    }

}
