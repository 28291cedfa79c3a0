/*
 * Loads one moment's praise list a page at a time for a generic list presenter. requestRaw passes
 * the start cursor and page size to the moment API for the fixed momentId. getItemType tells the
 * list which element type the results hold.
 */
package com.bramenia.tutor.module.moment.aspect

import com.vallenix.tutor.base.mvp.list.AbstractListPresenter
import com.vallenix.tutor.base.mvp.view.MvpView
import com.google.gson.reflect.TypeToken
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.module.moment.api.MomentApiImpl
import com.bramenia.tutor.module.moment.model.MomentPraise
import java.lang.reflect.Type

/**
 * 动态点赞列表 Presenter
 */
class MomentPraisesPresenter(private val momentId: Long) :
    AbstractListPresenter<MomentPraise>(), MomentPresenterContract<MomentPraise> {
    override fun getViewClass(): Class<out MvpView> {
        return MomentPraiseDataView::class.java
    }

    override fun requestRaw(
        startCursor: String?,
        limit: Int,
        listener: ApiClient.ResultListener<ApiResponse>?
    ) {
        // The attached view must implement AuthProvider, or this cast throws ClassCastException.
        MomentApiImpl((view as AuthProvider))
            .getMomentPraises(momentId, startCursor, limit, listener)
    }

    override fun getItemType(): Type {
        // The anonymous TypeToken subclass keeps the generic argument, so this yields
        // List<MomentPraise> and not a raw List.
        return object : TypeToken<List<MomentPraise>>() {}.type
    }
}
