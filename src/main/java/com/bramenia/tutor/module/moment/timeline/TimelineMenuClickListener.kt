package com.bramenia.tutor.module.moment.timeline

import android.view.View
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.widget.menu.DropdownMenu
import com.bramenia.tutor.module.moment.R
import com.bramenia.tutor.module.moment.aspect.MessageListFragment
import com.bramenia.tutor.module.moment.aspect2.FavoriteTeachersFragment
import com.bramenia.tutor.module.moment.post.PostMomentFragment

internal class TimelineMenuClickListener(private val fragment: TimelineFragment) : Function1<View, Unit> {

    override fun invoke(it: View) {
        val menu = DropdownMenu(fragment.context ?: return)
        val user = ServiceLocator.getAccountService().currentUser()
        if (user != null && user.isCanPublishMoment) {
            menu.addItem(R.drawable.tutor_icon_moment_write, "发动态", object : () -> Unit{
                override fun invoke() {
                    fragment.launch(
                        PostMomentFragment::class.java,
                        null,
                        102
                    )
                }
            })
        }
        menu.addItem(R.drawable.tutor_icon_moment_followed_teachers, "关注的老师", object : () -> Unit{
            override fun invoke() {
                RouteBuilder.create().openUrl("/click/moment/followedTeacher")
                fragment.launch(
                    FavoriteTeachersFragment::class.java,
                    null
                )
            }
        })
        menu.addItem(R.drawable.tutor_icon_moment_all_messages, "全部消息", object : () -> Unit{
            override fun invoke() {
                RouteBuilder.create().openUrl("/click/moment/allMessage")
                fragment.launch(
                    MessageListFragment::class.java,
                    MessageListFragment.createArguments(true),
                    101
                )
            }
        })
        menu.showAtAnchor(fragment.titleBar)
        menu.show()
    }
}
