/*
 * Finishes a login for the app. requestLogin refreshes the user from the server on behalf of a
 * fragment, rejects empty or blacklisted responses, merges the server fields and runs
 * onLoginSuccess, which saves the user and starts per-user services. loginAndNavigate and
 * loginThenFinish add an identity popup, finishing the activity and a local "login" broadcast.
 * loginWithAccount performs the password login itself, and the static onLoginSuccess is also the
 * finishing step used by SharedLoginHelper. Problems log the user out and show a toast or the
 * blacklist dialog, or call the error callbacks that were supplied.
 */
package com.bramenia.tutor.helper.sharedlogin;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.vallenix.tutor.app.ActivityTracker;
import com.vallenix.tutor.app.helper.InviteFreshConfigHelper;
import com.vallenix.tutor.app.helper.UserEnvKeyHelper;
import com.vallenix.tutor.module.keydata.DailyKeyCollector;
import com.vallenix.tutor.module.singlelogin.SingleLoginManager;
import com.vallenix.tutor.user.api.AccountApi;
import com.vallenix.tutor.user.api.UnfinishedCourseApi;
import com.vallenix.tutor.user.helper.UserDialogs;
import com.vallenix.tutor.user.helper.UserHelper;
import com.bramenia.android.appconfig.AppConfigManager;
import com.bramenia.android.common.configuration.Config;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.helper.AccountHistory;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.DataHandler;
import com.bramenia.tutor.infra.api.callback.DefaultResponseListener;
import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.api.retrofit.ApiCallback;
import com.bramenia.tutor.infra.debug.crash.BuglyReportHelper;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.infra.model.user.User;
import com.bramenia.tutor.infra.pagelog.ApiLogger;
import com.bramenia.tutor.infra.prefs.PrefsStore;
import com.bramenia.tutor.module.keyBehavior.KeyBehaviorManager;
import com.bramenia.tutor.module.userStart.login.LoginRepositoryImpl;
import com.bramenia.tutor.push.PushInitializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class UserLoginHelper {

    private BaseFragment fragment;
    /**
     * Shared by all instances and by the static loginWithAccount, which records a call and then a
     * success or failure on it.
     */
    private static ApiLogger logger = new ApiLogger("LoginPageView", "Login");

    public UserLoginHelper(BaseFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * When requestLogin succeeds, shows the identity popup from the fragment's activity;
     * statusCallback runs only when the popup calls its completion function, and nothing runs if
     * the fragment has no activity. Error and reject callbacks are null, so a blacklisted user
     * gets the blacklist dialog.
     */
    public void loginAndNavigate(User user, ValueCallback2<User> callback, ValueCallback2<Void> statusCallback) {
        requestLogin(user, true, callback, new ValueCallback2<Void>() {
            @Override
            public void accept(Void aVoid) {
                final FragmentActivity activity = fragment.getActivity();
                if (activity == null) {
                    return;
                }
                IdentityNotice.showIdentityPopup(activity, new LoginRepositoryImpl(), user, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        if (statusCallback != null) {
                            statusCallback.accept(null);
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        }, null, null);
    }

    public void requestLogin(final User loginUser, final boolean showErrorToast, final ValueCallback2<User> userCallback,
                             final ValueCallback2<Void> callback,
                             final ValueCallback2<Void> errorCallback,
                             final ValueCallback2<String> rejectMsgCallback) {
        // With no user or fragment only userCallback runs, with the given and possibly null user;
        // the success and error callbacks are not called.
        if (loginUser == null || fragment == null) {
            if (userCallback != null) {
                userCallback.accept(loginUser);
            }
            return;
        }

        UserHelper.refreshCurrentUser(fragment.getActivity(), new DefaultResponseListener(showErrorToast) {
            @Override
            public void onSuccess2(Request<ApiResponse> request, ApiResponse response) {
                // userCallback gets the original user before the response is checked, so it runs
                // even when the login is then rejected.
                fragment.dismissStatusDialog();
                if (userCallback != null) {
                    userCallback.accept(loginUser);
                }
                // An empty response counts as failure: the user is logged out and the generic
                // error toast is shown.
                if (response == null || response.data == null) {
                    UserHelper.logout();
                    showToast("出问题了，请稍后再试");
                    return;
                }
                final User serverUser = GsonHelper.fromJson(response.data, User.class);
                if (serverUser == null) {
                    UserHelper.logout();
                    ToastUtils.show("出问题了，请稍后再试");
                } else if (serverUser.isInBlackList()) {
                    UserHelper.logout();
                    // Callers that pass rejectMsgCallback get the server's rejection text to show
                    // themselves; otherwise the blacklist dialog opens.
                    if (rejectMsgCallback == null) {
                        showLoginPage();
                    } else {
                        rejectMsgCallback.accept(serverUser.getRejectMessage());
                    }
                } else {
                    // The server fields are merged into the caller's user object; if
                    // onLoginSuccess then reports an error, loginWithErrorToast logs out and shows
                    // a toast.
                    loginUser.copyOther(serverUser);
                    loginWithErrorToast(loginUser, callback);
                }
            }

            @Override
            public void onFailure(Request<ApiResponse> request, NetApiException error) {
                // The base listener handles the error first, using the showErrorToast flag given
                // when it was built.
                super.onFailure(request, error);
                fragment.dismissStatusDialog();
                if (errorCallback != null) {
                    errorCallback.accept(null);
                }
            }
        });
    }


    /**
     * Works like loginAndNavigate; once the identity popup completes it dismisses the status
     * dialog, finishes with RESULT_OK when asked, and broadcasts the login with the fragment's
     * token.
     */
    public void loginThenFinish(final User user, final boolean finish, final ValueCallback2<User> userCallback) {
        loginAndNavigate(user, userCallback, new ValueCallback2<Void>() {
            @Override
            public void accept(Void aVoid) {
                fragment.dismissStatusDialog();
                if (finish) {
                    fragment.setResultAndFinish(Activity.RESULT_OK, null);
                }
                broadcastLoginResult(fragment.getToken(), user, null);
            }
        });
    }

    /**
     * broadcast login result to other components
     */
    public static void broadcastLoginResult(String token, final User currentUser, final Function0<Unit> onComplete) {

        // The broadcast is sent only from onSuccess of the unfinished-course check, while
        // onComplete runs from onFinish.
        new UnfinishedCourseApi(token).checkUnfinished(new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean hasFinished) {
                super.onSuccess(hasFinished);
                // True only when the check returned true, a user was given and its nickname is
                // system generated; e.g. a false result gives false for any user.
                boolean needNameGuide = hasFinished && null != currentUser && currentUser.isSystemGenNickname();
                Intent intent = new Intent("login");
                intent.putExtra("needNameGuide", needNameGuide);
                LocalBroadcastManager.getInstance(ApplicationHelper.getContext()).sendBroadcast(intent);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (null != onComplete) {
                    onComplete.invoke();
                }
            }
        });
    }

    private void showLoginPage() {
        UserDialogs.showBlackListDialog(fragment.getActivity());
    }

    /**
     * Wraps onLoginSuccess with an error path that logs out and shows the generic toast.
     */
    private void loginWithErrorToast(User user, ValueCallback2<Void> callback) {
        onLoginSuccess(user, callback, new ValueCallback2<Void>() {
            @Override
            public void accept(Void aVoid) {
                UserHelper.logout();
                showToast("出问题了，请稍后再试");
            }
        });
    }

    public static void onLoginSuccess(User user, ValueCallback2<Void> callback, ValueCallback2<Void> errorCallback) {
        // A null user is reported only when an error callback is supplied; past this check
        // errorCallback is not used.
        if (user == null && errorCallback != null) {
            errorCallback.accept(null);
            return;
        }
        UserHelper.saveCurrentUser(user);

        PushInitializer.initPush();

        BuglyReportHelper.applyUserId();

        // 清空“我的商品”搜索历史
        PrefsStore.forName("MyProductSearchFragment.MY_PRODUCT_SEARCH_PREFf").clear();

        AppConfigManager.setPreferencesName(UserEnvKeyHelper.getKey());

        InviteFreshConfigHelper.fetchConfig();

        // The callback runs before onUserChanged and the kickout fetch, so the caller's success
        // work, such as SharedLoginHelper's confirmation dialog, starts first.
        if (callback != null) {
            callback.accept(null);
        }

        UserHelper.onUserChanged();

        // 登录后获取登录的设备信息，设置是否弹框
        SingleLoginManager.fetchKickoutStatus();

        // Login tracking is sent only when an activity is resumed, that is, when the login
        // happened in the foreground.
        if (ActivityTracker.hasResumedActivity()) {
            // 前台登录, 自动上传与登录相关的埋点
            DailyKeyCollector.start();
            KeyBehaviorManager.sendRegisterOrLogin();
        }

    }

    /**
     * Dismisses the fragment's status dialog before the toast so they are not shown together.
     */
    private void showToast(String msg) {
        fragment.dismissStatusDialog();
        ToastUtils.show(fragment, msg);
    }

    /**
     * Password login through AccountApi; on success it resets the user service, logs success and
     * passes the user to callback, but does not call onLoginSuccess itself.
     */
    public static void loginWithAccount(AuthProvider authProvider, final String account, final String password, final boolean isPhone, final ValueCallback2<User> callback, final ErrorListener errorListener) {
        logger.logCall();
        new AccountApi(authProvider).loginByPhone(account, password, isPhone, new DataHandler(new ValueCallback2<User>() {
            @Override
            public void accept(User user) {

                ServiceLocator.getUserService().reset();

                logger.logSuccess();
                if (callback != null) {
                    callback.accept(user);
                }
                // Only test builds remember the account and password in AccountHistory.
                if (Config.isTestBuild()) {
                    AccountHistory.INSTANCE.rememberAccount(account, password, isPhone);
                }

            }

        }, new ErrorListener() {
            @Override
            public boolean onError(NetApiException error) {
                // Each error is logged before it is delegated to the caller's listener.
                return handleError(errorListener, error);
            }
        }, User.class));
    }


    /**
     * Returns the listener's verdict on whether the error was handled, or false when there is no
     * listener.
     */
    private static boolean handleError(ErrorListener errorListener, NetApiException error) {
        logger.logFailure(error);
        if (errorListener != null) {
            return errorListener.onError(error);
        }
        return false;
    }
}
