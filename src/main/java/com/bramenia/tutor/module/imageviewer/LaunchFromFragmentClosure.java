/*
 * Lets the around advice on the BaseFragment overload of launch proceed into its real body. run
 * ignores its args and casts state[0] to the fragment, state[1] to the ImageProvider and state[2]
 * to the join point. It returns null since the launch returns nothing.
 */
package com.bramenia.tutor.module.imageviewer;

import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.module.imageviewer.model.ImageProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure of ImageViewerFragment.launch(BaseFragment, ImageProvider): proceeds into launchFromFragmentImpl with the arguments
 * held in state, the join point last.
 */
public class LaunchFromFragmentClosure extends AroundClosure {
    public LaunchFromFragmentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ImageViewerFragment.launchFromFragmentImpl((BaseFragment) state[0], (ImageProvider) state[1], (JoinPoint) state[2]);
        return null;
    }
}
