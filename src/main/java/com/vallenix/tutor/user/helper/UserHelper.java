/*
 * Keeps the signed-in user's data on the device and drives the flows around it. The current user
 * is cached as JSON in user_pref, while the account and saved password live in persist_pref. A
 * default user in default_persistent_pref carries grade and phase when nobody is signed in.
 * saveCurrentUser keeps the current and default grades in step, and refreshCurrentUser and
 * checkBlackList reload the user from the profile summary. updateGrade goes through the server
 * only when a user exists. logout clears user_pref and many session services but does not itself
 * touch persist_pref or the default user.
 */
package com.vallenix.tutor.user.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import com.android.volley.Request;
import com.vallenix.tutor.R;
import com.vallenix.tutor.app.b.AppInitializer;
import com.vallenix.tutor.app.b.StudyPhaseProvider;
import com.vallenix.tutor.app.helper.TutorNotificationChecker;
import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.user.api.UserProfileApi;
import com.vallenix.tutor.user.product.ProductTypeName;
import com.bramenia.android.common.helper.ActivityResultStarter;
import com.bramenia.android.common.helper.AppInfoHelper;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.helper.LocalBroadcastHelper;
import com.bramenia.android.common.helper.NetworkHelper2;
import com.bramenia.android.common.state.CommonStateManager;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback;
import com.bramenia.tutor.infra.api.callback.ClassResultCallback;
import com.bramenia.tutor.infra.api.callback.DefaultResponseListener;
import com.bramenia.tutor.infra.debug.LogEvent;
import com.bramenia.tutor.infra.frog.FrogConfig;
import com.bramenia.tutor.infra.model.user.Grade;
import com.bramenia.tutor.infra.model.user.StudyPhase;
import com.bramenia.tutor.infra.model.user.User;
import com.bramenia.tutor.infra.prefs.PrefsStore;
import com.bramenia.tutor.infra.prefs.StatusPrefs;

import java.net.CookieManager;
import java.net.CookieStore;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * <p>
 * 用来保存用户基础信息的帮助类
 */

public class UserHelper {

    /**
     * 产品禁用用户
     */
    private static final int[] blackListUserIds = {
            55691674,
            15108567,
            75331540,
            41326249,
            140860942
    };

    /**
     * 保存用来缓存json数据的工具
     */
    private static <T extends BaseData> void saveCache(String k, T v) {
        // Overwrites any earlier value under the key; loadCache reads it back with the same key.
        String json = GsonHelper.toJson(v);
        getUserPref().putString(k, json);
    }

    /**
     * 用来获取缓存数据的工具
     */
    private static <T extends BaseData> T loadCache(String k, Class<T> cs) {
        String json = getUserPref().getString(k, null);
        // A missing or empty entry gives null instead of parsing empty text.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        return GsonHelper.fromJson(json, cs);
    }

    /**
     * 持人用户基础信息
     */
    public static void saveCurrentUser(User user) {
        // Records that the user's grade was borrowed from the default user, so the grade is sent
        // to the server after saving.
        boolean saveDefaultGrade = false;
        if (null != user) {
            // getIdentity() must not return null here; a non-empty identity is also stored as the
            // persisted account.
            if (!user.getIdentity().isEmpty()) {
                saveAccount(user.getIdentity());
            }
            User defaultUser = getDefaultUser();
            // The grade flows both ways. A user with a grade overwrites the default user's grade,
            // and a user without one takes the default's grade. For example, a signed-in user with
            // no grade while the default holds grade 7 is saved with grade 7, and that grade is
            // then pushed to the server.
            if (user.getGrade() != null) {
                //修改默认用户的年级
                defaultUser.setGrade(user.getGrade());
                saveDefaultUser(defaultUser);
            } else if (defaultUser.getGrade() != null) {
                //用户没有年级时使用默认用户的年级
                user.setGrade(defaultUser.getGrade());
                saveDefaultGrade = true;
            }

            // The id change is logged and handed to CommonStateManager before the new user is
            // written, while getCurrentUserId still returns the old id; a first save goes from 0
            // to the new id.
            if (getCurrentUserId() != user.getId()) {
                LogEvent.create("/UserHelper/saveCurrentUser")
                        .put("userIdSaved", user.getId())
                        .send();
                CommonStateManager.setUserId(user.getId());
            }
            saveCache("current_user", user);
        }
        // Runs after the cache write, so updateGrade finds this user and sends the grade to the
        // server, and only for the tutor product. The callbacks are null, so failures are silent.
        // On success, updateGradeOnServer saves the user again, now with a grade, so this branch
        // does not repeat.
        if (saveDefaultGrade && AppInfoHelper.isTutorProduct()) {
            updateGrade(getDefaultUser().getGrade(), null, null);
        }
    }

