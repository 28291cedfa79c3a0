/*
 * Closure whose run calls PickImagesFragment.loadGalleryPhotosImpl with the fragment from state[0]
 * and the JoinPoint from state[1], ignoring its own args and returning null.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PickImagesLoadGalleryClosure extends AroundClosure {

    public PickImagesLoadGalleryClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PickImagesFragment.loadGalleryPhotosImpl((PickImagesFragment) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
