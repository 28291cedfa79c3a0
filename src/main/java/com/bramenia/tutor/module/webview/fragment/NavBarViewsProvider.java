/*
 * A NavBarHelper subclass that supplies the fragment's back and right views as its icon views. The
 * constructor forwards the nav bar view, config, indexes and scroll flag unchanged to NavBarHelper
 * and keeps the fragment. getIconViews runs through TutorAspect's around advice, and on proceed
 * getIconViewsBody reads four fields from that fragment.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.navigation.NavBarHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NavBarViewsProvider extends NavBarHelper {
    /**
     * Built once in the static initializer; advice reading the join point sees the name and
     * declaring type recorded there.
     */
    private static JoinPoint.StaticPart iconViewsPart = null;
    final WebInterfaceBrowserFragmentBase fragment;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory;
        iconViewsPart = (factory = new Factory("WebInterfaceBrowserFragment.java", NavBarViewsProvider.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "getReverseNavBarViews",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$17", "", "", "",
                "[Landroid.view.View;"), 1082);
    }

    NavBarViewsProvider(WebInterfaceBrowserFragmentBase webInterfaceBrowserFragmentBase, final View navBar, final NavBarHelper.NavBarConfig config, final int rightItemIndex, final int indexIfNoLeft, final boolean collapsibleWhenScroll) {
        super(navBar, config, rightItemIndex, indexIfNoLeft, collapsibleWhenScroll);
        this.fragment = webInterfaceBrowserFragmentBase;
    }

    // Body of getIconViews, run through the aspect's around advice
    static final View[] getIconViewsBody(NavBarViewsProvider provider, JoinPoint joinPoint) {
        // The fields are read on each call, not cached, in a fixed order: back image, back text,
        // right image, right text; a new array is made every time.
        return new View[]{provider.fragment.backImageView, provider.fragment.backTextView, provider.fragment.rightImageView, provider.fragment.rightTextView};
    }

    @Override
    protected View[] getIconViews() {
        try {
            JoinPoint joinPoint = Factory.makeJP(iconViewsPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The advice's result is cast to View[], so it must return what proceed gave or
            // another View array.
            return (View[]) aspect.aroundExecution(new NavBarViewsAroundClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
