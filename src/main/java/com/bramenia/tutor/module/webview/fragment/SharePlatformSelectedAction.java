/*
 * Kotlin callback run with the platform chosen for sharing an image bean. invoke goes through
 * TutorAspect.aroundExecution with a SharePlatformSelectedClosure. The body picks one of two
 * fragment share paths, depending on whether the bean carries an image reference, and returns
 * Unit.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.text.TextUtils;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.share.model.SharePlatform;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareImageBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SharePlatformSelectedAction implements Function1<SharePlatform, Unit> {
    private static JoinPoint.StaticPart invokeStaticPart = null;
    final ShareScreenShotBrowserFragment fragment;
    final ShareImageBean imageBean;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ShareScreenShotBrowserFragment.java", SharePlatformSelectedAction.class);
        invokeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "invoke",
                "com.bramenia.tutor.module.webview.fragment.ShareScreenShotBrowserFragment$5",
                "com.bramenia.tutor.infra.share.model.SharePlatform", "sharePlatform", "", "kotlin.Unit"), 170);
    }

    SharePlatformSelectedAction(ShareScreenShotBrowserFragment fragment, ShareImageBean imageBean) {
        this.fragment = fragment;
        this.imageBean = imageBean;
    }

    // Body of invoke(); the aspect invokes it through SharePlatformSelectedClosure.
    static final Unit invokeBody(SharePlatformSelectedAction action, SharePlatform platform, JoinPoint point) throws Throwable {
        // With an empty or null image reference, access$6500 is called with the bean's image URL
        // as an extra argument; otherwise access$6200 is called with no URL. Example: ref "" and
        // URL "u" take the first branch with "u", while ref "r" takes the second.
        if (TextUtils.isEmpty(action.imageBean.getImageRef())) {
            String finalUrl = action.imageBean.getImageUrl();
            ShareScreenShotBrowserFragment.access$6500(action.fragment, action.imageBean.getText(), finalUrl, platform, action.imageBean);
        } else {
            ShareScreenShotBrowserFragment.access$6200(action.fragment, action.imageBean.getText(), platform, action.imageBean);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(SharePlatform platform) {
        try {
            JoinPoint point = Factory.makeJP(invokeStaticPart, this, this, platform);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, platform, point};
            // The Unit from invokeBody comes back through aroundExecution and is cast for the
            // Kotlin caller.
            return (Unit) aspect.aroundExecution(new SharePlatformSelectedClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
