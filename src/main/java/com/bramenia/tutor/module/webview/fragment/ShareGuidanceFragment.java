/*
 * Shows the guidance share popup by way of an aspect. popShareWindow makes a join point from the
 * static part, wraps the fragment, bean and join point in a ShareGuidanceClosure and passes it to
 * TutorAspect; the closure's run is what reaches shareGuidance. shareGuidance builds a guidance
 * ShareRequest from the current source type and the bean's trigger and shows the share popup over
 * the fragment's view. The static part must exist before any share call, so the static initializer
 * fills it first.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.share.ShareHelper;
import com.bramenia.tutor.infra.share.ShareRequest;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;
import com.zensazo.tutor.share.ShareContentType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareGuidanceFragment extends CommonBrowserFragment {
    /**
     * Set once during class initialization by getStorePath and read by every popShareWindow call
     * to make its join point.
     */
    private static JoinPoint.StaticPart shareJoinPoint;

    static {
        getStorePath();
    }

    @Override
    protected void popShareWindow(ShareInfoUrlBean bean) {
        try {
            JoinPoint join = Factory.makeJP(shareJoinPoint, this, this, bean);
            TutorAspect.getInstance().weaveTutor(new ShareGuidanceClosure(new Object[]{this, bean, join}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the aspect, checked or not, is rethrown unchanged, so this
            // override needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    static final void shareGuidance(ShareGuidanceFragment fragment, ShareInfoUrlBean bean, JoinPoint joinPoint) throws Throwable {
        int sourceType = ServiceLocator.getSourceTypeProvider().getSourceType();
        // trigger stays null when no bean is given, so a null bean still yields a share request
        // rather than failing.
        String trigger = null;
        if(bean != null) {
            trigger = bean.trigger;
        }
        ShareRequest shareRequest = fragment.createShareRequest(ShareContentType.guidance, sourceType, null, trigger);
        ShareHelper.showShareBundlePopup(fragment.layoutInflater, fragment.getView(), shareRequest);
    }

    private static void getStorePath() {
        Factory factory = new Factory("LessonGuidanceFragment.java", ShareGuidanceFragment.class);
        // Describes popShareWindow as a method-execution join point taking one ShareInfoUrlBean
        // named bean and returning void.
        shareJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "popShareWindow", "com.bramenia.tutor.module.webview.fragment.LessonGuidanceFragment", "com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean", "bean", "", "void"), 18);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
