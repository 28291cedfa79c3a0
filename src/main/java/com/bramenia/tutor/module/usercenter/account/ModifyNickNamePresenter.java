/*
 * Drives nickname editing: it loads the user's info through AccountApi, decides from the last
 * nickname update time whether the name may change, and uploads new info, reporting loading state,
 * tips, toasts and completion to an IView. Each public entry point builds a JoinPoint from a
 * static part set up in the static initializer and hands a closure to TutorAspect.aroundExecution;
 * the closure then calls the matching static body method with this presenter as its first
 * argument. All network callbacks act on the shared view field, which detachView can swap out, and
 * the static dateFormat is shared by every instance.
 */
package com.bramenia.tutor.module.usercenter.account;

import com.vallenix.tutor.base.mvp.presenter.BasePresenter;
import com.vallenix.tutor.user.helper.UserHelper;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.util.ObjectFactory;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.tutor.api.AccountApi;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.DataHandler;
import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.model.YTKUserInfo;
import com.zensazo.tutor.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ModifyNickNamePresenter extends BasePresenter {
    /**
     * Static join point descriptions, assigned once by initJoinPoints; each entry point passes its
     * own one to Factory.makeJP, so they must be set before any entry point runs.
     */
    private static JoinPoint.StaticPart detachViewPart = null;
    private static JoinPoint.StaticPart updateNickPart = null;
    private static JoinPoint.StaticPart canModifyPart = null;
    private static JoinPoint.StaticPart uploadNickPart = null;
    /**
     * One formatter for all presenters, rendering update times as year-month-day and 24-hour time
     * for the tips text; each constructor call resets its time zone.
     */
    final static SimpleDateFormat dateFormat;
    IView view;
    /**
     * The API object is created with this presenter and is used by both loadUserInfo and
     * updateNickName.
     */
    private AccountApi api = new AccountApi(this);
    static {
        // Runs before any instance exists, so the static parts read by makeJP are in place by the
        // first call.
        initJoinPoints();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    // Describes the woven methods for the aspect's join points
    private static void initJoinPoints() {
        Factory factory = new Factory("ModifyNickNamePresenter.java", ModifyNickNamePresenter.class);
        // makeMethodSig takes modifiers, method name, declaring type, parameter types, parameter
        // names, thrown types and return type, in that order.
        detachViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "detachView",
                "com.bramenia.tutor.module.usercenter.account.ModifyNickNamePresenter",
                "com.bramenia.tutor.module.usercenter.account.ModifyNickNamePresenter$IView", "view", "", "void"), 66);
        updateNickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updateNickByUpdateTime",
                "com.bramenia.tutor.module.usercenter.account.ModifyNickNamePresenter", "", "", "", "void"), 72);
        canModifyPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "canModifyNickName",
                "com.bramenia.tutor.module.usercenter.account.ModifyNickNamePresenter", "long", "nickNameUpdateTime",
                "", "boolean"), 119);
        uploadNickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "uploadNickInfo2Server",
                "com.bramenia.tutor.module.usercenter.account.ModifyNickNamePresenter", "java.lang.String",
                "userInfoJson", "", "void"), 123);
    }

    public ModifyNickNamePresenter(IView view) {
        this.view = view;
        // Because dateFormat is static, this call changes the zone for every presenter, not just
        // this one.
        dateFormat.setTimeZone(TimeUtils.timeZone);
    }

    /**
     * Callbacks the presenter drives; loading and result handlers call these in the order shown in
     * loadUserInfo and updateNickName.
     */
    public interface IView {
        void showLoading(String hint);

        void hideLoading();

        void showToast(String msg);

        void setNickName(String name);

        void setTips(String tips);

        void setCanModify(boolean canModify);

        void finishEdit();
    }

    public void detachView(IView view) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(detachViewPart, this, this, view);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {this, view, joinPoint};
        // The closure state order (presenter, view, joinPoint) must match the indexes
        // DetachViewClosure reads.
        aspect.aroundExecution(new DetachViewClosure(args).linkClosureAndJoinPoint(69648));
    }

    // Body of detachView, run through the aspect
    static final void clearViewIfSame(ModifyNickNamePresenter presenter, IView view, JoinPoint joinPoint) {
        // Only the currently held view is replaced, so detaching a view that was already swapped
        // out leaves a newer one in place; the field gets an ObjectFactory-built IView instead of
        // null, and the callbacks below dereference presenter.view with no null check.
        if (presenter.view == view) {
            presenter.view = ObjectFactory.create(IView.class);
        }
    }

    public void updateNickByUpdateTime() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(updateNickPart, this, this);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.aroundExecution(new LoadUserInfoClosure(args).linkClosureAndJoinPoint(69648));
    }

    // Body of updateNickByUpdateTime, run through the aspect
    static final void loadUserInfo(final ModifyNickNamePresenter presenter, JoinPoint joinPoint) {
        // Every branch of both callbacks below ends by calling hideLoading, pairing with this
        // call.
        presenter.view.showLoading("正在获取姓名信息，请稍等...");
        presenter.api.getUserInfo(new DataHandler<YTKUserInfo>(new ValueCallback2<YTKUserInfo>() {
            @Override
            public void accept(YTKUserInfo result) {
                presenter.view.setNickName(result.getNickname());
                long updateTime = result.getNickNameUpdateTime();
                // An update time of 0 is treated as never changed: editing is allowed and the
                // new-user tip is shown.
                if (updateTime == 0) {
                    presenter.view.setCanModify(true);
                    presenter.view.setTips(ResourceUtils.getString(R.string.tutor_user_info_edit_nickname_new_user));
                } else {
                    // Otherwise the 30-day rule decides editability, and the tip shows the last
                    // change time formatted as epoch milliseconds.
                    presenter.view.setCanModify(presenter.canModifyNickName(updateTime));
                    String specifyDate = dateFormat.format(new Date(updateTime));
                    presenter.view.setTips(String.format(ResourceUtils.getString(R.string.tutor_user_info_edit_nick_tips), specifyDate));
                }
                presenter.view.hideLoading();
            }
        }, new ErrorListener() {
            @Override
            public boolean onError(NetApiException e) {
                presenter.view.hideLoading();
                // A 403 shows the sensitive-words toast; a null exception or any other code falls
                // back to the locally held current user's nickname, allows editing and shows the
                // new-user tip.
                if (e != null && e.code == 403) {
                    presenter.view.showToast(ResourceUtils.getString(R.string.tutor_user_info_edit_nickname_contain_sensitive_words));
                } else {
                    presenter.view.setNickName(UserHelper.getCurrentUser().getNickname());
                    presenter.view.setCanModify(true);
                    presenter.view.setTips(ResourceUtils.getString(R.string.tutor_user_info_edit_nickname_new_user));
                }
                return true;
            }
        }, YTKUserInfo.class));
    }


    private boolean canModifyNickName(long nickNameUpdateTime) {
        try {
            JoinPoint joinPoint = Factory.makeJP(canModifyPart, this, this, Conversions.longObject(nickNameUpdateTime));
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, Conversions.longObject(nickNameUpdateTime), joinPoint};
            // The long is boxed for the join point and closure state, and the aspect's Object
            // result is unboxed back to boolean.
            return Conversions.booleanValue(aspect.aroundExecution(new CanModifyClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            // rethrow itself throws the original Throwable, checked or not; the outer throw only
            // lets this boolean method end without a return.
            throw rethrow(thrown);
        }
    }

    // Body of canModifyNickName, run through the aspect
    static final boolean isNickNameExpired(ModifyNickNamePresenter presenter, long nickNameUpdateTime, JoinPoint joinPoint) {
        long now = TimeUtils.currentTimeMillis();
        // Thirty days is 2,592,000 seconds times 1000L, 2,592,000,000 ms, beyond int range, so the
        // long factor keeps the product exact. The comparison is strict: exactly 30 days ago gives
        // false, 31 days ago gives true, and an update time in the future gives a negative
        // difference and false.
        return (now - nickNameUpdateTime) > (30 * 24 * 60 * 60 * 1000L);
    }

    // Body of uploadNickInfo2Server, run through the aspect
    static final void updateNickName(final ModifyNickNamePresenter presenter, String userInfoJson, JoinPoint joinPoint) {
        presenter.view.showLoading(ResourceUtils.getString(R.string.tutor_loading));
        // The JSON string is sent unchanged; success shows a toast, ends editing and then hides
        // loading.
        presenter.api.updateUserInfo(userInfoJson, new DataHandler<YTKUserInfo>(new ValueCallback2<YTKUserInfo>() {
            @Override
            public void accept(YTKUserInfo accountUserInfo) {
                presenter.view.showToast(ResourceUtils.getString(R.string.tutor_user_info_edit_nickname_update_succeed));
                presenter.view.finishEdit();
                presenter.view.hideLoading();
            }
        }, new ErrorListener() {
            @Override
            public boolean onError(NetApiException e) {
                // Codes 400, 403 and 901 each map to their own toast; any other code shows no
                // toast and only hides loading.
                switch (e.code) {
                    case 400:
                        presenter.view.showToast(ResourceUtils.getString(R.string.tutor_user_info_edit_nickname_length_exceed));
                        break;
                    case 403:
                        presenter.view.showToast(ResourceUtils.getString(R.string.tutor_user_info_edit_nickname_contain_sensitive_words));
                        break;
                    case 901:
                        presenter.view.showToast(ResourceUtils.getString(R.string.tutor_api_net_error));
                        break;
                    default:
                        break;
                }
                presenter.view.hideLoading();
                return true;
            }
        }, YTKUserInfo.class));
    }

    // 将用户信息更新到服务器端
    public void uploadNickInfo2Server(String userInfoJson) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(uploadNickPart, this, this, userInfoJson);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {this, userInfoJson, joinPoint};
        // The closure state order (presenter, JSON, joinPoint) must match the indexes
        // UploadNickInfoClosure reads.
        aspect.aroundExecution(new UploadNickInfoClosure(args).linkClosureAndJoinPoint(69648));
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the Throwable is thrown as is; the
        // RuntimeException return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }

}
