/*
 * Closure that forwards the fragment in state[0] and the JoinPoint in state[1] to
 * loadGalleryPhotosWithPermissionDescImpl; the args passed to run are unused and null is returned.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PickImagesLoadWithPermissionDescClosure extends AroundClosure {

    public PickImagesLoadWithPermissionDescClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PickImagesFragment.loadGalleryPhotosWithPermissionDescImpl((PickImagesFragment) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