    /**
     * 获取当前登陆用户基础信息
     */
    public static User getCurrentUser() {
        return loadCache("current_user", User.class);
    }

    /**
     * 获取当前登陆用户的id
     *
     * @return 当前用户的id
     */
    public static int getCurrentUserId() {
        // 0 stands for no signed-in user, and isInBlackList relies on that.
        User user = getCurrentUser();
        if (null != user) {
            return user.getId();
        } else {
            return 0;
        }
    }

    /**
     * 账号的保存,这个值持久化的
     */
    public static String getPersistedAccount() {
        return PrefsStore.forName("persist_pref").getString("account", null);
    }

    /**
     * 账号的保存,这个值持久化的
     */
    public static void saveAccount(String account) {
        PrefsStore.forName("persist_pref").putString("account", account);
    }

    //保存密码,这个值是持久化的

    /**
     * 返回保存的密码，用来提供给自动登录逻辑，可能会为空
     */
    public static String getSavedPassword() {
        // Returns an empty string, not null, when nothing has been saved.
        return PrefsStore.forName("persist_pref").getString("dajs95325nsad%$%3209", "");
    }

    /**
     * 保存密码到本地, 用来自动登录
     */
    public static void savePassword(String savePass) {
        // loginByPhone calls this with the password value it is about to send.
        PrefsStore.forName("persist_pref").putString("dajs95325nsad%$%3209", savePass);
    }

    /**
     * 清除已保存的密码
     */
    public static void clearSavedPassword() {
        PrefsStore.forName("persist_pref").remove("dajs95325nsad%$%3209");
    }

    /**
     * 检查用户是否有登录
     *
     * @return true if started login session.
     */
    public static boolean isLoggedIn() {
        // Returns whatever the study-phase source's isEligible reports; navigateToLogin acts only
        // when this is true.
        return StudyPhaseProvider.getSource().isEligible();
    }

    public static void refreshCurrentUser(final Context activity, final DefaultResponseListener listener) {
        // Checks the identity by default, so a changed account sends the user to login.
        refreshCurrentUser(activity, listener, true);
    }


    /**
     * 更新年级阶段等信息并保存
     */
    public static void refreshCurrentUser(final Context activity, final DefaultResponseListener listener, final boolean checkIdentify) {
        // The base listener is DefaultResponseListener(false). onFailure is overridden without
        // calling super, so failures reach only the caller's listener.
        new UserProfileApi(ApiLogger.getInstance()).getCurrentUserSummary(new
                                                                                  DefaultResponseListener(false) {

                                                                                      @Override
                                                                                      public void onSuccess2(final Request<ApiResponse> request, final ApiResponse response) {
                                                                                          super.onSuccess2(request, response);
                                                                                          User user = GsonHelper.fromJson(response.data, User.class);
                                                                                          User localUser = UserHelper.getCurrentUser();

                                                                                          // With a cached user, the server copy is merged into
                                                                                          // it through copyOther and saved; with none, the
                                                                                          // server user is saved as it is. If parsing gives
                                                                                          // null nothing is saved, but the caller's listener
                                                                                          // is still told of success.
                                                                                          if (localUser != null && user != null) {
                                                                                              // When the cached identity is non-empty and differs
                                                                                              // from the server's, the user is sent to login with
                                                                                              // clean set, and the method returns before saving or
                                                                                              // notifying the listener.
                                                                                              if (checkIdentify) {
                                                                                                  // 本地有数据
                                                                                                  if (!TextUtils.isEmpty(localUser.getIdentity()) && !TextUtils.equals(localUser
                                                                                                          .getIdentity(), user.getIdentity())) {
                                                                                                      // session中的identity变化，重新登录
                                                                                                      navigateToLogin(activity, true);
                                                                                                      return;
                                                                                                  }
                                                                                              }
                                                                                              // Compared before the merge changes localUser.
                                                                                              boolean gradeChanged = !Objects.equals(localUser.getGrade(), user.getGrade());

                                                                                              localUser.copyOther(user);
                                                                                              UserHelper.saveCurrentUser(localUser);
                                                                                              if (gradeChanged) {
                                                                                                  // Broadcast after saving, so receivers that call
                                                                                                  // getGrade see the new value.
                                                                                                  LocalBroadcastHelper.sendBroadcast("grade.changed");
                                                                                              }
                                                                                          } else if (user != null) {
                                                                                              UserHelper.saveCurrentUser(user);
                                                                                          }

                                                                                          if (listener != null) {
                                                                                              listener.onSuccess2(request, response);
                                                                                          }
                                                                                      }

                                                                                      @Override
                                                                                      public void onFailure(final Request<ApiResponse> request, final NetApiException exception) {
                                                                                          if (listener != null) {
                                                                                              listener.onFailure(request, exception);
                                                                                          }
                                                                                      }
                                                                                  }
        );
    }

