/*
 * Screen listing hidden lessons, where tapping or long-pressing an entry opens a confirmation and
 * then restores that lesson through the presenter. Each wrapped method builds an AspectJ join
 * point, packs itself, its arguments and the join point into an Object array, and hands a matching
 * AroundClosure to TutorAspect.around. Most closures then call a static Advice method holding the
 * real logic. A successful restore sets lessonRecovered, which the back-press handler reads before
 * closing. Refresh is switched off, and empty, network and load-more failures each get their own
 * view or toast handling.
 */
package com.bramenia.tutor.module.mycourse.hidden;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallenix.tutor.base.fragment.ListPageFragment;
import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.helper.NetworkHelper2;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.api.callback.SuccessOnlyCallback;
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper2;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.infra.legacy.view.ViewHolder;
import com.bramenia.tutor.infra.legacy.widget.AdapterUtils;
import com.bramenia.tutor.infra.legacy.widget.ListView;
import com.bramenia.tutor.infra.legacy.widget.PageableAdapter;
import com.bramenia.tutor.module.mycourse.MyCourseResources;
import com.bramenia.tutor.module.mycourse.home.MyCourseListAdapter;
import com.bramenia.tutor.module.mycourse.model.LessonProductListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 被隐藏的课程列表
 */
public class HiddenProductListFragment extends ListPageFragment<LessonProductListItem>
        implements AdapterView.OnItemLongClickListener {
    /**
     * Static join-point descriptors, one per wrapped method, filled once by initJoinPoints and
     * shared by all instances. Each wrapper passes its own descriptor to Factory.makeJP.
     */
    private static JoinPoint.StaticPart setupViewPart = null;
    private static JoinPoint.StaticPart layoutResIdPart = null;
    private static JoinPoint.StaticPart baseListPresenterPart = null;
    private static JoinPoint.StaticPart createAdapterPart = null;
    private static JoinPoint.StaticPart itemViewPart = null;
    private static JoinPoint.StaticPart itemClickPart = null;
    private static JoinPoint.StaticPart unHiddenLessonPart = null;
    private static JoinPoint.StaticPart showEmptyErrorPart = null;
    private static JoinPoint.StaticPart showNetworkErrorPart = null;
    private static JoinPoint.StaticPart showLoadMoreErrorPart = null;
    private static JoinPoint.StaticPart toastPart = null;
    private static JoinPoint.StaticPart backPressedPart = null;
    private static JoinPoint.StaticPart itemLongClickPart = null;
    /**
     * Created on the first getBaseListPresenter call and reused after that, so the list loading
     * and the restore action share one presenter.
     */
    private HiddenProductListPresenter presenter;
    /**
     * Logger named hiddenLesson. The restore success callback records a recoverLesson click with
     * the lesson id on it.
     */
    FrogLogger hiddenLessonLogger = FrogLoggers.create("hiddenLesson");

    static {
        // Runs before any instance exists, so every wrapper finds its StaticPart already set when
        // it calls Factory.makeJP.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each makeSJP call below records the join-point kind plus the method signature as
        // strings: modifiers, name, declaring type, colon-separated parameter types and names,
        // exceptions and return type.
        Factory factory = new Factory("HiddenProductListFragment.java", HiddenProductListFragment.class);
        setupViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "setupView",
                "com.bramenia.tutor.module.mycourse.hidden.HiddenProductListFragment",
                "android.view.LayoutInflater:android.view.View:android.os.Bundle", "inflater:view:savedInstanceState",
                "", "void"), 51);
        layoutResIdPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getLayoutResId",
                "com.bramenia.tutor.module.mycourse.hidden.HiddenProductListFragment", "", "", "", "int"), 60);
        toastPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "toastIfNetworkNotAvailable",
                "com.bramenia.tutor.module.mycourse.hidden.HiddenProductListFragment", "", "", "", "void"), 141);
        backPressedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "interceptOnBackPressed",
                "com.bramenia.tutor.module.mycourse.hidden.HiddenProductListFragment", "", "", "", "boolean"), 148);
        itemLongClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemLongClick",
                "com.bramenia.tutor.module.mycourse.hidden.HiddenProductListFragment",
                "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "boolean"), 158);
        baseListPresenterPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getBaseListPresenter",
                "com.bramenia.tutor.module.mycourse.hidden.HiddenProductListFragment", "", "", "",
                "com.vallenix.tutor.base.mvp.presenter.BaseListPresenter"), 65);
        createAdapterPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "createAdapter",
                "com.bramenia.tutor.module.mycourse.hidden.HiddenProductListFragment", "", "", "",
                "com.bramenia.tutor.infra.legacy.widget.PageableAdapter"), 73);
        itemViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getItemView",
                "com.bramenia.tutor.module.mycourse.hidden.HiddenProductListFragment",
                "com.bramenia.tutor.infra.legacy.widget.PageableAdapter:int:android.view.View:android.view.ViewGroup",
                "adapter:position:convertView:parent", "", "android.view.View"), 81);
        itemClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick",
                "com.bramenia.tutor.module.mycourse.hidden.HiddenProductListFragment",
                "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 86);
        unHiddenLessonPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "doUnHiddenLesson",
                "com.bramenia.tutor.module.mycourse.hidden.HiddenProductListFragment",
                "com.bramenia.tutor.module.mycourse.model.LessonProductListItem", "item", "", "void"), 97);
        showEmptyErrorPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showEmptyError",
                "com.bramenia.tutor.module.mycourse.hidden.HiddenProductListFragment", "", "", "", "void"), 120);
        showNetworkErrorPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showNetworkError",
                "com.bramenia.tutor.module.mycourse.hidden.HiddenProductListFragment", "", "", "", "void"), 128);
        showLoadMoreErrorPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "showLoadMoreError",
                "com.bramenia.tutor.module.mycourse.hidden.HiddenProductListFragment", "", "", "", "void"), 136);
    }

    /**
     * Runs the parent setup first through superSetupView, since a static method cannot call super
     * directly. It then disables refresh on the list and routes long presses to this fragment.
     */
    static final void setupViewAdvice(HiddenProductListFragment fragment, LayoutInflater inflater, View contentView,
            Bundle savedInstanceState, JoinPoint point) {
        fragment.superSetupView(inflater, contentView, savedInstanceState);

        ListView listView = (ListView) fragment.findViewById(MyCourseResources.ViewIds.tutor_list);
        listView.setDisableRefresh(true);
        // Long presses land in onItemLongClick, which replays the tap path, so both gestures open
        // the same confirmation.
        listView.setOnItemLongClickListener(fragment);

        // 隐藏的课程没有刷新功能
        fragment.getRefreshView().setCanRefresh(false);
    }

    /**
     * Packs this, the three arguments and the join point in the order SetupViewClosure reads them
     * back. The setup itself runs only if the aspect proceeds through the closure.
     */
    @Override
    protected void setupView(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(setupViewPart, this, this,
                    new Object[]{inflater, contentView, savedInstanceState});
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, inflater, contentView, savedInstanceState, point};
            aspect.around(new SetupViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any throwable from the aspect or advice leave a method that declares no
            // checked exceptions, without wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * Supplies the hidden-lessons layout id, and the join point is not used.
     */
    static final int getLayoutResIdAdvice(HiddenProductListFragment fragment, JoinPoint point) {
        return MyCourseResources.LayoutIds.tutor_fragment_hidden_product_list;
    }

    @Override
    protected int getLayoutResId() {
        try {
            JoinPoint point = Factory.makeJP(layoutResIdPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, point};
            // around returns Object, so Conversions.intValue unboxes the Integer that
            // LayoutResIdClosure boxed.
            return Conversions.intValue(aspect.around(new LayoutResIdClosure(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Lazily creates the presenter on the first call, passing the fragment itself. Later calls and
     * unHiddenLessonAdvice then use the same instance.
     */
    static final BaseListPresenter getBaseListPresenterAdvice(HiddenProductListFragment fragment, JoinPoint point) {
        if (fragment.presenter == null) {
            fragment.presenter = new HiddenProductListPresenter(fragment);
        }
        return fragment.presenter;
    }

    @Override
    protected BaseListPresenter<LessonProductListItem> getBaseListPresenter() {
        try {
            JoinPoint point = Factory.makeJP(baseListPresenterPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, point};
            // around returns Object, so the presenter is cast back to BaseListPresenter.
            return (BaseListPresenter) aspect.around(
                    new BaseListPresenterClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Builds an empty anonymous subclass of MyCourseListAdapter, with nothing overridden, and
     * turns off its dividers.
     */
    static final PageableAdapter createAdapterAdvice(HiddenProductListFragment fragment, JoinPoint point) {
        MyCourseListAdapter adapter = new MyCourseListAdapter() {
        };
        adapter.hideDivider();
        return adapter;
    }

    @Override
    protected PageableAdapter createAdapter() {
        try {
            JoinPoint point = Factory.makeJP(createAdapterPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, point};
            // The adapter comes back from around as Object and is cast to PageableAdapter.
            return (PageableAdapter) aspect.around(new CreateAdapterClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected View getItemView(final PageableAdapter adapter, int position, View convertView, ViewGroup parent) {
        try {
            // The position is boxed twice, once for the join point arguments and once in the state
            // array, since both hold Objects. The closure must unpack the slots in this same
            // order.
            JoinPoint point = Factory.makeJP(itemViewPart, this, this,
                    new Object[]{adapter, Conversions.intObject(position), convertView, parent});
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, adapter, Conversions.intObject(position), convertView, parent, point};
            return (View) aspect.around(new ItemBindClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Looks up the tapped item through AdapterUtils and opens LessonConfirmDialog with it. The
     * restore starts only when the dialog invokes the callback, and it uses the item the callback
     * hands back.
     */
    static final void onItemClickAdvice(final HiddenProductListFragment fragment, AdapterView parent, View view,
            int position, long id, JoinPoint point) {
        LessonProductListItem item = (LessonProductListItem) AdapterUtils.getItem(parent, position);
        LessonConfirmDialog.show(fragment.getActivity(), new ValueCallback2<LessonProductListItem>() {
            @Override
            public void accept(LessonProductListItem it) {
                // doUnHiddenLesson is private, and the anonymous class reaches it through the
                // captured fragment reference.
                fragment.doUnHiddenLesson(it);
            }
        }, item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            JoinPoint point = Factory.makeJP(itemClickPart, this, this,
                    new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            TutorAspect aspect = TutorAspect.aspectOf();
            // position and id are boxed with Conversions so they fit the Object array, and
            // ItemClickClosure unboxes them from slots 3 and 4.
            Object[] state = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), point};
            aspect.around(new ItemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Shows a status dialog, then asks the shared presenter to restore the item. Whichever
     * callback fires dismisses the dialog before doing anything else.
     */
    static final void unHiddenLessonAdvice(final HiddenProductListFragment fragment, final LessonProductListItem item,
            JoinPoint point) throws Throwable {
        fragment.showStatusDialog("恢复中");
        fragment.presenter.unHiddenProduct(item, new SuccessOnlyCallback.SuccessListener() {
            @Override
            public void onSuccess() {
                fragment.dismissStatusDialog();
                // Records that at least one lesson was restored, for the back-press handler. Only
                // this line sets the flag, and nothing resets it.
                fragment.lessonRecovered = true;
                // Redraws the list from the adapter's current data.
                fragment.getAdapter().notifyDataSetChanged();
                fragment.hiddenLessonLogger
                        .withParam("lessonId", item.getLessonId())
                        .click("recoverLesson");
            }
        }, new ErrorListener() {
            @Override
            public boolean onError(NetApiException e) {
                fragment.dismissStatusDialog();
                ApiErrorHelper2.showApiError(fragment.getActivity(), e);
                return true;
            }
        });
    }

    /**
     * Called only from the confirmation callback in onItemClickAdvice, and it packs the item for
     * UnHiddenLessonClosure.
     */
    private void doUnHiddenLesson(final LessonProductListItem item) {
        try {
            // With a single argument, makeJP takes the item directly instead of an array.
            JoinPoint point = Factory.makeJP(unHiddenLessonPart, this, this, item);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, item, point};
            aspect.around(new UnHiddenLessonClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Lets the parent show its error state, then hides the image-and-text view and shows the empty
     * tip. showNetworkErrorAdvice does the reverse, so after either call exactly one of the two is
     * visible.
     */
    static final void showEmptyErrorAdvice(HiddenProductListFragment fragment, JoinPoint point) {
        fragment.superShowEmptyError();
        ViewHolder.of(fragment.getRefreshView().getContentView())
                .setVisibility(MyCourseResources.ViewIds.tutor_error_image_text, View.GONE)
                .setVisibility(MyCourseResources.ViewIds.tutor_empty_tip, View.VISIBLE);
    }

    @Override
    public void showEmptyError() {
        try {
            JoinPoint point = Factory.makeJP(showEmptyErrorPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, point};
            aspect.around(new ShowEmptyErrorClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Runs the parent's network error first, then shows the image-and-text view and hides the
     * empty tip, mirroring showEmptyErrorAdvice.
     */
    static final void showNetworkErrorAdvice(HiddenProductListFragment fragment, JoinPoint point) {
        fragment.superShowNetworkError();
        ViewHolder.of(fragment.getRefreshView().getContentView())
                .setVisibility(MyCourseResources.ViewIds.tutor_error_image_text, View.VISIBLE)
                .setVisibility(MyCourseResources.ViewIds.tutor_empty_tip, View.GONE);
    }

    @Override
    public void showNetworkError() {
        try {
            JoinPoint point = Factory.makeJP(showNetworkErrorPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, point};
            aspect.around(new ShowNetworkErrorClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * After the parent's load-more failure handling, it adds a toast when the device is offline.
     * The toast step goes through the wrapped toastIfNetworkNotAvailable, which declares
     * Throwable.
     */
    static final void showLoadMoreErrorAdvice(HiddenProductListFragment fragment, JoinPoint point) throws Throwable {
        fragment.superShowLoadMoreError();
        fragment.toastIfNetworkNotAvailable();
    }

    @Override
    protected void showLoadMoreError() {
        try {
            JoinPoint point = Factory.makeJP(showLoadMoreErrorPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, point};
            aspect.around(new ShowLoadMoreErrorClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Shows the network-error string only when NetworkHelper2 reports no connection, and does
     * nothing otherwise.
     */
    static final void toastIfNetworkNotAvailableAdvice(HiddenProductListFragment fragment, JoinPoint point) {
        if (!NetworkHelper2.isNetworkAvailable(fragment.getContext())) {
            ToastUtils.showToast(fragment.getContext(), MyCourseResources.StringIds.tutor_api_net_error);
        }
    }

    /**
     * It has no catch, unlike the other wrappers, and declares Throwable, so its callers must
     * propagate it.
     */
    private void toastIfNetworkNotAvailable() throws Throwable {
        JoinPoint point = Factory.makeJP(toastPart, this, this);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] state = {this, point};
        aspect.around(new ToastNetErrorClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * False until a restore succeeds. The back-press handler reads it to decide whether to send
     * the product.hidden.changed broadcast.
     */
    boolean lessonRecovered;

    /**
     * Always consumes the back press. It broadcasts product.hidden.changed through
     * LocalBroadcastManager if any lesson was restored, then closes with the fragment's animation.
     * Example: restoring two lessons and then pressing back sends one broadcast, not two.
     */
    static final boolean interceptOnBackPressedAdvice(HiddenProductListFragment fragment, JoinPoint point) {
        if (fragment.lessonRecovered) {
            //广播通知隐藏课程已变化
            LocalBroadcastManager.getInstance(fragment.getContext()).sendBroadcast(new Intent("product.hidden.changed"));
        }
        fragment.finishWithAnimation();
        return true;
    }

    @Override
    public boolean interceptBackPress() {
        try {
            JoinPoint point = Factory.makeJP(backPressedPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, point};
            // Conversions.booleanValue unboxes the Boolean that InterceptBackPressedClosure boxed.
            return Conversions.booleanValue(
                    aspect.around(new InterceptBackPressedClosure(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Treats a long press like a tap by calling the wrapped onItemClick, so the click also passes
     * through the aspect. Returning true marks the long press as consumed.
     */
    static final boolean onItemLongClickAdvice(HiddenProductListFragment fragment, AdapterView parent, View view,
            int position, long id, JoinPoint point) {
        fragment.onItemClick(parent, view, position, id);
        return true;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            JoinPoint point = Factory.makeJP(itemLongClickPart, this, this,
                    new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), point};
            return Conversions.booleanValue(
                    aspect.around(new ItemLongClickClosure(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final View getItemViewAdvice(HiddenProductListFragment fragment, PageableAdapter adapter, int position,
            View convertView, ViewGroup parent, JoinPoint point) {
        return null;
    }

    // Rethrows any throwable without wrapping it, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw rethrow(t), so the call site
        // reads as a throw statement. The cast to T is unchecked and erased, so the original
        // throwable propagates as it is and the method never returns normally.
        throw (T) thrown;
    }

    /**
     * super calls must come from instance methods. These bridges let the static advice methods
     * reach the parent versions of setupView, showEmptyError, showNetworkError and
     * showLoadMoreError.
     */
    private void superSetupView(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        super.setupView(inflater, contentView, savedInstanceState);
    }

    private void superShowEmptyError() {
        super.showEmptyError();
    }

    private void superShowNetworkError() {
        super.showNetworkError();
    }

    private void superShowLoadMoreError() {
        super.showLoadMoreError();
    }
}
