/*
 * Loads similar lessons for one lesson and page, and drives adding a lesson to the cart. load
 * requests the list through LessonApiImpl, and parseResponse and onRequestSuccess turn the reply
 * into an empty state or the shown list. clickAdd2Cart sends an Add2CartData through the
 * repository, and AddToCartCallback reports the outcome to the view.
 */
package com.bramenia.tutor.module.cart

import com.vallenix.tutor.base.mvp.api.ApiDataPresenter
import com.vallenix.tutor.base.mvp.view.MvpView
import com.google.gson.reflect.TypeToken
import com.bramenia.android.common.util.CollectionUtils
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback
import com.bramenia.tutor.infra.api.callback.RequestCallback
import com.bramenia.tutor.infra.api.helper.JsonHelper
import com.bramenia.tutor.model.common.lesson.LessonListItem
import com.bramenia.tutor.module.cart.api.LessonApiImpl
import com.bramenia.tutor.module.cart.base.model.Add2CartData

/**
 * 相似课程 Presenter
 */
class SimilarLessonsPresenter(
    private val lessonId: Int,
    private val pageIndex: Int,
    internal val mRepo: CartRepository
) : ApiDataPresenter<List<LessonListItem>>(),
    SimilarLessonsActions {

    /**
     * This named subclass keeps the generic List<LessonListItem> type available at runtime, so
     * Gson can parse each element as a LessonListItem.
     */
    private class LessonListTypeToken : TypeToken<List<LessonListItem?>?>()

    override fun getView(): ISimilarLessonsView {
        return super.getView() as ISimilarLessonsView
    }

    override fun getViewClass(): Class<out MvpView> {
        return ISimilarLessonsView::class.java
    }

    override fun clickAdd2Cart(item: LessonListItem) {
        getView().showLoading()
        val data = Add2CartData(item.product.id, item.product.variantId)
        data.keyfrom = "similarLessons"
        mRepo.addToCart(data, AddToCartCallback(this, item))
    }

    override fun load(callback: RequestCallback?) {
        // The view must also implement AuthProvider, or the cast throws. The callback argument is
        // not used, because results go through getApiListener.
        LessonApiImpl(getView() as AuthProvider).getSimilarLessons(lessonId, pageIndex, getApiListener())
    }

    override fun parseResponse(response: ApiResponse): List<LessonListItem>? {
        return JsonHelper.parse(response, LessonListTypeToken().type)
    }

    override fun onRequestSuccess(lessonListItems: List<LessonListItem>) {
        // An empty result shows the empty state and never reaches showData.
        if (CollectionUtils.isEmpty(lessonListItems)) {
            getView().showEmpty()
            return
        }
        getView().showContent()
        getView().showData(lessonListItems)
    }

    class AddToCartCallback(presenter: SimilarLessonsPresenter, item: LessonListItem) : BooleanResultCallback() {
        private val presenter: SimilarLessonsPresenter = presenter
        private val item: LessonListItem = item
        override fun shouldIgnoreError(error: NetApiException): Boolean {
            // Every failure hides loading and passes the error with the lesson to the view, and
            // then the method returns true.
            presenter.getView().hideLoading()
            presenter.getView().showAddToCartError(error, item)
            return true
        }

        override fun onAddSuccess(success: Boolean) {
            presenter.getView().hideLoading()
            presenter.getView().showAddToCartSuccess()
            // The flag is set on the same item object the list holds, before its variant is cached
            // and the badge is refreshed.
            item.isInCart = true
            presenter.mRepo.cacheProductVariant(item.product.productVariant)
            presenter.getView().updateCartBadge()
        }
    }
}