    /**
     * 检查用户是否已经在黑名单中。
     */
    public static void checkBlackList(final Function1<Boolean, Unit> callback) {
        // ClassResultCallback parses the summary into a User; only the success path is handled
        // here.
        new UserProfileApi(ApiLogger.getInstance()).getCurrentUserSummary(new ClassResultCallback<User>() {

            @Override
            protected void onResult(final User user) {
                super.onResult(user);
                // Outside the tutor product, the callback fires and the user is saved only when
                // nothing is cached or the blacklist state differs from the cached one. Within the
                // tutor product the callback always fires and nothing is saved. The parsed user
                // must be non-null in both branches.
                if (!AppInfoHelper.isTutorProduct()) {
                    User localUser = getCurrentUser();
                    if (localUser == null || user.isInBlackList() != localUser.isInBlackList()) {
                        // 本地没有存用户信息或者黑名单状态改变时才保存
                        UserHelper.saveCurrentUser(user);
                        callback.invoke(user.isInBlackList());
                    }
                } else {
                    callback.invoke(user.isInBlackList());
                }
            }

            @Override
            protected Class<User> getResultClass() {
                return User.class;
            }
        });
    }

    private static PrefsStore getUserPref() {
        return PrefsStore.forName("user_pref");
    }

    /**
     * 去登录登录界面
     */
    public static void openLogin(ActivityResultStarter starter, Bundle extra) {
        // withUserFrom makes sure the extras carry a user_from value before handing off.
        AppInitializer.handlePrimary(starter, withUserFrom(extra));
    }


    /**
     * <p/>
     * 退出该用户的登陆动作
     * <p>
     * 清除该用户数据存储的相关信息
     */
    public static void logout() {
        // Clears status prefs, then sets need_refresh_status again so the next session refreshes
        // its status.
        StatusPrefs.clear();
        StatusPrefs.setFlag("need_refresh_status", true);

        ServiceLocator.getContactService().clear();
        getUserPref().clear();

        LogEvent.create("/UserHelper/clear").send();
        // 0 marks no user, which matches getCurrentUserId once user_pref has been cleared.
        CommonStateManager.setUserId(0);

        ServiceLocator.getSessionService().clear();
        ServiceLocator.getMessageService().clear();

        StatusPrefs.resetUnreadMessageCount();

        ServiceLocator.getAccountService().clear();

        // The default java.net cookie handler must be a CookieManager for this cast to succeed.
        final CookieStore cookieStore = ((CookieManager) CookieManager.getDefault()).getCookieStore();
        cookieStore.removeAll();

        // The sync manager instance is created before the WebView cookies are removed.
        CookieSyncManager.createInstance(ApplicationHelper.getApplication());
        try {
            android.webkit.CookieManager.getInstance().removeAllCookie();
        } catch (Exception e) {
            // 清除失败时忽略
        }
        TutorNotificationChecker.clearCache();
        FrogConfig.initCommonParams();

        ServiceLocator.getCacheProvider().clearAll();

        ServiceLocator.getUserStateService().clear();
        ServiceLocator.getStorageService().clear();
    }

