package com.bramenia.tutor.module.mycourse

import com.bramenia.tutor.infra.network.retrofit.ListEnvelope
import com.bramenia.tutor.module.mycourse.model.LessonProductListItem
import com.bramenia.tutor.module.mycourse.model.UserOperateAuthority

/**
 * 商品课列表仓库
 */
interface LessonProductListRepository {
    /**
     * 获取用户的权限
     */
    suspend fun getUserOperateAuthority(): UserOperateAuthority

    /**
     * 商品列表
     */
    suspend fun getMentorProductList(
        courseType: String?,
        tab: Int,
        filter: Map<String, String>?
    ): ListEnvelope<LessonProductListItem>

    /**
     * 获取单个课程信息
     */
    suspend fun getLessonProduct(productId: Int): LessonProductListItem
}
