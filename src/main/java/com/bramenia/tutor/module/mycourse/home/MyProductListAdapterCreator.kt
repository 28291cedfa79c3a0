/*
 * Builds the list adapter wrapper for the course list and registers two row types on its inner
 * typed adapter. Lesson product items are shown in a ProductItemView that gets the fragment's item
 * click listener on every bind. The VideoMicView marker is shown as an inflated divider layout.
 * Each call returns a fresh wrapper with both registrations already in place.
 */
package com.bramenia.tutor.module.mycourse.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bramenia.tutor.infra.widget.list.BindingViewHolder
import com.bramenia.tutor.infra.widget.list.ListAdapterWrapper
import com.bramenia.tutor.infra.widget.list.TypedRecyclerAdapter
import com.bramenia.tutor.infra.widget.list.ViewHolderFactory
import com.bramenia.tutor.module.mycourse.MyCourseResources
import com.bramenia.tutor.module.mycourse.model.LessonProductListItem

/**
 * Holds the fragment so that view holders can read its context when created and its click listener
 * when bound.
 */
internal class MyProductListAdapterCreator(
    private val homeAspect: MyProductListFragment
): () -> ListAdapterWrapper {

    override fun invoke(): ListAdapterWrapper {
        return ListAdapterWrapper().apply {
            (innerAdapter as TypedRecyclerAdapter).register(LessonProductListItem::class.java, object :
                ViewHolderFactory<LessonProductListItem> {
                override fun createViewHolder(parent: ViewGroup): BindingViewHolder<LessonProductListItem> {
                    // The view is built through reflection, so ProductItemView must keep a public
                    // constructor taking only a Context, or getConstructor throws.
                    val itemView: View = ProductItemView::class.java.getConstructor(Context::class.java).newInstance(parent.context)
                    // Rows fill the list width and size their height to content; set by hand
                    // because the view is created directly rather than inflated against the
                    // parent.
                    itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    return object :
                        BindingViewHolder<LessonProductListItem>(itemView) {
                        override fun bind(data: LessonProductListItem, position: Int) {
                            // The cast holds because this holder's itemView was created as a
                            // ProductItemView above.
                            val productItemView = itemView as ProductItemView
                            productItemView.productListItem = data
                            // The listener is read from the fragment on each bind, so a listener
                            // assigned after the holder was created still applies.
                            productItemView.setOnClickListener(homeAspect.onItemClickListener)
                        }
                    }
                }
            })
            (innerAdapter as TypedRecyclerAdapter).register(MyProductListFragment.VideoMicView::class.java, object :
                ViewHolderFactory<MyProductListFragment.VideoMicView> {
                override fun createViewHolder(parent: ViewGroup): BindingViewHolder<MyProductListFragment.VideoMicView> {
                    return object : BindingViewHolder<MyProductListFragment.VideoMicView>(
                        LayoutInflater.from(homeAspect.context).inflate(MyCourseResources.LayoutIds.tutor_adapter_class_over_middle_divider, parent, false)
                    ) {
                        /**
                         * Nothing to bind: the marker carries no data, so the inflated divider is
                         * shown as is.
                         */
                        override fun bind(data: MyProductListFragment.VideoMicView, position: Int) {

                        }

                    }
                }
            })
        }
    }
}
