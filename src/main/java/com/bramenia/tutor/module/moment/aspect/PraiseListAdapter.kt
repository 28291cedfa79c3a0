/*
 * Fills a list of the users who praised a moment, with one UserItemView per MomentPraise item.
 */
package com.bramenia.tutor.module.moment.aspect

import android.view.View
import android.view.ViewGroup
import com.bramenia.tutor.infra.api.base.ApiUrls
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter
import com.bramenia.tutor.module.moment.R2
import com.bramenia.tutor.module.moment.model.MomentPraise
import com.bramenia.tutor.module.moment.ui.UserItemView

/**
 * 时光轴点赞用户列表 Adapter
 */
internal class PraiseListAdapter : ListDataAdapter() {

    override fun getView(index: Int, convertView: View?, parent: ViewGroup): View {
        val praise = getItem(index) as MomentPraise
        // A recycled convertView is reused, and all four fields are reset from the current praise
        // so nothing stale remains; the cast requires any recycled view to be a UserItemView.
        return ((convertView ?: UserItemView(parent.context)) as UserItemView).apply {
            // avatarId is turned into an image URL through ApiUrls, with the round default avatar
            // drawable passed alongside.
            setAvatarUrl(ApiUrls.getApeImageUrl(praise.avatarId), R2.Drawable2.tutor_my_avatar_default_round)
            userLevel = praise.userCreditLevel
            nickname = praise.nickname
            desc = praise.userDesc
        }
    }
}
