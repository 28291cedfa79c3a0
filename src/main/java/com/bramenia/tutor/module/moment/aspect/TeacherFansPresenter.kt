/*
 * List presenter that pages one teacher's fans for a TeacherFansDataView. The list base calls
 * requestRaw with a start cursor and a page size, and the call goes to the student profile API's
 * fans request together with the fixed teacher id. getItemType gives the item type as
 * List<TeacherFans>, captured through a Gson TypeToken.
 */
package com.bramenia.tutor.module.moment.aspect

import com.vallenix.tutor.base.mvp.list.AbstractListPresenter
import com.vallenix.tutor.base.mvp.view.MvpView
import com.google.gson.reflect.TypeToken
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.module.moment.api.StudentProfileApi
import com.bramenia.tutor.module.moment.model.TeacherFans
import java.lang.reflect.Type

class TeacherFansPresenter(private val teacherId: Int) : AbstractListPresenter<TeacherFans>(), MomentViewContract<TeacherFans> {
    override fun getViewClass(): Class<out MvpView> {
        return TeacherFansDataView::class.java
    }

    override fun requestRaw(startCursor: String?, limit: Int, listener: ApiClient.ResultListener<ApiResponse>?) {
        // The attached view also serves as the AuthProvider, so a view that does not implement it
        // fails here with ClassCastException.
        StudentProfileApi(view as AuthProvider).getFans(teacherId, startCursor, limit, listener)
    }

    override fun getItemType(): Type {
        return TeacherFansTypeToken().type
    }

    /**
     * Subclassing TypeToken keeps the full generic List<TeacherFans> type, which type erasure
     * would otherwise lose at runtime.
     */
    internal class TeacherFansTypeToken : TypeToken<List<TeacherFans>>()
}
