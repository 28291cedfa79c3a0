/*
 * Screen that lists system notifications: onCreate binds the shared presenter, setupView inflates
 * the list body and starts the first load, and the presenter reports back through
 * updateNotificationList, showToast and onRefreshComplete. Each lifecycle and callback method is a
 * thin wrapper that builds a join point and a closure and hands them to TutorAspect.weaveTutor,
 * while the real work sits in a matching static body method. The body methods share the presenter,
 * adapter, listView and refreshView fields, so onCreate must run before setupView, and setupView
 * before any list update can show anything.
 */
package com.bramenia.tutor.module.systemnotification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.tutor.app.helper.TutorNotificationChecker;
import com.vallenix.tutor.base.fragment.HeadFragment;
import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.module.systemnotification.base.database.ChatDatabase;
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import com.bramenia.tutor.infra.legacy.widget.ListView;
import com.bramenia.tutor.infra.legacy.widget.PullRefreshView;
import com.bramenia.tutor.module.systemnotification.base.MessageAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SystemNotificationFragment extends HeadFragment implements ListView.OnRefreshListener, SystemNotificationPresenter.IView {
    /**
     * Static join point descriptors, one per wrapped method, created once in ajc$preClinit and
     * passed to Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    private static JoinPoint.StaticPart ajc$tjp_3 = null;
    private static JoinPoint.StaticPart ajc$tjp_4 = null;
    private static JoinPoint.StaticPart ajc$tjp_5 = null;
    private static JoinPoint.StaticPart ajc$tjp_6 = null;
    private static JoinPoint.StaticPart ajc$tjp_7 = null;
    private static JoinPoint.StaticPart ajc$tjp_8 = null;
    /**
     * Stays null when the presenter has no user; updateList then does nothing, so a null adapter
     * means the list was never set up.
     */
    MessageAdapter adapter;
    /**
     * Shared instance from SystemNotificationPresenter.getInstance, assigned in onCreate; the
     * list, refresh and update bodies dereference it.
     */
    private SystemNotificationPresenter presenter;
    private ListView listView;
    private PullRefreshView refreshView;

    static {
        ajc$preClinit();
    }

    /**
     * Runs from the static initializer so the descriptors exist before any instance method builds
     * a join point.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SystemNotificationFragment.java", SystemNotificationFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.bramenia.tutor.module.systemnotification.SystemNotificationFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 37);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "setupHead", "com.bramenia.tutor.module.systemnotification.SystemNotificationFragment", "android.view.View", "head", "", "void"), 46);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "getBodyLayoutId", "com.bramenia.tutor.module.systemnotification.SystemNotificationFragment", "", "", "", "int"), 51);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "setupView", "com.bramenia.tutor.module.systemnotification.SystemNotificationFragment", "android.view.LayoutInflater:android.view.View:android.os.Bundle", "inflater:view:savedInstanceState", "", "void"), 56);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRefresh", "com.bramenia.tutor.module.systemnotification.SystemNotificationFragment", "", "", "", "void"), 66);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initNotificationList", "com.bramenia.tutor.module.systemnotification.SystemNotificationFragment", "", "", "", "void"), 70);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateNotificationList", "com.bramenia.tutor.module.systemnotification.SystemNotificationFragment", "boolean", "error", "", "void"), 88);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toast", "com.bramenia.tutor.module.systemnotification.SystemNotificationFragment", "java.lang.String", "message", "", "void"), 134);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRefreshComplete", "com.bramenia.tutor.module.systemnotification.SystemNotificationFragment", "", "", "", "void"), 139);
    }

    /**
     * Body of onCreate run by OnCreateClosure; a static method cannot call super, so the
     * superclass step goes through super$onCreate.
     */
    static final void performOnCreate(SystemNotificationFragment systemNotificationFragment, Bundle bundle, JoinPoint joinPoint) throws Throwable {
        systemNotificationFragment.super$onCreate(bundle);
        ChatDatabase.getDatabase();
        // The presenter must be set here because setupViewBody and initList read it; attachView
        // hands this fragment to the presenter as its IView.
        systemNotificationFragment.presenter = SystemNotificationPresenter.getInstance();
        systemNotificationFragment.presenter.attachView(systemNotificationFragment);
        systemNotificationFragment.addPresenter(systemNotificationFragment.presenter);
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            // The join point carries this fragment as both this and target, plus the bundle as its
            // single argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = new Object[]{this, bundle, joinPoint};
            // The args order, fragment, bundle, join point, must match the indices OnCreateClosure
            // reads; rethrow$ lets any Throwable from the aspect escape an override that cannot
            // declare it.
            aspect.weaveTutor(new OnCreateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void setupHeadTitle(SystemNotificationFragment systemNotificationFragment, View view, JoinPoint joinPoint) {
        // Only the title is set; the head view and join point go unused.
        TitleNavigationFactory.setTitle(systemNotificationFragment, R.string.tutor_system_message);
    }

    @Override
    protected void setupHead(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, view);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = new Object[]{this, view, joinPoint};
            aspect.weaveTutor(new SetupHeadClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Every call returns the common list layout; execute unboxes it after the aspect runs.
     */
    static final int resolveBodyLayoutId(SystemNotificationFragment systemNotificationFragment, JoinPoint joinPoint) {
        return R.layout.tutor_common_list;
    }

    @Override
    protected int execute() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = new Object[]{this, joinPoint};
            // weaveTutor returns Object, so the boxed int from BodyLayoutIdClosure is unboxed with
            // Conversions.intValue.
            return Conversions.intValue(aspect.weaveTutor(new BodyLayoutIdClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Body of setupView run by SetupViewClosure; the superclass setup must come first, then the
     * body layout is inflated into the tutor_body stub so initNotificationList can find tutor_list
     * inside it.
     */
    static final void setupViewBody(SystemNotificationFragment systemNotificationFragment, LayoutInflater layoutInflater, View view, Bundle bundle, JoinPoint joinPoint) throws Throwable {
        systemNotificationFragment.super$setupView(layoutInflater, view, bundle);
        systemNotificationFragment.viewHelper.inflateStub(R.id.tutor_body, systemNotificationFragment.execute());
        systemNotificationFragment.initNotificationList();
        systemNotificationFragment.refreshView = (PullRefreshView) systemNotificationFragment.findViewById2(R.id.tutor_empty);
        systemNotificationFragment.refreshView.setOnRefreshListener(systemNotificationFragment);
        // The load starts last, after listView and refreshView are set, because updateList
        // dereferences both when the presenter reports back.
        systemNotificationFragment.presenter.refreshNotificationList(true);
    }

    @Override
    protected void setupView(LayoutInflater layoutInflater, View view, Bundle bundle) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, new Object[]{layoutInflater, view, bundle});
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = new Object[]{this, layoutInflater, view, bundle, joinPoint};
            aspect.weaveTutor(new SetupViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Pull-to-refresh and retry reload with false, unlike the first load in setupViewBody, which
     * passes true.
     */
    static final void finishLoading(SystemNotificationFragment systemNotificationFragment, JoinPoint joinPoint) throws Throwable {
        systemNotificationFragment.presenter.refreshNotificationList(false);
    }

    @Override
    public void onRefresh() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = new Object[]{this, joinPoint};
            aspect.weaveTutor(new RefreshClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Wraps the list setup like the public overrides do but, being private, declares Throwable
     * instead of rethrowing it.
     */
    private void initNotificationList() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this);
        TutorAspect aspect = TutorAspect.getInstance();
        Object[] args = new Object[]{this, joinPoint};
        aspect.weaveTutor(new InitListClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Finds the list, makes this fragment its refresh listener and removes dividers; the adapter
     * is only built when the presenter has a user.
     */
    static final void initList(SystemNotificationFragment systemNotificationFragment, JoinPoint joinPoint) throws Throwable {
        systemNotificationFragment.listView = (ListView) systemNotificationFragment.findViewById2(R.id.tutor_list);
        systemNotificationFragment.listView.setOnRefreshListener(systemNotificationFragment);
        systemNotificationFragment.listView.setDividerHeight(0);
        if (systemNotificationFragment.presenter.getUser() != null) {
            systemNotificationFragment.adapter = new MessageAdapter(systemNotificationFragment.presenter.getUser(), systemNotificationFragment.presenter.getUser().getAvatar(), systemNotificationFragment.layoutInflater, true);
            systemNotificationFragment.adapter.setFragment(systemNotificationFragment);
            systemNotificationFragment.listView.setAdapter(systemNotificationFragment.adapter);
            // Passes the item count as the selection, one past the last index, e.g. 12 for 12
            // messages whose last index is 11.
            systemNotificationFragment.listView.setSelection(systemNotificationFragment.adapter.getCount());
            return;
        }
        // No user: finishWithAnimation is called and adapter stays null, which turns later
        // updateList calls into no-ops.
        systemNotificationFragment.finishWithAnimation();
    }

    /**
     * error means the load failed. The whole update is skipped when there is no adapter or
     * the fragment is detached, so late presenter callbacks do nothing.
     */
    static final void updateList(SystemNotificationFragment systemNotificationFragment, boolean error, JoinPoint joinPoint) throws Throwable {
        View contentView;
        ApiErrorHelper instance;
        if (systemNotificationFragment.adapter != null && systemNotificationFragment.isAdded()) {
            if (!error) {
                // The unread system-message count is cleared only after a successful load, so an
                // error leaves it as it was.
                TutorNotificationChecker.clearSystemMessageCount();
            }
            // Messages are copied from the presenter before branching, so the empty check sees the
            // fresh list.
            systemNotificationFragment.adapter.setMessages(systemNotificationFragment.presenter.getMessages());
            // Empty list: show the empty container and empty view, hide the list and loading
            // indicator, then fill the empty view according to the error flag.
            if (systemNotificationFragment.adapter.isEmpty()) {
                ViewUtils.showView(systemNotificationFragment.findViewById2(R.id.tutor_empty_container), false);
                ViewUtils.hideView(systemNotificationFragment.listView, false);
                ViewUtils.showView(systemNotificationFragment.findViewById2(R.id.tutor_empty), false);
                ViewUtils.hideView(systemNotificationFragment.findViewById2(R.id.tutor_loading), false);
                contentView = systemNotificationFragment.refreshView.getContentView();
                if (contentView != null) {
                    // Pull-to-refresh on the empty view is disabled after an error, leaving the
                    // retry tap as the way to reload.
                    systemNotificationFragment.refreshView.setCanRefresh(!error);
                    if (error) {
                        instance = ApiErrorHelper.INSTANCE;
                        ApiErrorHelper.updateErrorTextAndImage(contentView);
                        // The retry listener calls onRefresh, which reloads with false.
                        ViewUtils.bindClick(contentView, R.id.tutor_empty_image_text, new RetryClickListener(systemNotificationFragment));
                    } else {
                        ViewUtils.setImageResource(contentView, R.id.tutor_empty_image, R.drawable.tutor_icon_no_messages);
                        ViewUtils.setText(contentView, R.id.tutor_empty_text, ResourceUtils.getString3(R.string.tutor_no_system_message));
                        // Clearing the listener keeps a retry handler bound by an earlier error
                        // from firing on the no-messages view.
                        ViewUtils.bindClick(contentView, R.id.tutor_empty_image_text, (View.OnClickListener) null);
                    }
                }
            } else if (systemNotificationFragment.adapter.getCount() <= 20) {
                ViewUtils.hideView(systemNotificationFragment.findViewById2(R.id.tutor_empty_container), false);
                ViewUtils.showView(systemNotificationFragment.listView, false);
                systemNotificationFragment.listView.setSelection(systemNotificationFragment.adapter.getCount());
            } else {
                ViewUtils.hideView(systemNotificationFragment.findViewById2(R.id.tutor_empty_container), false);
                ViewUtils.showView(systemNotificationFragment.listView, false);
                systemNotificationFragment.listView.setSelection(systemNotificationFragment.presenter.getLastSelection());
            }
            // Both refresh indicators are finished in every non-skipped case, empty or not.
            systemNotificationFragment.listView.finishRefresh();
            systemNotificationFragment.refreshView.finishRefresh();
        }
    }

    @Override
    public void updateNotificationList(boolean error) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, this, Conversions.booleanObject(error));
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = new Object[]{this, Conversions.booleanObject(error), joinPoint};
            aspect.weaveTutor(new UpdateListClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Static body of showToast, told apart from the instance method by its extra join point
     * parameter; the message is shown on getActivity().
     */
    static final void showToast(SystemNotificationFragment systemNotificationFragment, String message, JoinPoint joinPoint) {
        ToastUtils.show(systemNotificationFragment.getActivity(), message);
    }

    @Override
    public void showToast(String message) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, this, message);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = new Object[]{this, message, joinPoint};
            aspect.weaveTutor(new ToastClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Null checks allow this to run before setupView has assigned listView and refreshView.
     */
    static final void completeRefresh(SystemNotificationFragment systemNotificationFragment, JoinPoint joinPoint) {
        if (systemNotificationFragment.listView != null) {
            systemNotificationFragment.listView.finishRefresh();
        }
        if (systemNotificationFragment.refreshView != null) {
            systemNotificationFragment.refreshView.finishRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_8, this, this);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = new Object[]{this, joinPoint};
            aspect.weaveTutor(new RefreshCompleteClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is erased, so this cast performs no check and the original Throwable, checked or not,
        // propagates unchanged.
        throw (T) thrown;
    }

    /**
     * Static body methods cannot use super, so these private instance helpers expose the
     * superclass onCreate and setupView to them.
     */
    private void super$onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private void super$setupView(LayoutInflater layoutInflater, View view, Bundle bundle) {
        super.setupView(layoutInflater, view, bundle);
    }
}
