/*
 * Builds the cart screen's list adapter by registering one view-holder factory per row class with
 * the adapter's multi-type inner adapter, so each object in the data list is drawn by the factory
 * registered for its class. Every factory creates its view by reflection through a constructor
 * taking a Context, makes it full width and content height, and returns a holder whose bind reads
 * state and listeners from the owning CartAspect. The owner is read at bind time, so edit mode,
 * selection and listeners follow its current values whenever rows rebind. The provider also serves
 * as a zero-argument function that hands out a new adapter on each call.
 */
package com.bramenia.tutor.module.cart

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.widget.business.LessonItemView
import com.bramenia.tutor.infra.widget.list.BindingViewHolder
import com.bramenia.tutor.infra.widget.list.ListAdapter2
import com.bramenia.tutor.infra.widget.list.MultiTypeAdapter
import com.bramenia.tutor.infra.widget.list.ViewHolderFactory
import com.bramenia.tutor.model.common.lesson.LessonListItem
import com.bramenia.tutor.module.cart.model.CartListItem
import com.bramenia.tutor.module.cart.ui.CartClearExpiredItemView
import com.bramenia.tutor.module.cart.ui.CartEmptyItemView
import com.bramenia.tutor.module.cart.ui.CartLessonItemView
import com.bramenia.tutor.module.cart.ui.CartPersonalizedTitleView

/**
 * Every nested factory reaches the CartAspect through provider.owner, so they take the provider
 * itself rather than the owner.
 */
internal class CartAdapterProvider(private val owner: CartAspect) : Function0<ListAdapter2> {
    override fun invoke(): ListAdapter2 {
        return createAdapter()
    }

    /**
     * Each call makes a new ListAdapter2 and registers five factories; the casts throw
     * ClassCastException if innerAdapter is not a MultiTypeAdapter.
     */
    fun createAdapter(): ListAdapter2 {
        val adapter = ListAdapter2()

        (adapter.innerAdapter as MultiTypeAdapter).register(
                CartListItem::class.java,
                CartItemViewFactory(adapter, this)
        )

        (adapter.innerAdapter as MultiTypeAdapter).register(
                CartEmptyHint::class.java,
                EmptyItemViewFactory()
        )

        (adapter.innerAdapter as MultiTypeAdapter).register(
                CartExpiredHint::class.java,
                ClearExpiredViewFactory(this)
        )

        (adapter.innerAdapter as MultiTypeAdapter).register(
                CartRecommendTitle::class.java,
                PersonalizedTitleViewFactory()
        )

        (adapter.innerAdapter as MultiTypeAdapter).register(
                LessonListItem::class.java,
                LessonItemViewFactory(this)
        )

        return adapter
    }

