/*
 * Runs a lesson overview screen. It loads a lesson through the LessonOverviewModel data source,
 * hands it to the attached view, and answers the view's share, add-to-cart, book, book-full-course
 * and assessment clicks by checking preconditions and then starting cart, purchase-config, lesson
 * or order requests. Each operation is split in two: a static ...Body method holds the logic, and
 * a wrapper builds an AspectJ JoinPoint and passes TutorAspect.aroundExecution a closure over an
 * array of the presenter, the method's arguments and then the JoinPoint, which is the order of the
 * body's parameters. The calls share the cached lesson, the current view, a cached important
 * notice, and the ids and source strings fixed in the constructor. onSaveState stores the lesson
 * under the "data" key, and onCreate reads it back from there.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.os.Bundle;

import com.android.volley.Request;
import com.vallenix.tutor.base.mvp.presenter.BasePresenter;
import com.vallenix.tutor.base.mvp.view.ILoadingView;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.common.util.ObjectFactory;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ClassResultCallback;
import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.infra.mvp.view.BaseView;
import com.bramenia.tutor.model.comment.Comment;
import com.bramenia.tutor.model.comment.CommentStat;
import com.bramenia.tutor.model.common.lesson.AssessmentEntrance;
import com.bramenia.tutor.model.common.lesson.EntranceStatus;
import com.bramenia.tutor.model.common.lesson.ImportantNotice;
import com.bramenia.tutor.model.common.lesson.Lesson;
import com.bramenia.tutor.model.common.lesson.LessonCategory;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.bramenia.tutor.model.common.payment.orderitem.LessonOpenOrderItem;
import com.bramenia.tutor.model.common.product.Product;
import com.bramenia.tutor.model.common.product.ProductVariant;
import com.bramenia.tutor.module.cart.base.model.Add2CartData;
import com.bramenia.tutor.module.lessonoverview.R;
import com.bramenia.tutor.module.lessonoverview.api.CommentApi;
import com.bramenia.tutor.module.lessonoverview.api.LessonOverviewApi2;
import com.bramenia.tutor.module.lessonoverview.overview.model.LessonPurchaseConfig;
import com.bramenia.tutor.module.lessonoverview.overview.model.LessonStatus;
import com.bramenia.tutor.module.payment.base.model.OrderCheckRequestBody;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Presenter side of LessonOverviewContract. BasePresenter's lifecycle methods are reached from the
 * static bodies through superOnCreate and superOnSaveState.
 */
public class LessonOverviewPresenter extends BasePresenter implements LessonOverviewContract.LessonOverviewPresenter {
    /**
     * The join point descriptors stay null until the static initializer runs initStaticParts. The
     * wrappers read them when they call Factory.makeJP, so none may be used before class
     * initialization finishes.
     */
    private static JoinPoint.StaticPart clickAssessmentButtonStaticPart = null;
    private static JoinPoint.StaticPart checkOrderStateStaticPart = null;
    private static JoinPoint.StaticPart checkLessonOrderStateStaticPart = null;
    private static JoinPoint.StaticPart shouldFetchDualLessonConfigStaticPart = null;
    private static JoinPoint.StaticPart fetchDualLessonConfigStaticPart = null;
    private static JoinPoint.StaticPart clickBookFullCourseButtonStaticPart = null;
    private static JoinPoint.StaticPart requestBookCourseWithParamsStaticPart = null;
    private static JoinPoint.StaticPart fetchLessonStaticPart = null;
    private static JoinPoint.StaticPart createLessonOrderStaticPart = null;
    private static JoinPoint.StaticPart fetchOpenOrderStaticPart = null;
    private static JoinPoint.StaticPart createOpenOrderStaticPart = null;
    private static JoinPoint.StaticPart fetchLessonEvaluationStatWithPastStaticPart = null;
    private static JoinPoint.StaticPart getLessonStaticPart = null;
    private static JoinPoint.StaticPart setLessonStaticPart = null;
    private static JoinPoint.StaticPart checkAndShowPurchaseLoadingStaticPart = null;
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    private static JoinPoint.StaticPart onSaveInstanceStaticPart = null;
    private static JoinPoint.StaticPart attachViewStaticPart = null;
    private static JoinPoint.StaticPart fetchImportantNoticeIfNeedStaticPart = null;
    private static JoinPoint.StaticPart detachViewStaticPart = null;
    private static JoinPoint.StaticPart onLoadStaticPart = null;
    private static JoinPoint.StaticPart reloadStaticPart = null;
    private static JoinPoint.StaticPart clickSharedButtonStaticPart = null;
    private static JoinPoint.StaticPart clickAdd2CartButtonStaticPart = null;
    private static JoinPoint.StaticPart createOrderCheckRequestBodyFromLessonStaticPart = null;
    private static JoinPoint.StaticPart checkDualLessonAndAdd2CartStaticPart = null;
    private static JoinPoint.StaticPart loginSuccessForAdd2CartStaticPart = null;
    private static JoinPoint.StaticPart add2CartStaticPart = null;
    private static JoinPoint.StaticPart doAdd2CartStaticPart = null;
    private static JoinPoint.StaticPart clickBookCourseButtonStaticPart = null;
    private static JoinPoint.StaticPart logShowAndBlockStaticPart = null;
    /**
     * Cached lesson, or null until setLesson stores one. onLoad, clickSharedButton,
     * clickBookCourseButton and onSaveState check it for null. The add-to-cart, assessment,
     * purchase-loading and comment bodies dereference it directly, so they need a lesson to be
     * loaded already.
     */
    protected Lesson lesson;
    /**
     * Never left null. The constructor and detachViewBody fill it with an ObjectFactory-made View,
     * and attachViewBody uses createOrDefault. View calls made while no real view is attached
     * therefore go to that object and do not hit a null field.
     */
    LessonOverviewContract.View view;
    /**
     * Cached notice, starts as null. Once it holds a notice, fetchImportantNoticeIfNeedBody
     * renders it directly and does not ask the data source again.
     */
    ImportantNotice importantNotice;
    /**
     * One callback instance shared by every fetchDualLessonConfig call. Its result decides between
     * the purchase-option dialog and direct booking.
     */
    private ClassResultCallback<LessonPurchaseConfig> purchaseConfigCallback;
    /**
     * Renders a lesson and optionally its comment entrance. onLoad calls it directly when a lesson
     * is already cached, so a cached lesson is shown without a network request.
     */
    ValueCallback2<Lesson> lessonCallback;
    /**
     * Used as the lesson id for loadLesson, the important notice, the purchase config, the lesson
     * config request, the share modal and the comment request. It is never taken from the cached
     * lesson object.
     */
    int lessonId;
    /**
     * Passed only to loadLesson.
     */
    private int teamId;
    /**
     * Attached to the order-check body, the cart data, the open order and the loadLesson request.
     */
    private String keyFrom;
    /**
     * Used only on the open order built in createLessonOrderBody.
     */
    private String userFrom;
    /**
     * Data source for every lesson, notice, cart, order and purchase-config request made here.
     */
    LessonOverviewContract.LessonOverviewModel lessonDataSource;

