/*
 * Drives the grade-setting screen: it loads every grade with UserProfileApi, and on a click either
 * finishes at once when the grade is unchanged or saves it through UserHelper, then finishes, asks
 * for a school for the new study phase, or shows the error. Each advised method builds a join
 * point from a static part prepared in the static initializer and hands a closure wrapping its
 * static body method to TutorAspect.aroundExecution. View access always goes through
 * createEmptyView, which ends at the base class view.
 */
package com.bramenia.tutor.module.usercenter.account;

import com.vallenix.tutor.base.mvp.api.ApiDataPresenter;
import com.vallenix.tutor.base.mvp.view.MvpView;
import com.vallenix.tutor.user.api.UserProfileApi;
import com.vallenix.tutor.user.helper.UserHelper;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.util.AssertHelper;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.RequestCallback;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.gradeselect.model.AllGrades;
import com.bramenia.tutor.infra.model.user.Grade;
import com.bramenia.tutor.infra.model.user.User;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class GradeSettingPresenter extends ApiDataPresenter implements GradeSettingContract.GradeSelectListener {
    /**
     * One static join point description per advised method: tjp_0 load, 1 getApiDataClass, 2
     * getViewClass, 3 createEmptyView, 4 onGradeItemClicked, 5 updateGrade; each stays null until
     * ajc$preClinit fills it.
     */
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0 = null;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_1 = null;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_2 = null;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_3 = null;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_4 = null;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_5 = null;

    static {
        // Runs when the class initialises, before any instance exists, so every wrapper finds its
        // static part set.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("GradeSettingPresenter.java", GradeSettingPresenter.class);
        // Each signature's name, declaring type, parameter types and return type must match the
        // real method, since advice reading the join point sees these strings.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "load",
                "com.bramenia.tutor.module.usercenter.account.GradeSettingPresenter",
                "com.bramenia.tutor.infra.api.callback.RequestCallback", "callback", "", "void"), 30);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getApiDataClass",
                "com.bramenia.tutor.module.usercenter.account.GradeSettingPresenter", "", "", "", "java.lang.Class"),
                35);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getViewClass",
                "com.bramenia.tutor.module.usercenter.account.GradeSettingPresenter", "", "", "", "java.lang.Class"),
                40);
        // Describes getView, yet createEmptyView uses it; because getView delegates to
        // createEmptyView, both paths report this signature.
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getView",
                "com.bramenia.tutor.module.usercenter.account.GradeSettingPresenter", "", "", "",
                "com.bramenia.tutor.module.usercenter.account.GradeSettingContract$View"), 46);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onGradeItemClicked",
                "com.bramenia.tutor.module.usercenter.account.GradeSettingPresenter",
                "com.bramenia.tutor.infra.model.user.Grade", "grade", "", "void"), 51);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateGrade",
                "com.bramenia.tutor.module.usercenter.account.GradeSettingPresenter",
                "com.bramenia.tutor.infra.model.user.Grade", "grade", "", "void"), 60);
    }

    /**
     * Routes through createEmptyView so the view lookup passes through TutorAspect before reaching
     * the base class view.
     */
    @Override
    protected MvpView getView() {
        return createEmptyView();
    }

    /**
     * Body of load: requests all grades with a UserProfileApi bound to the current view and
     * reports to the presenter's own API callback.
     */
    static final void loadAdvice(GradeSettingPresenter presenter, RequestCallback callback, JoinPoint joinPoint) {
        new UserProfileApi(presenter.createEmptyView()).getAllGrades(presenter.getApiCallback());
    }

    @Override
    public void load(RequestCallback callback) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, callback);
            TutorAspect aspectOf = TutorAspect.getInstance();
            // loadAdvice runs only when TutorAspect's around advice proceeds with this closure.
            aspectOf.aroundExecution(new GradeSettingLoadClosure(new Object[]{this, callback, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // rethrow lets any Throwable, checked ones included, escape unchanged.
            throw rethrow(e);
        }
    }

    /**
     * API results are typed as AllGrades, matching the getAllGrades request in loadAdvice.
     */
    static final Class getApiDataClassAdvice(GradeSettingPresenter presenter, JoinPoint joinPoint) {
        return AllGrades.class;
    }

    @Override
    protected Class<AllGrades> getApiDataClass() {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_1, this, this);
            TutorAspect aspectOf = TutorAspect.getInstance();
            // aroundExecution returns Object, so the result is cast back; advice returning a
            // non-Class value fails here.
            return (Class) aspectOf.aroundExecution(new GradeSettingApiDataClassClosure(new Object[]{this, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    static final Class getViewClassAdvice(GradeSettingPresenter presenter, JoinPoint joinPoint) {
        return GradeSettingContract.View.class;
    }

    @Override
    protected Class<? extends MvpView> getViewClass() {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_2, this, this);
            TutorAspect aspectOf = TutorAspect.getInstance();
            return (Class) aspectOf.aroundExecution(new GradeSettingViewClassClosure(new Object[]{this, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    static final GradeSettingContract.View getViewAdvice(GradeSettingPresenter presenter, JoinPoint joinPoint) {
        // A static method cannot call super.getView, so the super$getView bridge reaches the base
        // class view, cast to GradeSettingContract.View.
        return (GradeSettingContract.View) presenter.super$getView();
    }

    /**
     * Every view call in this class goes through here, so each builds a join point and passes
     * through TutorAspect.
     */
    protected GradeSettingContract.View createEmptyView() {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_3, this, this);
            TutorAspect aspectOf = TutorAspect.getInstance();
            return (GradeSettingContract.View) aspectOf.aroundExecution(new GradeSettingViewClosure(new Object[]{this, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Example: stored grade id 3 and clicked id 3 finishes with no request; clicked id 5, or no
     * stored grade, goes to updateGrade.
     */
    static final void onGradeItemClickedAdvice(GradeSettingPresenter presenter, Grade grade, JoinPoint joinPoint) throws Throwable {
        Grade currentGrade = UserHelper.getGrade();
        // Nothing to update when the user already has the selected grade
        if (currentGrade != null && currentGrade.getId() == grade.getId()) {
            presenter.createEmptyView().finishSetting();
            return;
        }
        presenter.updateGrade(grade);
    }

    @Override
    public void onGradeItemClicked(Grade grade) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_4, this, this, grade);
            TutorAspect aspectOf = TutorAspect.getInstance();
            aspectOf.aroundExecution(new GradeSettingItemClickClosure(new Object[]{this, grade, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Unlike the public entry points it lets the Throwable propagate, so onGradeItemClicked's
     * rethrow carries it out.
     */
    private void updateGrade(Grade grade) throws Throwable {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_5, this, this, grade);
        TutorAspect aspectOf = TutorAspect.getInstance();
        aspectOf.aroundExecution(new GradeSettingUpdateClosure(new Object[]{this, grade, makeJP}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Body of updateGrade: hands the grade to UserHelper.updateGrade with a success callback
     * taking the updated grade and a failure callback taking a message and NetApiException.
     */
    static final void updateGradeAdvice(final GradeSettingPresenter presenter, Grade grade, JoinPoint joinPoint) {
        UserHelper.updateGrade(grade, new Function1<Grade, Unit>() {
            @Override
            public Unit invoke(Grade updatedGrade) {
                // A missing user is reported through AssertHelper, and the callback returns
                // without touching the view or logging success.
                User user = UserHelper.getUser();
                if (user == null) {
                    AssertHelper.assertTrue(false, "User cannot be null.");
                    return Unit.INSTANCE;
                }
                // Ask for a school when none is set for the new study phase
                if (user.getSchoolByPhase(updatedGrade.getStudyPhase()) != null) {
                    presenter.createEmptyView().finishSetting();
                } else {
                    presenter.createEmptyView().showSchoolSetting(updatedGrade.getStudyPhase());
                }
                // Logged only when a user exists, after the view has been told.
                FrogLogger.getInstance().logEvent("/event/editPersonalInfo/setGrade/success");
                return Unit.INSTANCE;
            }
        }, new Function2<String, NetApiException, Unit>() {
            @Override
            public Unit invoke(String message, NetApiException exception) {
                // Progress is hidden first, then the message from the failure is shown.
                presenter.createEmptyView().hideProgress();
                presenter.createEmptyView().showError(message);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Rethrows any Throwable without wrapping; declaring RuntimeException as the return type lets
     * callers write throw rethrow(e) so the compiler sees the method end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridge that lets the static getViewAdvice reach the base class getView, skipping this
     * class's override and so avoiding a loop back into createEmptyView.
     */
    private MvpView super$getView() {
        return super.getView();
    }
}