    /**
     * Keeps the list adapter so bind can count cart rows in the current data.
     */
    internal class CartItemViewFactory(
            private val listAdapter: ListAdapter2,
            private val provider: CartAdapterProvider
    ) : ViewHolderFactory<CartListItem> {
        override fun createViewHolder(parent: ViewGroup): BindingViewHolder<CartListItem> {
            // Reflection needs a public constructor taking exactly one Context, otherwise
            // getConstructor throws NoSuchMethodException.
            val itemView = CartLessonItemView::class.java.getConstructor(Context::class.java).newInstance(parent.context)
            itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return object : BindingViewHolder<CartListItem>(itemView as View) {
                override fun bind(data: CartListItem, position: Int) {
                    val view = itemView as CartLessonItemView
                    // Edit mode comes from the owner while the selected flag lives on the item,
                    // which the click listener flips before rebinding.
                    view.updateData(data, provider.owner.isEditMode, data.isSelectedForEdit)
                    view.setOnCartItemClickListener(provider.owner.getCartItemClickListener())
                    val topMarginView = view.getCachedView<View>(AppResources.IdRes.topMarginView)
                    // Position indexes the whole list, so the "first" background goes to whichever
                    // cart row sits at index 0.
                    topMarginView.background = if (position == 0) {
                        ResourceUtils.getDrawable(AppResources.TeacherOverviewView.tutor_cart_list_bg_first)
                    } else {
                        ResourceUtils.getDrawable(AppResources.TeacherOverviewView.tutor_cart_list_bg_middle)
                    }
                    val bottomMarginView = view.getCachedView<View>(AppResources.IdRes.bottomMarginView)
                    // only the last cart item shows the bottom margin
                    val size = listAdapter.data.count { it is CartListItem }
                    // Size counts only CartListItem entries while position spans all rows; with
                    // three cart items at indices 0 to 2 followed by a title and lessons, size is
                    // 3 and only position 2 shows the margin. The count walks the whole data list
                    // on every bind.
                    bottomMarginView.visibility = if (position == size - 1) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Bind reads nothing from the hint, so the row shows only what CartEmptyItemView draws itself.
     */
    internal class EmptyItemViewFactory : ViewHolderFactory<CartEmptyHint> {
        override fun createViewHolder(parent: ViewGroup): BindingViewHolder<CartEmptyHint> {
            val itemView = CartEmptyItemView::class.java.getConstructor(Context::class.java).newInstance(parent.context)
            itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return object : BindingViewHolder<CartEmptyHint>(itemView as View) {
                override fun bind(data: CartEmptyHint, position: Int) {
                    val view = itemView as CartEmptyItemView
                }
            }
        }
    }

    internal class ClearExpiredViewFactory(
            private val provider: CartAdapterProvider
    ) : ViewHolderFactory<CartExpiredHint> {
        override fun createViewHolder(parent: ViewGroup): BindingViewHolder<CartExpiredHint> {
            val itemView = CartClearExpiredItemView::class.java.getConstructor(Context::class.java).newInstance(parent.context)
            itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return object : BindingViewHolder<CartExpiredHint>(itemView as View) {
                override fun bind(data: CartExpiredHint, position: Int) {
                    val view = itemView as CartClearExpiredItemView
                    // The action is set again on each bind, replacing the one from the row's
                    // previous binding.
                    view.setClearExpiredAction {
                        // The event path is passed to RouteBuilder before the presenter call runs.
                        RouteBuilder.create().openUrl("/click/shoppingCart/deleteAllInvalid")
                        provider.owner.presenter.showError()
                    }
                }
            }
        }
    }

    /**
     * Title row keyed by the CartRecommendTitle object; it has no per-item state to bind.
     */
    internal class PersonalizedTitleViewFactory : ViewHolderFactory<CartRecommendTitle> {
        override fun createViewHolder(parent: ViewGroup): BindingViewHolder<CartRecommendTitle> {
            val itemView = CartPersonalizedTitleView::class.java.getConstructor(Context::class.java).newInstance(parent.context)
            itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return object : BindingViewHolder<CartRecommendTitle>(itemView as View) {
                override fun bind(data: CartRecommendTitle, position: Int) {
                    val view = itemView as CartPersonalizedTitleView
                }
            }
        }
    }

    /**
     * Draws LessonListItem rows, which share the list with cart rows.
     */
    internal class LessonItemViewFactory(private val provider: CartAdapterProvider) : ViewHolderFactory<LessonListItem> {
        override fun createViewHolder(parent: ViewGroup): BindingViewHolder<LessonListItem> {
            val itemView = LessonItemView::class.java.getConstructor(Context::class.java).newInstance(parent.context)
            itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return object : BindingViewHolder<LessonListItem>(itemView as View) {
                override fun bind(data: LessonListItem, position: Int) {
                    val view = itemView as LessonItemView
                    view.setLessonListItem(data)
                    view.setOnClickListener(provider.owner.getLessonItemClickListener())
                    // report the recommend list only once
                    if (!provider.owner.isRecommendShown()) {
                        RouteBuilder.create().openUrl("/event/shoppingCart/cartRecommendList")
                        provider.owner.setRecommendShown(true)
                    }
                }
            }
        }
    }
}