    static {
        // Fills all the static parts once, when the class is initialized.
        initStaticParts();
    }

    // Join point metadata used by the woven advice.
    private static void initStaticParts() {
        // Each makeSJP call pairs the "method-execution" kind with a signature built from: the
        // method name, the declaring type, the parameter types, the parameter names, an empty
        // exception list, and the return type. A method with several parameters lists its types
        // and names separated by colons, as the fetchLesson and createLessonOrder entries show.
        Factory factory = new Factory("LessonOverviewPresenter.java", LessonOverviewPresenter.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter", "android.os.Bundle",
                "savedInstanceState", "", "void"), 82);
        onSaveInstanceStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSaveInstance",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter", "android.os.Bundle",
                "outState", "", "void"), 91);
        checkDualLessonAndAdd2CartStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "checkDualLessonAndAdd2Cart",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter", "", "", "", "void"), 201);
        loginSuccessForAdd2CartStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "loginSuccessForAdd2Cart",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter", "", "", "", "void"), 229);
        add2CartStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "add2Cart",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter", "boolean",
                "withAnimation", "", "void"), 252);
        doAdd2CartStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "doAdd2Cart",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter", "", "", "", "void"), 266);
        clickBookCourseButtonStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "clickBookCourseButton",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter", "", "", "", "void"), 293);
        logShowAndBlockStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "logShowAndBlock",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter", "java.lang.String",
                "message", "", "void"), 323);
        clickAssessmentButtonStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "clickAssessmentButton",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter", "", "", "", "void"), 329);
        checkOrderStateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "checkOrderState",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter", "", "", "", "void"), 344);
        // This entry is for the checkOrderState overload that takes a Lesson. It has its own
        // static part, separate from the no-argument checkOrderState entry above, so the two
        // overloads produce different join points.
        checkLessonOrderStateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "checkOrderState",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter",
                "com.bramenia.tutor.model.common.lesson.Lesson", "lesson", "", "void"), 349);
        shouldFetchDualLessonConfigStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "shouldFetchDualLessonConfig",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter",
                "com.bramenia.tutor.model.common.lesson.Lesson", "lesson", "", "boolean"), 362);
        // The nested View interface is named here in binary form, with '$', as Java reflection
        // names nested types.
        attachViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "attachView",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewContract$View", "view", "", "void"),
                99);
        fetchDualLessonConfigStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "fetchDualLessonConfig",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter", "", "", "", "void"), 369);
        clickBookFullCourseButtonStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "clickBookFullCourseButton",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter", "", "", "", "void"), 400);
        requestBookCourseWithParamsStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestBookCourseWithParams",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter", "java.util.Map", "params",
                "", "void"), 410);
        fetchLessonStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "fetchLesson",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter",
                "com.vallenix.tutor.base.mvp.view.ILoadingView:boolean:com.bramenia.tutor.infra.api.callback.SuccessCallback:com.bramenia.tutor.infra.api.callback.ErrorCallback",
                "view:showLoading:successCallback:errorCallback", "", "void"), 459);
        createLessonOrderStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "createLessonOrder",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter",
                "com.bramenia.tutor.model.common.lesson.Lesson:java.util.Map:com.bramenia.tutor.infra.api.callback.SuccessCallback:com.bramenia.tutor.infra.api.callback.ErrorCallback",
                "lesson:params:successCallback:errorCallback", "", "void"), 494);
        fetchOpenOrderStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "fetchOpenOrder",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter",
                "int:com.bramenia.tutor.infra.api.callback.SuccessCallback:com.bramenia.tutor.infra.api.callback.ErrorCallback",
                "orderId:successCallback:errorCallback", "", "void"), 531);
        createOpenOrderStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("a", "createOpenOrder",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter",
                "com.bramenia.tutor.model.common.lesson.Lesson", "lesson", "",
                "com.bramenia.tutor.model.common.payment.OpenOrder"), 535);
        fetchLessonEvaluationStatWithPastStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "fetchLessonEvaluationStatWithPast",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter",
                "kotlin.jvm.functions.Function2", "callback", "", "void"), 554);
        getLessonStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getLesson",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter", "", "", "",
                "com.bramenia.tutor.model.common.lesson.Lesson"), 576);
        setLessonStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "setLesson",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter",
                "com.bramenia.tutor.model.common.lesson.Lesson", "lesson", "", "void"), 581);
        fetchImportantNoticeIfNeedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "fetchImportantNoticeIfNeed",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter",
                "com.bramenia.tutor.model.common.lesson.Lesson", "res", "", "void"), 106);
        checkAndShowPurchaseLoadingStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "checkAndShowPurchaseLoading",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter", "", "", "", "void"), 585);
        detachViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "detachView",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewContract$View", "view", "", "void"),
                127);
        onLoadStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLoad",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter", "", "", "", "void"), 134);
        reloadStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "reload",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter", "boolean", "showLoading",
                "", "void"), 150);
        clickSharedButtonStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "clickSharedButton",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter", "", "", "", "void"), 162);
        clickAdd2CartButtonStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "clickAdd2CartButton",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter", "", "", "", "void"), 169);
        createOrderCheckRequestBodyFromLessonStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "createOrderCheckRequestBodyFromLesson",
                "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewPresenter", "", "", "",
                "com.bramenia.tutor.module.payment.base.model.OrderCheckRequestBody"), 193);
    }

    /**
     * Package-private constructor. It installs a placeholder view first, so that anything rendered
     * before attachView reaches an object rather than null. It then builds the two callbacks and
     * stores the ids, the source strings and the data source unchanged.
     */
    LessonOverviewPresenter(int lessonId, int teamId, String keyFrom, String userFrom, LessonOverviewContract.LessonOverviewModel lessonOverviewModel) {
        this.view = ObjectFactory.create(LessonOverviewContract.View.class);
        this.importantNotice = null;
        // Handles the purchase-config response from fetchDualLessonConfigBody. Progress is
        // dismissed in both outcomes, because checkLessonOrderStateBody showed it before the
        // request.
        this.purchaseConfigCallback = new ClassResultCallback<LessonPurchaseConfig>(){

            @Override
            protected void deliverResult(Request<ApiResponse> request, LessonPurchaseConfig lessonPurchaseConfig) {
                LessonOverviewPresenter.this.view.dismissProgress();
                // If the config is enabled, the user chooses from the purchase-option dialog. If
                // it is disabled, booking goes ahead at once with no parameters, the same way as
                // for a lesson that needs no config.
                if (lessonPurchaseConfig.getEnabled()) {
                    LessonOverviewPresenter.this.view.showPurchaseOptionDialog(lessonPurchaseConfig, false);
                } else {
                    LessonOverviewPresenter.this.requestBookCourseWithParams((Map) null);
                }
            }

            @Override
            protected boolean shouldIgnoreError(NetApiException netApiException) {
                LessonOverviewPresenter.this.view.dismissProgress();
                LessonOverviewPresenter.this.requestBookCourseWithParams((Map) null);
                return true;
            }

            @Override
            protected Class<LessonPurchaseConfig> getResultClass() {
                return LessonPurchaseConfig.class;
            }
        };
        // Renders the lesson first. Then, only when the lesson has isShowComment set, it requests
        // comment statistics and renders the comment entrance once they arrive.
        this.lessonCallback = new ValueCallback2<Lesson>(){

            @Override
            public void accept(Lesson lesson) {
                LessonOverviewPresenter.this.view.renderLesson(lesson);
                if (lesson.isShowComment()) {
                    LessonOverviewPresenter.this.fetchLessonEvaluationStatWithPast(new Function2<CommentStat, Comment, Unit>(){

                        @Override
                        public Unit invoke(CommentStat commentStat, Comment comment) {
                            // isShowSelected is read from the lesson passed to accept, which the
                            // inner function captured, not from the presenter's field.
                            LessonOverviewPresenter.this.view.renderCommentEntranceWithPast(commentStat, comment, lesson.isShowSelected());
                            return Unit.INSTANCE;
                        }
                    });
                }
            }
        };
        this.lessonId = lessonId;
        this.teamId = teamId;
        this.keyFrom = keyFrom;
        this.userFrom = userFrom;
        this.lessonDataSource = lessonOverviewModel;
    }

    /**
     * Static package-level forwarder to the private fetchOpenOrder. It lets code in this package
     * outside this class's own methods reach that method.
     */
    static void access$6200(LessonOverviewPresenter presenter, int orderId, ValueCallback2 successCallback, ErrorListener errorCallback) {
        presenter.fetchOpenOrder(orderId, successCallback, errorCallback);
    }

    /**
     * Static forwarder to the private fetchImportantNoticeIfNeed.
     */
    static void access$6500(LessonOverviewPresenter presenter, Lesson lesson) {
        presenter.fetchImportantNoticeIfNeed(lesson);
    }

    /**
     * Static forwarder to the private createLessonOrder. The map and callbacks are passed through
     * unchanged.
     */
    static void access$6700(LessonOverviewPresenter presenter, Lesson lesson, Map map, ValueCallback2 successCallback,
            ErrorListener errorCallback) {
        presenter.createLessonOrder(lesson, map, successCallback, errorCallback);
    }

    /**
     * Static forwarder to the private logShowAndBlock.
     */
    static void access$6800(LessonOverviewPresenter presenter, String message) {
        presenter.logShowAndBlock(message);
    }

    /**
     * BaseView entry point from the base contract. A BaseView that is not a
     * LessonOverviewContract.View fails at this cast with ClassCastException.
     */
    public void detachView(BaseView baseView) {
        detachView((LessonOverviewContract.View) baseView);
    }

    /**
     * BaseView entry point. It narrows the view with a cast and routes to the typed attachView, so
     * both go through the same advice.
     */
    public void attachView(BaseView baseView) {
        attachView((LessonOverviewContract.View) baseView);
    }

    /**
     * Runs BasePresenter's onCreate before restoring the lesson. A null bundle leaves the lesson
     * field as it is.
     */
    static final void onCreateBody(LessonOverviewPresenter presenter, Bundle bundle, JoinPoint point) {
        presenter.superOnCreate(bundle);
        if (bundle != null) {
            // Reads the same "data" key that onSaveInstanceBody writes. A bundle without that
            // entry gives whatever ArgumentHelper returns for a missing key.
            presenter.setLesson((Lesson) ArgumentHelper.getSerializable(bundle, "data"));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, bundle);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, bundle, point};
            aspect.aroundExecution(new LessonOverviewArgsClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any Throwable from the advice chain, checked or not, leave a method that
            // declares none.
            throw rethrow$(throwable);
        }
    }

    /**
     * Calls BasePresenter's save first. It then writes the lesson only when both the lesson and
     * the bundle are non-null, so the bundle gets no "data" entry until a lesson has been loaded
     * or restored.
     */
    static final void onSaveInstanceBody(LessonOverviewPresenter presenter, Bundle bundle, JoinPoint point) {
        presenter.superOnSaveState(bundle);
        Lesson lesson = presenter.lesson;
        if (lesson != null && bundle != null) {
            bundle.putSerializable("data", lesson);
        }
    }

    @Override
    public void onSaveState(Bundle bundle) {
        try {
            JoinPoint point = Factory.makeJP(onSaveInstanceStaticPart, this, this, bundle);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, bundle, point};
            aspect.aroundExecution(new EhBundleAdviceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Gives createOrDefault the View interface together with the view. This follows the same
     * pattern as the constructor and detachViewBody, which call create with that interface.
     */
    static final void attachViewBody(LessonOverviewPresenter presenter, LessonOverviewContract.View view, JoinPoint point) {
        presenter.view = ObjectFactory.createOrDefault(view, LessonOverviewContract.View.class);
    }

    public void attachView(LessonOverviewContract.View view) {
        try {
            JoinPoint point = Factory.makeJP(attachViewStaticPart, this, this, view);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.aroundExecution(new EhCallbackAdviceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Does nothing for lessons with isShowImportantInfo unset. If a notice is already cached, it
     * renders that notice and returns. Otherwise it asks the data source, keyed by lessonId, and
     * passes the result to EhClosure.
     */
    static final void fetchImportantNoticeIfNeedBody(LessonOverviewPresenter presenter, Lesson lesson, JoinPoint point) {
        if (!lesson.isShowImportantInfo()) {
            return;
        }
        ImportantNotice importantNotice = presenter.importantNotice;
        if (importantNotice != null) {
            presenter.view.renderImportantNotice(importantNotice);
            return;
        }
        presenter.lessonDataSource.loadImportantNotice(presenter.lessonId, new EhClosure(presenter));
    }

    private void fetchImportantNoticeIfNeed(Lesson lesson) {
        try {
            JoinPoint point = Factory.makeJP(fetchImportantNoticeIfNeedStaticPart, this, this, lesson);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, lesson, point};
            aspect.aroundExecution(new EhLessonLoadAdviceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Compares by reference. The field is reset only when the view being detached is the one
     * currently attached, so a late detach from an old view cannot clear a newer one.
     */
    static final void detachViewBody(LessonOverviewPresenter presenter, LessonOverviewContract.View view, JoinPoint point) {
        if (presenter.view == view) {
            presenter.view = ObjectFactory.create(LessonOverviewContract.View.class);
        }
    }

    public void detachView(LessonOverviewContract.View view) {
        try {
            JoinPoint point = Factory.makeJP(LessonOverviewPresenter.detachViewStaticPart, this, this, view);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.aroundExecution(new EhCallbackSetAdviceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * With a cached lesson, it renders through lessonCallback and makes no request. Otherwise it
     * fetches with the current view as the loading view and showLoading true, and passes no error
     * callback.
     */
    static final void onLoadBody(LessonOverviewPresenter presenter, JoinPoint point) throws Throwable {
        Lesson lesson = presenter.lesson;
        if (lesson == null) {
            presenter.fetchLesson(presenter.view, true, new EhClosure12(presenter), null);
        } else {
            presenter.lessonCallback.accept(lesson);
        }
    }

    public void onLoad() {
        try {
            JoinPoint point = Factory.makeJP(onLoadStaticPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundExecution(new LessonOverviewResumeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Always goes to the network, even when a lesson is cached. The caller decides whether the
     * view shows its loading state.
     */
    static final void reloadBody(LessonOverviewPresenter presenter, boolean showLoading, JoinPoint point) throws Throwable {
        presenter.fetchLesson(presenter.view, showLoading, new EhClosure14(presenter), null);
    }

    public void reload(boolean showLoading) {
        try {
            // Conversions.booleanObject boxes the primitive flag for the Object-typed JoinPoint
            // argument and the argument array.
            JoinPoint point = Factory.makeJP(reloadStaticPart, this, this, Conversions.booleanObject(showLoading));
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(showLoading), point};
            aspect.aroundExecution(new LessonOverviewFlagClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Opens the share modal only after a lesson is loaded. It uses the lessonId field and not an
     * id read from the lesson.
     */
    static final void clickSharedButtonBody(LessonOverviewPresenter presenter, JoinPoint point) {
        if (presenter.lesson != null) {
            presenter.view.launchShareModal(presenter.lessonId);
        }
    }

    public void clickSharedButton() {
        try {
            JoinPoint point = Factory.makeJP(clickSharedButtonStaticPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundExecution(new EhStartAdviceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Returns without showing progress when the ADD_TO_CART precondition fails. For a lesson with
     * a plan, it first checks the order against the request body built below. A lesson without a
     * plan goes straight to add2Cart with animation, and that method calls showProgress again.
     */
    static final void clickAdd2CartButtonBody(LessonOverviewPresenter presenter, JoinPoint point) throws Throwable {
        if (!presenter.view.checkPreCondition(LessonOverviewFragment.CheckPreConditionType.ADD_TO_CART)) {
            return;
        }
        presenter.view.showProgress();
        if (presenter.lesson.isWithPlan()) {
            // EhClosure15 and EhClosure16 receive the success and error results of the order
            // check.
            presenter.lessonDataSource.checkOrder(presenter.createOrderCheckRequestBodyFromLesson(), new EhClosure15(presenter), new EhClosure16(presenter));
        } else {
            presenter.add2Cart(true);
        }
    }

    public void clickAdd2CartButton() {
        try {
            JoinPoint point = Factory.makeJP(clickAdd2CartButtonStaticPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundExecution(new EhReleaseAdviceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The order-check body asks for the student's assessment level to be checked and holds exactly
     * one item: one unit of the lesson's product. For example, a product with id 501 gives the
     * single item (501, 1), plus the keyFrom string.
     */
    static final OrderCheckRequestBody createOrderCheckRequestBodyFromLessonBody(LessonOverviewPresenter presenter, JoinPoint point) {
        OrderCheckRequestBody.Builder builder = new OrderCheckRequestBody.Builder();
        builder.setCheckStudentAssessmentLevel(true);
        builder.addItem(presenter.lesson.getProduct().getId(), 1);
        builder.setKeyfrom(presenter.keyFrom);
        return builder.build();
    }

    private OrderCheckRequestBody createOrderCheckRequestBodyFromLesson() throws Throwable {
        JoinPoint point = Factory.makeJP(createOrderCheckRequestBodyFromLessonStaticPart, this, this);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {this, point};
        // This wrapper has no try/catch, so a Throwable from the advice reaches the caller.
        // clickAdd2CartButtonBody declares throws Throwable for this reason. The Object result is
        // cast back to OrderCheckRequestBody.
        return (OrderCheckRequestBody) aspect.aroundExecution(new EhResultAdviceClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void checkDualLessonAndAdd2CartBody(LessonOverviewPresenter presenter, JoinPoint point) {
        // Creates a new LessonOverviewApi2 on each call, with the presenter passed in. It requests
        // the config for lessonId and sends the result to EhClosure17.
        new LessonOverviewApi2(presenter).getLessonConfig(presenter.lessonId, new EhClosure17(presenter));
    }

    final void checkDualLessonAndAdd2Cart() {
        try {
            JoinPoint point = Factory.makeJP(checkDualLessonAndAdd2CartStaticPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundExecution(new EhStopAdviceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Shows progress, then reloads the lesson without any loading view, so only the progress
     * indicator is visible. Success goes to EhClosure18 and failure to EhClosure19.
     */
    static final void loginSuccessForAdd2CartBody(LessonOverviewPresenter presenter, JoinPoint point) throws Throwable {
        presenter.view.showProgress();
        presenter.fetchLesson(presenter.view, false, new EhClosure18(presenter), new EhClosure19(presenter));
    }

    public void loginSuccessForAdd2Cart() {
        try {
            JoinPoint point = Factory.makeJP(loginSuccessForAdd2CartStaticPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundExecution(new EhResumeAdviceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Progress is shown in both branches. With animation, the next step is left to the EhClosure20
     * passed to startCartAnimation. Without animation, doAdd2Cart runs at once.
     */
    static final void add2CartBody(LessonOverviewPresenter presenter, boolean withAnimation, JoinPoint point) {
        presenter.view.showProgress();
        if (withAnimation) {
            presenter.view.startCartAnimation(new EhClosure20(presenter));
        } else {
            presenter.doAdd2Cart();
        }
    }

    public void add2Cart(boolean withAnimation) {
        try {
            JoinPoint point = Factory.makeJP(add2CartStaticPart, this, this, Conversions.booleanObject(withAnimation));
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(withAnimation), point};
            aspect.aroundExecution(new EhFlagAdviceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Adds the variant's productId and variantId to the local cart state, but sends the cart
     * request with the product's own id and variantId. Both callbacks capture this lesson, not the presenter field.
     */
    static final void doAdd2CartBody(LessonOverviewPresenter presenter, JoinPoint point) {
        // Reads the lesson through the getLesson wrapper, so that read also passes through the
        // advice. The lesson must be loaded and must have a product with a variant, because every
        // following line dereferences them.
        Lesson lesson = presenter.getLesson();
        ProductVariant productVariant = lesson.getProduct().getProductVariant();
        presenter.lessonDataSource.addVariantToCart(productVariant.getProductId(), productVariant.getVariantId());
        Add2CartData add2CartData = new Add2CartData(lesson.getProduct().getId(), lesson.getProduct().getVariantId());
        add2CartData.setKeyfrom(presenter.keyFrom);
        presenter.lessonDataSource.addToCart(add2CartData, new EhClosure2(presenter, lesson), new EhClosure3(presenter, lesson));
    }

    final void doAdd2Cart() {
        try {
            JoinPoint point = Factory.makeJP(doAdd2CartStaticPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundExecution(new EhPauseAdviceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Checks run in this order: return if there is no lesson; block and log if the assessment
     * failed; check the BOOK_NOW precondition; then handle a single lesson whose start time has
     * passed. Only a lesson that gets past all of these reaches checkOrderState.
     */
    static final void clickBookCourseButtonBody(LessonOverviewPresenter presenter, JoinPoint point) {
        Lesson lesson = presenter.lesson;
        if (lesson == null) {
            return;
        }
        // This check comes before checkPreCondition. A failed-assessment lesson is therefore
        // logged and stopped without the precondition check running, and any progress already
        // shown is dismissed.
        if (lesson.getAssessmentEntrance() != null && EntranceStatus.FAIL == presenter.lesson.getAssessmentEntrance().getStatus()) {
            presenter.view.dismissProgress();
            presenter.logShowAndBlock("assessment");
            return;
        }
        if (presenter.view.checkPreCondition(LessonOverviewFragment.CheckPreConditionType.BOOK_NOW)) {
            // Status NEW or PUBLISHED counts as not started. LessonStatus.fromValue is evaluated
            // separately for each comparison.
            boolean notStarted = LessonStatus.fromValue(presenter.lesson.getStatus()) == LessonStatus.NEW
                    || LessonStatus.fromValue(presenter.lesson.getStatus()) == LessonStatus.PUBLISHED;
            // Example: a PUBLISHED single lesson with a start time of 1000 ms, checked when the
            // current time is 1500 ms, gets the started dialog. The dialog's action goes to
            // EhClosure4. The same lesson with a start time of 2000 ms goes to checkOrderState
            // instead.
            if (notStarted
                    && presenter.lesson.getCategory() == LessonCategory.single
                    && presenter.lesson.getStartTime() < TimeUtils.currentTimeMillis()) {
                presenter.view.showSingleLessonHasStartedDialog(new EhClosure4(presenter));
            } else {
                presenter.checkOrderState();
            }
        }
    }

    public void clickBookCourseButton() {
        try {
            JoinPoint point = Factory.makeJP(clickBookCourseButtonStaticPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundExecution(new EhDestroyAdviceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Sends the same message to logShowOrBlock twice, first with true and then with false. The
     * only caller in this class passes "assessment".
     */
    static final void logShowAndBlockBody(LessonOverviewPresenter presenter, String message, JoinPoint point) {
        presenter.view.logShowOrBlock(message, true);
        presenter.view.logShowOrBlock(message, false);
    }

    private void logShowAndBlock(String message) {
        try {
            JoinPoint point = Factory.makeJP(logShowAndBlockStaticPart, this, this, message);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, message, point};
            aspect.aroundExecution(new EhStringAdviceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * A lesson whose assessment is already ENTERED shows the passed dialog with its warning
     * message and stops there. Otherwise both isPurchaseEnabled and the precondition check must
     * succeed before enterAssessment is called. This body dereferences the lesson without a null
     * check.
     */
    static final void clickAssessmentButtonBody(LessonOverviewPresenter presenter, JoinPoint point) {
        AssessmentEntrance assessmentEntrance = presenter.lesson.getAssessmentEntrance();
        if (assessmentEntrance != null && EntranceStatus.ENTERED == assessmentEntrance.getStatus()) {
            presenter.view.showAssessmentPassedDialog(assessmentEntrance.getWarnMsg());
            return;
        }
        if (!presenter.view.isPurchaseEnabled()) {
            return;
        }
        // A null precondition type is passed here, unlike the button-specific types used by the
        // other clicks.
        if (!presenter.view.checkPreCondition((LessonOverviewFragment.CheckPreConditionType) null)) {
            return;
        }
        presenter.view.enterAssessment();
    }

    public void clickAssessmentButton() {
        try {
            JoinPoint point = Factory.makeJP(clickAssessmentButtonStaticPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundExecution(new EhInitAdviceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Delegates to the Lesson overload with the cached lesson. Because that overload is protected,
     * a subclass can override it or call it with another lesson.
     */
    static final void checkOrderStateBody(LessonOverviewPresenter presenter, JoinPoint point) throws Throwable {
        presenter.checkOrderState(presenter.lesson);
    }

    final void checkOrderState() {
        try {
            JoinPoint point = Factory.makeJP(checkOrderStateStaticPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundExecution(new EhRefreshAdviceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Lessons that need the dual-lesson config show progress and load the purchase config, and
     * purchaseConfigCallback finishes the flow. All other lessons book directly with no
     * parameters.
     */
    static final void checkLessonOrderStateBody(LessonOverviewPresenter presenter, Lesson lesson, JoinPoint point) throws Throwable {
        if (presenter.shouldFetchDualLessonConfig(lesson)) {
            presenter.view.showProgress();
            presenter.fetchDualLessonConfig();
        } else {
            presenter.requestBookCourseWithParams((Map) null);
        }
    }

    protected void checkOrderState(Lesson lesson) throws Throwable {
        JoinPoint point = Factory.makeJP(checkLessonOrderStateStaticPart, this, this, lesson);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {this, lesson, point};
        aspect.aroundExecution(new EhLessonAdviceClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Lessons without a plan never need the config. For a lesson with a plan: no assessment
     * entrance gives true; an entrance with status ENTERED gives true; any other entrance status
     * gives false. For example, a lesson with a plan and a FAIL entrance returns false and books
     * directly.
     */
    static final boolean shouldFetchDualLessonConfigBody(LessonOverviewPresenter presenter, Lesson lesson, JoinPoint point) {
        if (!lesson.isWithPlan()) {
            return false;
        }
        AssessmentEntrance assessmentEntrance = lesson.getAssessmentEntrance();
        if (assessmentEntrance == null) {
            return true;
        }
        return EntranceStatus.ENTERED == assessmentEntrance.getStatus();
    }

    private boolean shouldFetchDualLessonConfig(Lesson lesson) throws Throwable {
        JoinPoint point = Factory.makeJP(shouldFetchDualLessonConfigStaticPart, this, this, lesson);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {this, lesson, point};
        // aroundExecution returns an Object. Conversions.booleanValue unboxes it back to the
        // primitive result.
        return Conversions.booleanValue(aspect.aroundExecution(new EhLessonCheckAdviceClosure(args).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Uses the shared purchaseConfigCallback, so the success and error handling at the constructor
     * apply to every call.
     */
    static final void fetchDualLessonConfigBody(LessonOverviewPresenter presenter, JoinPoint point) {
        presenter.lessonDataSource.loadPurchaseConfig(presenter.lessonId, presenter.purchaseConfigCallback);
    }

    private void fetchDualLessonConfig() throws Throwable {
        JoinPoint point = Factory.makeJP(fetchDualLessonConfigStaticPart, this, this);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {this, point};
        aspect.aroundExecution(new EhClearAdviceClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Only the BOOK_FULL precondition guards this path. It skips the assessment, the start-time
     * and the dual-config checks that clickBookCourseButton applies.
     */
    static final void clickBookFullCourseButtonBody(LessonOverviewPresenter presenter, JoinPoint point) {
        if (presenter.view.checkPreCondition(LessonOverviewFragment.CheckPreConditionType.BOOK_FULL)) {
            presenter.requestBookCourseWithParams((Map) null);
        }
    }

    public void clickBookFullCourseButton() {
        try {
            JoinPoint point = Factory.makeJP(clickBookFullCourseButtonStaticPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundExecution(new EhBindAdviceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Shows the purchase loading message before reloading, and the reload gets a null loading
     * view. Only that purchase message is visible during the request, so the screen's own loading
     * state is not shown. The params map goes to EhClosure6 and failures go to EhClosure7. Every
     * call in this class passes a null map.
     */
    static final void requestBookCourseWithParamsBody(LessonOverviewPresenter presenter, Map map, JoinPoint point) throws Throwable {
        // checkAndShowPurchaseLoadingBody dereferences the cached lesson, so booking needs a
        // loaded lesson.
        presenter.checkAndShowPurchaseLoading();
        presenter.fetchLesson(null, false, new EhClosure6(presenter, map), new EhClosure7(presenter));
    }

    public void requestBookCourseWithParams(Map<String, String> map) {
        try {
            JoinPoint point = Factory.makeJP(requestBookCourseWithParamsStaticPart, this, this, map);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, map, point};
            aspect.aroundExecution(new EhMapAdviceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Has no try/catch, so any Throwable reaches the caller. Each body that calls this method
     * declares throws Throwable.
     */
    private void fetchLesson(ILoadingView loadingView, boolean showLoading, ValueCallback2<Lesson> successCallback,
            ErrorListener errorCallback) throws Throwable {
        JoinPoint point = Factory.makeJP(fetchLessonStaticPart, this, this, new Object[]{loadingView, Conversions.booleanObject(showLoading), successCallback, errorCallback});
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {this, loadingView, Conversions.booleanObject(showLoading), successCallback, errorCallback, point};
        aspect.aroundExecution(new EhRequestAdviceClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * The loading view is shown only when one is given and showLoading is true. A null view, as in
     * requestBookCourseWithParamsBody, makes no loading call here.
     */
    static final void fetchLessonBody(LessonOverviewPresenter presenter, ILoadingView loadingView, boolean showLoading, ValueCallback2 successCallback,
            ErrorListener errorCallback, JoinPoint point) {
        if (loadingView != null && showLoading) {
            loadingView.showLoading();
        }
        LessonOverviewContract.LessonOverviewModel lessonDataSource = presenter.lessonDataSource;
        // Sends both the presenter's lessonId and the data source's own getGradeId value. The
        // callback gets the loading view so it can finish the loading state.
        lessonDataSource.loadLesson(presenter.lessonId, presenter.teamId, lessonDataSource.getGradeId(), presenter.keyFrom, new EhClosure9(presenter, loadingView, successCallback, errorCallback));
    }

    /**
     * Reached from outside the class through access$6700. Throwables are rethrown unchecked.
     */
    private void createLessonOrder(Lesson lesson, Map<String, String> map, ValueCallback2<OpenOrder> successCallback,
            ErrorListener errorCallback) {
        try {
            JoinPoint point = Factory.makeJP(createLessonOrderStaticPart, this, this, new Object[]{lesson, map, successCallback, errorCallback});
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, lesson, map, successCallback, errorCallback, point};
            aspect.aroundExecution(new EhLessonMapRequestAdviceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Relies on createOpenOrder returning an order, which it does only when the lesson and its
     * product are both non-null. keyFrom and userFrom are stamped on the order before it is sent.
     * The caller's callbacks are not given to createOrder directly; they are wrapped in
     * EhClosure10 and EhClosure11.
     */
    static final void createLessonOrderBody(LessonOverviewPresenter presenter, Lesson lesson, Map map, ValueCallback2 successCallback,
            ErrorListener errorCallback, JoinPoint point) throws Throwable {
        EhClosure10 orderCallback = new EhClosure10(presenter, successCallback, errorCallback);
        OpenOrder openOrder = createOpenOrder(lesson);
        openOrder.setKeyFrom(presenter.keyFrom);
        openOrder.setUserFrom(presenter.userFrom);
        presenter.lessonDataSource.createOrder(openOrder, map, orderCallback, new EhClosure11(presenter, errorCallback));
    }

    /**
     * Reached through access$6200. Conversions.intObject boxes the order id for the Object-typed
     * argument array.
     */
    private void fetchOpenOrder(int orderId, ValueCallback2<OpenOrder> successCallback, ErrorListener errorCallback) {
        try {
            JoinPoint point = Factory.makeJP(fetchOpenOrderStaticPart, this, this, new Object[]{Conversions.intObject(orderId), successCallback, errorCallback});
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(orderId), successCallback, errorCallback, point};
            aspect.aroundExecution(new EhIndexRequestAdviceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void fetchOpenOrderBody(LessonOverviewPresenter presenter, int orderId, ValueCallback2 successCallback, ErrorListener errorCallback,
            JoinPoint point) {
        // Forwards the id and both callbacks unchanged to the data source.
        presenter.lessonDataSource.fetchOpenOrder(orderId, successCallback, errorCallback);
    }

    /**
     * Static method, so makeJP gets null for both the this object and the target. The argument
     * array holds no presenter, only the lesson and the JoinPoint.
     */
    private static OpenOrder createOpenOrder(Lesson lesson) throws Throwable {
        JoinPoint point = Factory.makeJP(createOpenOrderStaticPart, null, null, lesson);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {lesson, point};
        return (OpenOrder) aspect.aroundExecution(new EhLessonResultAdviceClosure(args).linkClosureAndJoinPoint(65536));
    }

    /**
     * Returns null for a null lesson or a lesson without a product. Otherwise it returns an order
     * with exactly one item: quantity 1 of the product's id and variant id. For example, product
     * id 501 with variant id 7 gives items = [(501, variant 7, qty 1)].
     */
    static final OpenOrder createOpenOrderBody(Lesson lesson, JoinPoint point) {
        if (lesson == null) {
            return null;
        }
        Product product = lesson.getProduct();
        if (product == null) {
            return null;
        }
        OpenOrder openOrder = new OpenOrder();
        LessonOpenOrderItem lessonOpenOrderItem = new LessonOpenOrderItem();
        lessonOpenOrderItem.setProductId(product.getId());
        lessonOpenOrderItem.setQuantity(1);
        lessonOpenOrderItem.setVariantId(product.getVariantId());
        // Assigns a new list, so the order holds only this single item.
        openOrder.items = new ArrayList<>();
        openOrder.items.add(lessonOpenOrderItem);
        return openOrder;
    }

    /**
     * Creates a new CommentApi on each call, with the view's toString as its constructor argument.
     * It requests comments for lessonId together with the cached lesson's past-comment lesson id,
     * so the lesson field must be set. EhClosure13 receives the api and the function that renders
     * the result.
     */
    static final void fetchLessonEvaluationStatWithPastBody(LessonOverviewPresenter presenter, Function2 function2, JoinPoint point) {
        CommentApi commentApi = new CommentApi(presenter.view.toString());
        commentApi.loadDefaultCommentsWithPast(presenter.lessonId, presenter.lesson.getPastCommentLessonId(), new EhClosure13(presenter, commentApi, function2));
    }

    private void fetchLessonEvaluationStatWithPast(Function2<CommentStat, Comment, Unit> function2) {
        try {
            JoinPoint point = Factory.makeJP(fetchLessonEvaluationStatWithPastStaticPart, this, this, function2);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, function2, point};
            aspect.aroundExecution(new EhFunctionAdviceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Returns the field unchanged; it is null before any lesson is stored.
     */
    static final Lesson getLessonBody(LessonOverviewPresenter presenter, JoinPoint point) {
        return presenter.lesson;
    }

    /**
     * Even this getter goes through the advice, and the Object result is cast back to Lesson.
     * Callers must handle a null result.
     */
    public Lesson getLesson() {
        try {
            JoinPoint point = Factory.makeJP(getLessonStaticPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, point};
            return (Lesson) aspect.aroundExecution(new EhCountAdviceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Plain assignment with no validation; a null argument clears the cache. In this class, only
     * onCreateBody calls it.
     */
    static final void setLessonBody(LessonOverviewPresenter presenter, Lesson lesson, JoinPoint point) {
        presenter.lesson = lesson;
    }

    protected void setLesson(Lesson lesson) {
        try {
            JoinPoint point = Factory.makeJP(setLessonStaticPart, this, this, lesson);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, lesson, point};
            aspect.aroundExecution(new EhLessonUpdateAdviceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * An assessment entrance whose status is not ENTERED shows tutor_loading. No entrance, or an
     * ENTERED entrance, shows tutor_submitting_order. For example, a FAIL entrance shows the
     * loading text, and a lesson without an entrance shows the submitting text.
     */
    static final void checkAndShowPurchaseLoadingBody(LessonOverviewPresenter presenter, JoinPoint point) {
        if (presenter.lesson.getAssessmentEntrance() != null && EntranceStatus.ENTERED != presenter.lesson.getAssessmentEntrance().getStatus()) {
            presenter.view.showPurchaseLoading(R.string.tutor_loading);
        } else {
            presenter.view.showPurchaseLoading(R.string.tutor_submitting_order);
        }
    }

    private void checkAndShowPurchaseLoading() throws Throwable {
        JoinPoint point = Factory.makeJP(checkAndShowPurchaseLoadingStaticPart, this, this);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {this, point};
        aspect.aroundExecution(new EhNotifyAdviceClosure(args).linkClosureAndJoinPoint(69648));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original throwable object is thrown
        // as it is. The RuntimeException return type is never produced. It exists only so callers
        // can write throw rethrow$(...) and the compiler accepts that the method does not return
        // normally.
        throw (T) thrown;
    }

    /**
     * The static body methods cannot use super, so this forwarder gives onCreateBody access to
     * BasePresenter's onCreate.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Forwarder that gives onSaveInstanceBody access to BasePresenter's onSaveState, for the same
     * reason.
     */
    private void superOnSaveState(Bundle bundle) {
        super.onSaveState(bundle);
    }
}
