/*
 * Binds each TeacherFans item to a UserItemView row showing avatar, credit level and nickname. It
 * reuses the recycled view when one is passed in.
 */
package com.bramenia.tutor.module.moment.aspect

import android.view.View
import android.view.ViewGroup
import com.bramenia.tutor.infra.api.base.ApiUrls
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter
import com.bramenia.tutor.module.moment.R
import com.bramenia.tutor.module.moment.model.TeacherFans
import com.bramenia.tutor.module.moment.ui.UserItemView

class TeacherFansAdapter : ListDataAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        // Every item in this adapter must be a TeacherFans, or this cast throws
        // ClassCastException.
        val teacherFans = item as TeacherFans
        var rootView = convertView
        if (rootView == null) {
            rootView = UserItemView(parent.context)
        }
        (rootView as UserItemView).apply {
            setAvatarUrl(
                ApiUrls.getApeImageUrl(teacherFans.avatarId),
                R.drawable.tutor_my_avatar_default_round
            )
            userLevel = teacherFans.userCreditLevel
            nickname = teacherFans.nickname
        }
        return rootView
    }
}