    /**
     * 去登录界面
     *
     * @param context 当前的context
     */
    public static void navigateToLogin(Context context) {
        navigateToLogin(context, false);
    }


    /**
     * 去登录界面
     *
     * @param context 当前的context
     * @param clean   需要清除当前的登录session
     */
    public static void navigateToLogin(final Context context, final boolean clean) {
        navigateToLogin(context, clean, false);
    }

    public static void navigateToLogin(final Context context, final boolean clean, final boolean force) {
        navigateToLogin(context, clean, force, false);
    }

    public static void navigateToLogin(final Context context, final boolean clean, final boolean force, boolean
            invalidSession) {
        // Does nothing with a null context or when isLoggedIn is false. Otherwise the session
        // service is told before and after the launch, in that order.
        if (context != null && isLoggedIn()) {
            ServiceLocator.getSessionService().beforeLogin();
            AppInitializer.launch(context, clean, force, invalidSession);
            ServiceLocator.getSessionService().afterLogin();
        }
    }

    /**
     * 去注册页面
     */
    public static void openRegister(ActivityResultStarter starter, Bundle extra) {
        AppInitializer.handleSecondary(starter, withUserFrom(extra));
    }

    /**
     * Creates a bundle when none is given and fills user_from with the product key only when the
     * value is absent or empty, so a caller's own value is kept.
     */
    private static Bundle withUserFrom(Bundle b) {
        if (null == b) {
            b = new Bundle();
        }
        if (TextUtils.isEmpty(b.getString("user_from", ""))) {
            b.putString("user_from", ProductTypeName.getProductKey());
        }
        return b;
    }

    /**
     * 获取默认的登录用户信息
     */
    public static User getDefaultUser() {
        String key = "default_user";
        PrefsStore prefs = PrefsStore.forName("default_persistent_pref");
        String json = prefs.getString(key, null);
        // A missing or empty entry, or one that parses to null, gives a new User with phase NONE;
        // that object is not stored until saveDefaultUser is called.
        User user = TextUtils.isEmpty(json) ? null : GsonHelper.fromJson(json, User.class);
        if (user == null) {
            user = new User();
            user.setStudyPhase(StudyPhase.NONE);
        }
        return user;
    }

    /**
     * 保存默认的登录的用户信息，退出登录的时候，不会被清除
     */
    public static void saveDefaultUser(User user) {
        // A null user is ignored, so this method never clears the stored default.
        if (user != null) {
            String key = "default_user";
            String json = GsonHelper.toJson(user);
            PrefsStore prefs = PrefsStore.forName("default_persistent_pref");
            prefs.putString(key, json);
        }
    }

    /**
     * 获取学习阶段
     *
     * @return 学习阶段
     */
    public static StudyPhase getStudyPhase() {
        User user = getCurrentUser();
        // The current user wins, and without one the default user's phase is used. NONE then falls
        // back to the study-phase source, and stays NONE if the source returns null.
        StudyPhase studyPhase = user != null ? user.getStudyPhase() : getDefaultUser().getStudyPhase();
        if (studyPhase == StudyPhase.NONE) {
            StudyPhase p = StudyPhaseProvider.getSource().getStudyPhase();
            if (p != null) {
                studyPhase = p;
            }
        }
        return studyPhase;
    }

    /**
     * 获取当前年级
     *
     * @return 当前年级
     */
    public static Grade getGrade() {
        User user = getCurrentUser();
        // May be null when neither user has a grade; getGradeId maps that case to 0.
        return user != null ? user.getGrade() : getDefaultUser().getGrade();
    }

    /**
     * 获取当前年级
     *
     * @return gradeId
     */
    public static int getGradeId() {
        Grade grade = getGrade();
        return grade == null ? 0 : grade.getId();
    }

