/*
 * Handles the platform chosen in the default share popup as a Kotlin Function1 that holds the
 * fragment and bean captured at construction. invoke casts its argument to SharePlatform and calls
 * onPlatformSelected, which routes the call through TutorAspect.around. The static body then
 * starts the fragment's default share for that platform and returns Unit.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.share.model.SharePlatform;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SharePlatformSelectedHandler implements Function1 {
    private static JoinPoint.StaticPart selectPlatformPoint;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("CommonBrowserFragment.java", SharePlatformSelectedHandler.class);
        selectPlatformPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "invoke", "com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment$1", "com.bramenia.tutor.infra.share.model.SharePlatform", "sharePlatform", "", "kotlin.Unit"), 140);
    }

    final CommonBrowserFragment fragment;
    final ShareInfoUrlBean bean;

    SharePlatformSelectedHandler(CommonBrowserFragment fragment, ShareInfoUrlBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public Object invoke(Object p1) {
        // The popup passes the platform as Object, so any other type fails here with a
        // ClassCastException.
        return this.onPlatformSelected((SharePlatform) p1);
    }

    static final Unit invokePlatformSelected(SharePlatformSelectedHandler handler, SharePlatform platform, JoinPoint joinPoint) throws Throwable {
        // Goes through the fragment's accessor, so the private startDefaultShare wrapper and its
        // aspect still run. Returning Unit satisfies the Function1 contract.
        CommonBrowserFragment.access$6200(handler.fragment, platform, handler.bean);
        return Unit.INSTANCE;
    }

    public Unit onPlatformSelected(SharePlatform sharePlatform) {
        try {
            JoinPoint joinPoint = Factory.makeJP(selectPlatformPoint, this, this, sharePlatform);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, sharePlatform, joinPoint};
            return (Unit) aspect.around(new SharePlatformSelectedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // invoke cannot declare checked exceptions, so anything thrown by the aspect or the
            // share start leaves unchecked with its original type.
            throw rethrow$(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
