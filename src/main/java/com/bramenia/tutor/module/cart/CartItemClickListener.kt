/*
 * Handles taps, long presses and deletes on cart rows for a CartAspect. In edit mode both image
 * callbacks only flip the row's selection; otherwise one adds the variant through the presenter
 * and the other routes to lesson detail. Selection is stored on the CartListItem, so
 * notifyDataSetChanged lets the adapter's bind redraw from that flag and refreshActionState lets
 * the owner update its actions. A long press opens a confirm dialog whose handler passes a
 * one-item variant list to presenter.setVariants.
 */
package com.bramenia.tutor.module.cart

import android.view.View
import android.widget.ImageView
import com.bramenia.tutor.model.common.product.ProductVariant
import com.bramenia.tutor.module.cart.helper.OnCartItemClickListener
import com.bramenia.tutor.module.cart.model.CartListItem
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.router.Router
import com.bramenia.android.mediator.lesson.LessonUriBuilder

internal class CartItemClickListener(
        private val owner: CartAspect
) : OnCartItemClickListener {
    override fun onItemImageClick(item: CartListItem, checked: ImageView) {
        // Same edit-mode branch as onItemImageDelete, so either image callback toggles selection
        // while editing.
        if (owner.isEditMode) {
            toggleSelection(item, checked)
        } else {
            val variant = item.productVariant
            owner.presenter.addVariant(variant)
        }
    }

    override fun onItemImageDelete(item: CartListItem, checked: ImageView) {
        if (owner.isEditMode) {
            toggleSelection(item, checked)
        } else {
            RouteBuilder.create().openUrl("/click/shoppingCart/lessonDetail")
            // The lesson id, team id and keyfrom from the item build the detail URI, opened from
            // the owner fragment.
            Router.routeFromFragment(
                    owner, LessonUriBuilder.buildLessonDetailUri(
                    item.id,
                    item.teamId,
                    item.keyfrom
            ), null
            )
        }
    }

    override fun onItemContentLongClick(item: CartListItem) {
        com.bramenia.tutor.infra.legacy.widget.ConfirmDialogHelper.show(owner.context,
                DeleteLessonClickListener(this, item)
        )
    }

    override fun onItemDelete(item: CartListItem) {
        val product = item.product
        // Nothing happens when the item has no product.
        if (product != null) {
            val bundle = CartAspect2.ProductBundle.create(product.id, product.variantId)
            // Request code 201 tags the result of the modal opened with the product id and variant
            // id.
            owner.launchModal(CartAspect2::class.java, bundle, 201)
            RouteBuilder.create().openUrl("/click/shoppingCart/similarLessons")
        }
    }

    private fun toggleSelection(item: CartListItem, view: ImageView) {
        // The icon is set on the tapped view right away, and the full rebind then redraws every
        // row from its own flag.
        item.isSelectedForEdit = !item.isSelectedForEdit
        view.setImageResource(
                if (item.isSelectedForEdit) {
                    AppResources.TeacherOverviewView.tutor_icon_radio_checked
                } else {
                    AppResources.TeacherOverviewView.tutor_icon_radio_unchecked
                }
        )
        owner.adapter.notifyDataSetChanged()
        owner.refreshActionState()
    }

    /**
     * Reaches the presenter through listener.owner, so the dialog acts on the cart of the listener
     * that opened it.
     */
    private class DeleteLessonClickListener(
            private val listener: CartItemClickListener,
            private val item: CartListItem
    ) : View.OnClickListener {

        override fun onClick(it: View?) {
            RouteBuilder.create().openUrl("/click/shoppingCart/deleteLesson")
            val list = ArrayList<ProductVariant>()
            list.add(item.productVariant)
            // Passes only the long-pressed item's variant, wrapped in a new one-element list.
            listener.owner.presenter.setVariants(list)
        }
    }
}