    /**
     * 更新用户年级
     *
     * @param grade     新年级
     * @param onSuccess 更新成功的回调
     * @param onError   更新失败的回调
     */
    public static void updateGrade(
            final Grade grade,
            final Function1<Grade, Unit> onSuccess,
            final Function2<String, NetApiException, Unit> onError
    ) {
        final User user = getCurrentUser();
        // With a signed-in user the change goes to the server and needs a network; without a
        // network, onError gets the net error text and a null exception. With no user, the grade
        // is stored on the default user only and onSuccess fires at once.
        if (user != null) {
            if (!NetworkHelper2.isNetworkAvailable()) {
                if (onError != null) {
                    onError.invoke(ResourceUtils.getString(R.string.tutor_api_net_error), null);
                }
            } else {
                updateGradeOnServer(user, grade, onSuccess, onError);
            }
        } else {
            User defaultUser = getDefaultUser();
            defaultUser.setGrade(grade);
            saveDefaultUser(defaultUser);
            if (onSuccess != null) {
                onSuccess.invoke(grade);
            }
        }
    }

    private static void updateGradeOnServer(
            final User user,
            final Grade grade,
            final Function1<Grade, Unit> onSuccess,
            final Function2<String, NetApiException, Unit> onError
    ) {
        // The phase sent is the grade's own phase, so grade must be non-null.
        new UserProfileApi(ApiLogger.getInstance()).updatePhaseAndGrade(
                grade.getStudyPhase(),
                grade,
                new BooleanResultCallback() {
                    @Override
                    protected void onResult(Boolean pass) {
                        super.onResult(pass);
                        // The grade is set on the user object captured before the request and
                        // saved, and then the caller is told. grade.changed is broadcast only when
                        // the grade differs, so an old null grade also counts as a change.
                        Grade oldGrade = user.getGrade();
                        user.setGrade(grade);
                        UserHelper.saveCurrentUser(user);
                        if (onSuccess != null) {
                            onSuccess.invoke(grade);
                        }
                        if (oldGrade == null || !oldGrade.equals(grade)) {
                            LocalBroadcastHelper.sendBroadcast("grade.changed");
                        }
                    }

                    @Override
                    protected boolean shouldIgnoreError(NetApiException e) {
                        // Every error goes to onError with the set-grade failure text, and true is
                        // returned for all errors.
                        if (onError != null) {
                            onError.invoke(ResourceUtils.getString(R.string.tutor_set_grade_fail), e);
                        }
                        return true;
                    }
                }
        );
    }

    /**
     * 用户切换时，需要初始化信息
     */
    public static void onUserChanged() {
        StatusPrefs.setFlag("need_refresh_status", true);
        TutorNotificationChecker.refresh(true);
        TutorNotificationChecker.notifyPolicyUpdate();
        FrogConfig.initCommonParams();
        ServiceLocator.getUserStateService().onUserChanged();
        ServiceLocator.getSessionService().onUserChanged();
    }

    /**
     * 判断当前用户是否是黑名单用户
     *
     * @return true如果该用户已被禁用
     */
    public static boolean isInBlackList() {
        // Uses only the fixed id list, not the isInBlackList flag on User that blockIfInBlackList
        // and checkBlackList read. Id 0 means no user and is never blocked.
        int userId = getCurrentUserId();
        if (userId == 0) {
            return false;
        } else {
            for (int blackListUserId : blackListUserIds) {
                if (userId == blackListUserId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Puts the new account (phone) into the saved current user and the persisted account, so the
     * next sign-in offers it.
     */
    public static void updateIdentity(String identity) {
        User user = getCurrentUser();
        if (user != null) {
            user.setIdentity(identity);
            // saveCache is called directly, so the grade merge and id logging in saveCurrentUser
            // are skipped; the account is saved even when no user is cached.
            saveCache("current_user", user);
        }
        saveAccount(identity);
    }

    /**
     * After the account moved to another phone the session must be opened again under it: the
     * user goes to the login screen, as with navigateToLogin(context, clean, force).
     */
    public static void onAccountUpdated(Context context, boolean clean, boolean force) {
        navigateToLogin(context, clean, force);
    }
}
