/*
 * Builds a horizontal, centred row with one inflated item for each student in an AwardGroupInfo.
 * Each item's avatar is loaded through AvatarHelper by avatarId, and the name is set as plain
 * text.
 */
package com.vallenix.tutor.live.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.helper.AvatarHelper
import com.vallenix.tutor.live.module.grouppk.model.AwardGroupInfo

/**
 * One group PK team's members in a row, each student's avatar above the name.
 */
class GroupPKMemberHeaderContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setGroupInfo(groupInfo: AwardGroupInfo) {
        // Clearing first makes a repeat call replace the row instead of appending to it. An empty
        // student list leaves the row empty.
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        for (student in groupInfo.groupStudents) {
            // Passing false gives the item layout params from this LinearLayout without attaching
            // it. addView below then attaches it, so items keep the order of groupStudents.
            val itemView = inflater.inflate(R.layout.live_group_pk_member_header_item, this, false)
            AvatarHelper.showAvatar(student.avatarId, itemView.findViewById(R.id.live_group_pk_member_avatar))
            itemView.findViewById<TextView>(R.id.live_group_pk_member_name).text = student.name
            addView(itemView)
        }
    }
}
