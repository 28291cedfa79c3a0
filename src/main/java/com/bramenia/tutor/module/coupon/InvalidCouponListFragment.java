/*
 * Shows a coupon list, optionally tied to an order id, with its own title, layout, adapter and
 * empty-state text and image. Each overridden hook, and the static launch, builds an AspectJ
 * JoinPoint from a static part prepared in the class initializer. It then packs its arguments plus
 * that JoinPoint into a matching closure and passes it to TutorAspect.weaveTutor. When the aspect
 * runs the closure, the matching static doX method does the actual work. The presenter is created
 * lazily once per instance, from the order id that launch stored in the arguments.
 */
package com.bramenia.tutor.module.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.vallenix.tutor.base.fragment.BaseListFragment;
import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter;
import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.legacy.widget.PageableAdapter;
import com.bramenia.tutor.model.common.coupon.Coupon;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class InvalidCouponListFragment extends BaseListFragment<Coupon> {
    /**
     * Each static part describes one method signature for its JoinPoint. They stay null until
     * initJoinPoints runs in the static initializer, and the wrappers read them every call.
     */
    private static JoinPoint.StaticPart launchJoinPoint = null;
    private static JoinPoint.StaticPart launchWithOrderIdJoinPoint = null;
    private static JoinPoint.StaticPart getBaseListPresenterJoinPoint = null;
    private static JoinPoint.StaticPart setupViewJoinPoint = null;
    private static JoinPoint.StaticPart createAdapterJoinPoint = null;
    private static JoinPoint.StaticPart getLayoutResIdJoinPoint = null;
    private static JoinPoint.StaticPart getItemViewJoinPoint = null;
    private static JoinPoint.StaticPart onItemClickJoinPoint = null;
    private static JoinPoint.StaticPart createHintsJoinPoint = null;

    /**
     * Cached by doGetBaseListPresenter, so repeated getBaseListPresenter calls on one fragment
     * return the same presenter.
     */
    private InvalidCouponListPresenter presenter;

    static {
        // Runs when the class is initialized, so the static parts exist before any wrapper or
        // launch can build a JoinPoint.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The Factory records the source file name and class that every static part made here
        // reports.
        Factory factory = new Factory("InvalidCouponListFragment.java", InvalidCouponListFragment.class);
        // makeMethodSig takes modifiers, name, declaring type, ':'-separated parameter types and
        // names, exception types and return type.
        launchJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "launch", "com.bramenia.tutor.module.coupon.InvalidCouponListFragment",
                "com.bramenia.tutor.infra.fragment.BaseFragment:int", "fragment:requestCode", "", "void"), 29);
        // The three-argument launch overload gets its own static part that lists orderId as an
        // extra parameter.
        launchWithOrderIdJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "launch", "com.bramenia.tutor.module.coupon.InvalidCouponListFragment",
                "com.bramenia.tutor.infra.fragment.BaseFragment:int:int", "fragment:requestCode:orderId", "", "void"),
                33);
        getBaseListPresenterJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getBaseListPresenter",
                "com.bramenia.tutor.module.coupon.InvalidCouponListFragment", "", "", "",
                "com.vallenix.tutor.base.mvp.presenter.BaseListPresenter"), 41);
        setupViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "setupView", "com.bramenia.tutor.module.coupon.InvalidCouponListFragment",
                "android.view.LayoutInflater:android.view.View:android.os.Bundle", "inflater:view:savedInstanceState",
                "", "void"), 50);
        createAdapterJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "createAdapter",
                "com.bramenia.tutor.module.coupon.InvalidCouponListFragment", "", "", "",
                "com.bramenia.tutor.infra.legacy.widget.PageableAdapter"), 56);
        getLayoutResIdJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getLayoutResId",
                "com.bramenia.tutor.module.coupon.InvalidCouponListFragment", "", "", "", "int"), 61);
        getItemViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getItemView", "com.bramenia.tutor.module.coupon.InvalidCouponListFragment",
                "com.bramenia.tutor.infra.legacy.widget.PageableAdapter:int:android.view.View:android.view.ViewGroup",
                "adapter:position:convertView:parent", "", "android.view.View"), 66);
        onItemClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.bramenia.tutor.module.coupon.InvalidCouponListFragment",
                "android.widget.AdapterView:android.view.View:int:long", "adapterView:view:i:l", "", "void"), 71);
        createHintsJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "createHints", "com.bramenia.tutor.module.coupon.InvalidCouponListFragment",
                "", "", "", "com.vallenix.tutor.base.fragment.BaseListFragment$LoadListHints"), 75);
    }

    /**
     * launch is static, so the JoinPoint has null this and target. It declares Throwable and
     * leaves handling to callers, unlike the instance hooks, which go through rethrow.
     */
    public static void launch(BaseFragment fragment, int requestCode, int orderId) throws Throwable {
        JoinPoint point = Factory.makeJP(launchWithOrderIdJoinPoint, null, null,
                new Object[]{fragment, Conversions.intObject(requestCode), Conversions.intObject(orderId)});
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {fragment, Conversions.intObject(requestCode), Conversions.intObject(orderId), point};
        // The aspect decides whether to proceed, and proceeding reaches doLaunch through
        // LaunchClosure.run.
        aspect.weaveTutor(new LaunchClosure(args).linkClosureAndJoinPoint(65536));
    }

    static final void doLaunch(BaseFragment fragment, int requestCode, int orderId, JoinPoint point) {
        Bundle bundle = new Bundle();
        // These keys must match the one doGetBaseListPresenter reads. The request code is stored
        // and is also passed to fragment.launch.
        bundle.putInt("InvalidCouponListFragment.requestCode", requestCode);
        bundle.putInt("InvalidCouponListFragment.orderId", orderId);
        // The calling fragment opens this class with the bundle as arguments.
        fragment.launch(InvalidCouponListFragment.class, bundle, requestCode);
    }

    static final BaseListPresenter doGetBaseListPresenter(InvalidCouponListFragment fragment, JoinPoint point) {
        // The presenter is built only on the first call. A default of 0 is passed to
        // ArgumentHelper.getInt for the order id read from the arguments.
        if (fragment.presenter == null) {
            fragment.presenter = new InvalidCouponListPresenter(fragment,
                    ArgumentHelper.getInt(fragment.getArguments(), "InvalidCouponListFragment.orderId", 0));
        }
        return fragment.presenter;
    }

    @Override
    protected BaseListPresenter<Coupon> getBaseListPresenter() {
        try {
            // The fragment is both this and target. The args array has the fragment first and the
            // JoinPoint last, matching the casts in GetBaseListPresenterClosure.run.
            JoinPoint point = Factory.makeJP(getBaseListPresenterJoinPoint, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, point};
            return (BaseListPresenter) aspect.weaveTutor(new GetBaseListPresenterClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Lets any Throwable from weaveTutor escape unchanged, including checked ones,
            // although the override declares none.
            throw rethrow(thrown);
        }
    }

    static final void doSetupView(InvalidCouponListFragment fragment, LayoutInflater inflater, View view, Bundle savedInstanceState,
            JoinPoint point) {
        // A static method cannot use super, so the base setup goes through superSetupView, and
        // then the title is set.
        fragment.superSetupView(inflater, view, savedInstanceState);
        TitleNavigationFactory.setupTitle(fragment, CouponR.string.tutor_check_coupon_history);
    }

    @Override
    protected void setupView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(setupViewJoinPoint, this, this, new Object[]{inflater, view, savedInstanceState});
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, inflater, view, savedInstanceState, point};
            aspect.weaveTutor(new SetupViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final PageableAdapter doCreateAdapter(InvalidCouponListFragment fragment, JoinPoint point) {
        // A new adapter is made on each call; unlike the presenter, it is not cached.
        return new CouponListAdapter();
    }

    @Override
    protected PageableAdapter createAdapter() {
        try {
            JoinPoint point = Factory.makeJP(createAdapterJoinPoint, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, point};
            return (PageableAdapter) aspect.weaveTutor(new CreateAdapterClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final int doGetLayoutResId(InvalidCouponListFragment fragment, JoinPoint point) {
        return CouponR.layout.tutor_fragment_coupon_list;
    }

    @Override
    protected int getLayoutResId() {
        try {
            JoinPoint point = Factory.makeJP(getLayoutResIdJoinPoint, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, point};
            // weaveTutor returns an Object, so the boxed layout id is unboxed here.
            return Conversions.intValue(aspect.weaveTutor(new GetLayoutResIdClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    protected View getItemView(PageableAdapter adapter, int position, View convertView, ViewGroup parent) {
        try {
            // The position is boxed both for the JoinPoint's argument list and for the closure
            // state.
            JoinPoint point = Factory.makeJP(getItemViewJoinPoint, this, this,
                    new Object[]{adapter, Conversions.intObject(position), convertView, parent});
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, adapter, Conversions.intObject(position), convertView, parent, point};
            return (View) aspect.weaveTutor(new GetItemViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            JoinPoint point = Factory.makeJP(onItemClickJoinPoint, this, this,
                    new Object[]{adapterView, view, Conversions.intObject(position), Conversions.longObject(id)});
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, adapterView, view, Conversions.intObject(position), Conversions.longObject(id), point};
            aspect.weaveTutor(new OnItemClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final BaseListFragment.LoadListHints doCreateHints(InvalidCouponListFragment fragment, JoinPoint point) {
        // LoadListHints is an inner class of BaseListFragment, so it needs the fragment as its
        // enclosing instance.
        return fragment.new LoadListHints() {
            @Override
            protected String getEmptyText() {
                return ResourceUtils.getString(CouponR.string.tutor_empty_coupon_hint);
            }

            @Override
            protected int getEmptyImage() {
                return CouponR.drawable.tutor_icon_no_coupons;
            }
        };
    }

    @Override
    protected BaseListFragment<Coupon>.LoadListHints createHints() {
        try {
            JoinPoint point = Factory.makeJP(createHintsJoinPoint, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, point};
            return (BaseListFragment.LoadListHints) aspect.weaveTutor(new CreateHintsClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final View doGetItemView(InvalidCouponListFragment fragment, PageableAdapter adapter, int position, View convertView,
            ViewGroup parent, JoinPoint point) {
        return null;
    }

    static final void doOnItemClick(InvalidCouponListFragment fragment, AdapterView adapterView, View view, int position, long id,
            JoinPoint point) {}

    /**
     * T is inferred as an unchecked type at each call site, and the cast is erased, so the
     * original throwable is thrown as is. The RuntimeException return type lets callers write
     * "throw rethrow(...)", so each catch block ends in a throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static doSetupView a path to BaseListFragment.setupView. Calling
     * fragment.setupView there would dispatch back to this class's wrapper and go through the
     * aspect again.
     */
    private void superSetupView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.setupView(inflater, view, savedInstanceState);
    }
}
