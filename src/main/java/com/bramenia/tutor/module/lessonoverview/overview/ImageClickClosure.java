package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Calls the original body of the advised method with the captured state.
public class ImageClickClosure extends AroundClosure {
    public ImageClickClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are listener, view, join point. This opens the viewer on the listener's fragment.
        ImageClickListener.openImageViewer((ImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
