/*
 * Picks a handler for a deep-link URI and runs it, falling back to the app-wide Router when no
 * local handler matches. The open and toast handlers exist from construction. The confirm,
 * TeamSale and Loading handlers need a fragment from attach, and the retry handler exists only
 * after setRetryCallback. handleNetError wires all of this per network error: it builds a fresh
 * dispatcher, attaches the fragment, installs the callbacks and dispatches the error's nativeUrl.
 * The confirm handler keeps a reference back to the dispatcher so its buttons can send follow-up
 * URIs through the same handlers.
 */
package com.bramenia.tutor.infra.deeplink;

import android.net.Uri;
import android.os.Bundle;

import com.bramenia.android.common.util.ObjectFactory;
import com.bramenia.android.mediator.uri.Navigator;
import com.bramenia.android.mediator.uri.UriRouter;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.infra.navigation2.NavigatorFactory;
import com.bramenia.tutor.infra.router.Router;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * schema dispatcher，用于根据不同的类型生成不同类型的Handler来处理schema。
 * <ul>
 *     <li>如果schema的路径不匹配任何Handler，会向系统的Router请求一个原生的Router。</li>
 *     <li>如果配置callback（Callback2），进入handler会回调</li>
 *     <li>如果配置retryCallback，failure的bundle会透出schema的extraParams。对failure无赋值，将透出空Bundle。</li>
 * </ul>
 * @see Callback2 handler开始和结束时的回调
 */

public class UriDispatcher {
    private OpenUriHandler openHandler;
    private ConfirmDialogHandler confirmHandler;
    private TeamSaleUriHandler fragmentHandler;
    private LoadingUriHandler activityHandler;
    private RetryUriHandler retryHandler;
    private ToastUriHandler toastHandler;
    /**
     * When set, handle builds a navigator bound to this fragment instead of using the shared one
     * from ObjectFactory.
     */
    private BaseFragment fragment;

    public UriDispatcher() {
        this.openHandler = new OpenUriHandler();
        this.toastHandler = new ToastUriHandler();
    }

    public UriDispatcher attach(BaseFragment fragment) {
        this.fragment = fragment;
        confirmHandler = new ConfirmDialogHandler(fragment.getActivity(), this);
        fragmentHandler = new TeamSaleUriHandler(fragment);
        // The Loading handler is created only when the fragment has an activity; otherwise it
        // stays null and resolve skips it.
        if (fragment.getActivity() != null) {
            activityHandler = new LoadingUriHandler(fragment.getActivity());
        }
        return this;
    }

    /**
     * Replaces any earlier retry handler; until this is called, retry URIs fall through to
     * Router.findRouter.
     */
    private UriDispatcher setRetryCallback(Function1<Bundle, Unit> callback) {
        retryHandler = new RetryUriHandler(callback);
        return this;
    }

    public boolean handle(Uri uri) {

        if (uri == null) {
            return false;
        }

        UriRouter router = resolve(uri);

        Navigator navigator = ObjectFactory.get(Navigator.class);

        // The fragment navigator is built from the resolved router's fragment class and
        // availability; for the open, confirm, retry and toast handlers that class is null.
        if (fragment != null) {
            navigator = NavigatorFactory.createFragmentNavigator(fragment,
                    router.getFragmentClass(uri),
                    router.isAvailable());
        }

        return router.navigate(navigator, uri, Router.createBundle(-1));
    }

    /**
     * The first handler whose canHandle accepts the URI wins, checked from open to Loading, and
     * only after all of them is the global router consulted.
     */
    private UriRouter resolve(Uri uri) {
        if (openHandler.canHandle(uri)) {
            return openHandler;
        } else if (toastHandler.canHandle(uri)) {
            return toastHandler;
        } else if (confirmHandler != null && confirmHandler.canHandle(uri)) {
            return confirmHandler;
        } else if (fragmentHandler != null && fragmentHandler.canHandle(uri)) {
            return fragmentHandler;
        } else if (retryHandler != null && retryHandler.canHandle(uri)) {
            return retryHandler;
        } else if (activityHandler != null && activityHandler.canHandle(uri)) {
            return activityHandler;
        }

        return Router.findRouter(uri);
    }

    /**
     * 处理schema失败回调
     * @param e 网络请求，如果已经设置的schema，可以通过schema的extraParams参数传递更多的数据，结果包含在callback的bundle中。如果无参数，将透出空Bundle。
     * @param fragment 上下文。（轻量级封装）
     * @param callback 处理回调
     * @return 一个Boolean,是否处理，如果有schema，会尝试处理，已处理返回true。没有schema直接返回false。
     */
    @Deprecated
    public static boolean handleNetError(NetApiException e, BaseFragment fragment, final ValueCallback2<Bundle> callback) {
        // Adapts the older ValueCallback2 to a Function1 so both overloads share one path.
        return handleNetError(e, fragment, new Function1<Bundle, Unit>() {
            @Override
            public Unit invoke(Bundle bundle) {
                callback.accept(bundle);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * 处理schema失败回调,兼容kotlin
     * @param e 网络请求，如果已经设置的schema，可以通过schema的extraParams参数传递更多的数据，结果包含在callback的bundle中。如果无参数，将透出空Bundle。
     * @param fragment 上下文。（轻量级封装）
     * @param callback 处理回调
     * @return 一个Boolean,是否处理，如果有schema，会尝试处理，已处理返回true。没有schema直接返回false。
     */
    public static boolean handleNetError(NetApiException e, BaseFragment fragment, Function1<Bundle, Unit> callback) {
        // Passes no Callback2, so the confirm and toast handlers skip their start and finish
        // notifications.
        return handleNetError(e, fragment, null, callback);
    }

    /**
     * 判断是否有schema，有的话，跳转到对应的路由。如果没有则返回false。
     * @param e 错误输入
     * @param fragment Fragment，由于要弹出一些fragment层级的窗口或者关闭，需要一个activity。用户检索activity
     * @param callback 回调。随handler的不同，回调的时机会不同。
     * @param function1 重试回调
     * @return 是否处理
     */
    public static boolean handleNetError(NetApiException e,
                                         BaseFragment fragment,
                                         Callback2<Unit> callback,
                                         Function1<Bundle, Unit> function1) {

        // Errors without a nativeUrl are left to the caller, which gets false.
        if (!NetApiException.hasNativeUrl(e)) {
            return false;
        }

        UriDispatcher dispatcher = new UriDispatcher();

        dispatcher.attach(fragment);
        // attach must run first, because setCallback calls into confirmHandler and
        // fragmentHandler, which attach creates.
        dispatcher.setCallback(callback);
        dispatcher.setRetryCallback(function1);

        return dispatcher.handle(Uri.parse(e.getApiExceptionData().nativeUrl));
    }

    /**
     * Only the Loading handler is checked for null, because it is the one attach may leave unset.
     */
    private void setCallback(Callback2<Unit> callback) {
        confirmHandler.setCallback(callback);
        fragmentHandler.setCallback(callback);
        if (activityHandler != null) {
            activityHandler.setCallback(callback);
        }
        toastHandler.setCallback(callback);
    }
}
