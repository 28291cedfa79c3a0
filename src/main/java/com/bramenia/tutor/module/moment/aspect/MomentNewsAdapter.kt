/*
 * List adapter that shows moment news of four kinds, choosing a row view class for each item and
 * binding the item into it. getItemViewType maps an item's news type to an index, and getView uses
 * that same index both to build a row when no recycled one is given and to cast and bind it.
 * Comment and reply-comment news share one view class. Praise rows also get an avatar click that
 * opens the moment's praise list through the host fragment.
 */
package com.bramenia.tutor.module.moment.aspect

import android.view.View
import android.view.ViewGroup
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter
import com.bramenia.tutor.module.moment.R.id as Id
import com.bramenia.tutor.module.moment.model.CommentNews
import com.bramenia.tutor.module.moment.model.FansNews
import com.bramenia.tutor.module.moment.model.MomentBaseNews
import com.bramenia.tutor.module.moment.model.MomentNewsType
import com.bramenia.tutor.module.moment.model.PraiseNews
import com.bramenia.tutor.module.moment.ui.AvatarStackView
import com.bramenia.tutor.module.moment.ui.CommentNewsView
import com.bramenia.tutor.module.moment.ui.FansNewsView
import com.bramenia.tutor.module.moment.ui.PraiseNewsView

class MomentNewsAdapter(private val baseFragment: BaseFragment) : ListDataAdapter() {

    companion object {
        private const val TYPE_COMMENT = 0
        private const val TYPE_REPLY_COMMENT = 1
        private const val TYPE_PRAISE = 2
        private const val TYPE_FANS = 3
        /**
         * Indices run from 0 to TYPE_FANS, so the count is 1 + 3 = 4; a new type placed after
         * TYPE_FANS must be counted here too.
         */
        private val viewTypeCount = 1 + TYPE_FANS
    }

    override fun getViewTypeCount(): Int {
        return Companion.viewTypeCount
    }

    override fun getItemViewType(position: Int): Int {
        // Every item must be a MomentBaseNews; any other news type maps to -1, and getView throws
        // IllegalStateException when it must create a row for it.
        return when ((getItem(position) as MomentBaseNews).newsType) {
            MomentNewsType.COMMENT -> TYPE_COMMENT
            MomentNewsType.REPLY_COMMENT -> TYPE_REPLY_COMMENT
            MomentNewsType.PRAISE -> TYPE_PRAISE
            MomentNewsType.FANS -> TYPE_FANS
            else -> -1
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is taken to match this position's type, because ListView recycles
        // rows by getItemViewType, and the casts below rely on that.
        val view = convertView ?: when (getItemViewType(position)) {
            TYPE_COMMENT, TYPE_REPLY_COMMENT -> CommentNewsView(parent.context)
            TYPE_PRAISE -> PraiseNewsView(parent.context)
            TYPE_FANS -> FansNewsView(parent.context)
            else -> throw IllegalStateException("Unsupported moment news type.")
        }
        when (getItemViewType(position)) {
            TYPE_COMMENT, TYPE_REPLY_COMMENT -> (view as CommentNewsView).setCommentNews(
                    getItem(position) as CommentNews)
            TYPE_PRAISE -> {
                val praiseNews = getItem(position) as PraiseNews
                (view as PraiseNewsView).setPraiseNews(praiseNews)
                // The listener is set on every bind, so a recycled row drops the listener of its
                // earlier item.
                view.findViewById<AvatarStackView>(Id.avatarStackView)!!.setOnClickListener(PraiseAvatarClickListener
                (this, praiseNews))
            }
            TYPE_FANS -> {
                (view as FansNewsView).setFansNews(getItem(position) as FansNews)
            }
        }
        return view
    }

    private class PraiseAvatarClickListener(
            private val adapter: MomentNewsAdapter,
            private val news: PraiseNews
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            adapter.baseFragment.launch(MomentPraisesFragment::class.java,
                    MomentPraisesFragment.newArguments(news.momentId))
        }
    }
}
