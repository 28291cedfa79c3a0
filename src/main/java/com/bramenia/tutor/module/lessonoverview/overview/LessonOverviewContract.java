/*
 * Declares the contracts of the lesson overview screen: two view interfaces, a presenter bound to
 * View, and a model. Apart from getGradeId, every model method returns void and reports through a
 * callback. Results go to ApiCallback, ClassResultCallback or ValueCallback2, and the order and
 * cart calls send failures to a separate ErrorListener. Callback2, nested in the presenter, is the
 * completion hook shared by both views.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.vallenix.tutor.base.mvp.view.ILoadingView;
import com.vallenix.tutor.base.mvp.view.StatusView;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ClassResultCallback;
import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.infra.api.retrofit.ApiCallback;
import com.bramenia.tutor.infra.legacy.view.Callback;
import com.bramenia.tutor.infra.mvp.presenter.Presenter;
import com.bramenia.tutor.infra.mvp.view.BaseView;
import com.bramenia.tutor.model.comment.Comment;
import com.bramenia.tutor.model.comment.CommentStat;
import com.bramenia.tutor.model.common.lesson.ImportantNotice;
import com.bramenia.tutor.model.common.lesson.Lesson;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.bramenia.tutor.module.cart.base.model.Add2CartData;
import com.bramenia.tutor.module.lessonoverview.overview.model.LessonPurchaseConfig;
import com.bramenia.tutor.module.payment.base.model.OrderCheckRequestBody;

import java.util.Map;

public interface LessonOverviewContract {

    /**
     * A status-view form of the screen. Nothing else in this contract refers to it, and it shares
     * checkPreCondition and isPurchaseEnabled with View.
     */
    public interface LessonOverviewView extends StatusView {
        void showLesson(Lesson lesson);

        /**
         * Callback2 is the nested type of LessonOverviewPresenter, whose only member is
         * onComplete.
         */
        void setCallback(LessonOverviewPresenter.Callback2 callback2);

        void showPurchaseConfig(LessonPurchaseConfig lessonPurchaseConfig, boolean flag);

        void showImportantNotice(ImportantNotice importantNotice);

        void showComments(CommentStat commentStat, Comment comment, boolean flag);

        /**
         * The type is fully qualified because the imported Callback from the same package is a
         * different type.
         */
        void setActionCallback(com.bramenia.tutor.infra.legacy.view.ValueCallback<Void> valueCallback2);

        void showMessage(String str);

        void showHint(String str, boolean flag);

        /**
         * This call returns a boolean, unlike the void show methods, so the caller can gate an
         * action on the answer.
         */
        boolean checkPreCondition(LessonOverviewFragment.CheckPreConditionType checkPreConditionType);

        void updateState(int i);

        void showLoadError(NetApiException netApiException);

        void updateLesson(Lesson lesson);

        void showOrderError(NetApiException netApiException);

        void showAddToCartError(NetApiException netApiException);

        void refreshView();

        void closeView();

        void hideLoading();

        boolean isPurchaseEnabled();

        void showLoading3();
    }

    /**
     * The overview screen as LessonOverviewPresenter drives it and LessonOverviewFragment implements it.
     */
    public interface View extends ILoadingView, BaseView {
        /**
         * The interface the presenter is typed against, through Presenter<View>.
         */
        void renderLesson(Lesson lesson);

        void renderImportantNotice(ImportantNotice importantNotice);

        /**
         * Takes the comment statistics, one comment, and a flag for whether to show the latest
         * tag.
         */
        void renderCommentEntranceWithPast(CommentStat stat, Comment comment, boolean shouldShowLatestTag);

        void renderSalesSummary(Lesson lesson);

        /**
         * The same dialog serves both flows, and addToCart tells which one opened it.
         */
        void showPurchaseOptionDialog(LessonPurchaseConfig config, boolean addToCart);

        void showPurchaseLoading(int resId);

        /**
         * Takes the presenter's Callback2, so the caller learns through onComplete when the
         * animation has finished.
         */
        void startCartAnimation(LessonOverviewPresenter.Callback2 callback);

        void showOpenOrder(OpenOrder openOrder);

        void launchShareModal(int lessonId);

        void logShowOrBlock(String message, boolean isShow);

        void showAssessmentPassedDialog(String message);

        void enterAssessment();

        /**
         * Takes a legacy Callback<Void>, and the view decides when to invoke it.
         */
        void showSingleLessonHasStartedDialog(Callback<Void> callback);

        /**
         * Mirrors LessonOverviewView.checkPreCondition and takes the same fragment enum.
         */
        boolean checkPreCondition(LessonOverviewFragment.CheckPreConditionType checkPreConditionType);

        boolean isPurchaseEnabled();

        void showProgress();

        void dismissProgress();

        void dismissLoading();

        /**
         * The only view method that declares a checked Throwable, so callers must catch it or pass
         * it on.
         */
        void unregisterPhoneStateListener() throws Throwable;

        void renderCheckOrderFail(NetApiException error);

        void renderAdd2CartFail(NetApiException error);

        void renderCreateOrderFailed(NetApiException error);
    }

    /**
     * Binds the presenter to View, not to LessonOverviewView.
     */
    public interface LessonOverviewPresenter extends Presenter<View> {
        public interface Callback2 {
            /**
             * Has one method, so it can be given as a lambda.
             */
            void onComplete();
        }
    }

    public interface LessonOverviewModel {
        /**
         * Adds the product's variant to the local cart state.
         */
        void addVariantToCart(int productId, int variantId);

        /**
         * Loads the lesson for the team and grade, and delivers it through the ApiCallback.
         */
        void loadLesson(int lessonId, int teamId, int gradeId, String keyfrom, ApiCallback<Lesson> apiCallback);

        /**
         * Delivers its result through ClassResultCallback, which is a different callback style
         * from the ApiCallback that loadLesson uses.
         */
        void loadPurchaseConfig(int lessonId, ClassResultCallback<LessonPurchaseConfig> classResultCallback);

        /**
         * Success goes to the ValueCallback2 and failure to the ErrorListener. createOrder,
         * addToCart and checkOrder split their results the same way.
         */
        void fetchOpenOrder(int orderId, ValueCallback2<OpenOrder> valueCallback2, ErrorListener errorListener);

        void loadImportantNotice(int lessonId, ApiCallback<ImportantNotice> apiCallback);

        /**
         * The map holds extra string fields sent with the new order.
         */
        void createOrder(OpenOrder openOrder, Map<String, String> map, ValueCallback2<OpenOrder> valueCallback2, ErrorListener errorListener);

        /**
         * The outcome arrives as a Boolean through the callback, the same as in checkOrder.
         */
        void addToCart(Add2CartData add2CartData, ValueCallback2<Boolean> valueCallback2, ErrorListener errorListener);

        void checkOrder(OrderCheckRequestBody orderCheckRequestBody, ValueCallback2<Boolean> valueCallback2, ErrorListener errorListener);

        /**
         * The only model member that returns a value directly rather than through a callback.
         */
        int getGradeId();

        /**
         * Removes the product's variant from the local cart state.
         */
        void removeVariantFromCart(int productId, int variantId);
    }
}
