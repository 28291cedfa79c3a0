/*
 * Loads the cart for the currently selected products, shows it on the cart list view and turns it
 * into an order on submit. Both loadCart variants read the selected product ids from CartHelper
 * and send them to the cart service in a RequestBody. onDataLoaded hands a loaded CartDetail to
 * showCartDetail, which caches it, updates the view and clears the selection. submitOrder later
 * walks that cached detail and collects each entry that has lessons from ON_SALE groups into a
 * CartOpenOrder. Request errors hide loading and refresh the view before the superclass decides
 * the outcome.
 */
package com.vallenix.tutor.module.course.cart;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.interfaces.Callback;
import com.vallenix.tutor.common.mvp.BaseView;
import com.vallenix.tutor.common.mvp.presenter.AbstractPresenter;
import com.vallenix.tutor.common.netapi.NetApiException;
import com.zensazo.android.common.util.CollectionUtils;
import com.vallenix.tutor.data.cart.CartDetail;
import com.vallenix.tutor.data.cart.CartEntry;
import com.vallenix.tutor.data.cart.CartEntryGroup;
import com.vallenix.tutor.data.cart.CartGroupType;
import com.vallenix.tutor.data.order.CartOpenOrder;
import com.vallenix.tutor.module.helper.CartHelper;

import java.util.List;
import java.util.Set;

public final class CartListPresenter extends AbstractPresenter implements CartListContract.Presenter
{
    /**
     * Last detail passed to showCartDetail; submitOrder builds the order from it, and it stays
     * null until a detail has been shown.
     */
    private CartDetail cartDetail;

    // Shared error handling for the request callbacks
    static boolean showRequestError(CartListPresenter presenter, NetApiException exception)
    {
        ((CartListContract.View) presenter.view).hideLoading();
        ((CartListContract.View) presenter.view).showError(exception);
        return true;
    }

    @Override
    @NonNull
    protected final BaseView getView()
    {
        return (CartListContract.View) this.view;
    }

    @Override
    protected final void onDataLoaded(@NonNull Object cartDetail)
    {
        // Casts to CartDetail, the type that getDataClass reports for this presenter.
        showCartDetail((CartDetail) cartDetail);
    }

    @Override
    protected final Class<? extends BaseView> getViewClass()
    {
        return CartListContract.View.class;
    }

    @Override
    protected final Class<CartDetail> getDataClass()
    {
        return CartDetail.class;
    }

    @Override
    public final void loadCart()
    {
        // The no-argument variant passes the presenter's default callback; the callback variant
        // below differs only in wrapping the caller's callback in CartQueryCallback.
        Set<Integer> productIds = CartHelper.getSelectedProductIds();

        getNetApi().cartService().queryCart(new RequestBody(productIds), createDefaultCallback());
    }

    protected final void showCartDetail(@NonNull CartDetail cartDetail)
    {
        // Cached so that submitOrder builds from the detail currently on screen.
        this.cartDetail = cartDetail;

        ((CartListContract.View) this.view).showCartDetail(cartDetail);
        ((CartListContract.View) this.view).hideLoading();
        ((CartListContract.View) this.view).refreshView();
        // The product selection is cleared once a detail is shown, so the next loadCart queries
        // with whatever gets selected after this point.
        CartHelper.clearSelection();
    }

    @Override
    protected final boolean onRequestError(NetApiException exception)
    {
        ((CartListContract.View) this.view).hideLoading();
        ((CartListContract.View) this.view).refreshView();

        // Loading is hidden and the list refreshed before the superclass decides the return value.
        return super.onRequestError(exception);
    }

    @Override
    public final void refresh()
    {
        // Reloads with a null callback, so only CartQueryCallback itself reacts to the result.
        loadCart(null);
    }

    @Override
    public final void loadCart(Callback<Boolean> callback)
    {
        Set<Integer> productIds = CartHelper.getSelectedProductIds();

        getNetApi().cartService().queryCart(new RequestBody(productIds), new CartQueryCallback(this, callback));
    }

    @Override
    public final void refreshCartEntries()
    {
        // Goes through the order service, not the cart service, with LoadCartCallback handling the
        // result.
        getNetApi().orderService().queryCartEntries(new LoadCartCallback(this));
    }

    @Override
    public final void removeCartItems(List<Integer> productIdList)
    {
        getNetApi().orderService().removeCartItems(productIdList, new RemoveCartItemsCallback(this, productIdList));
    }

    @Override
    public final void submitOrder(Bundle extras)
    {
        ((CartListContract.View) this.view).showLoading();

        // orderReq stays null when no cart detail has loaded or the cart has no groups. In that
        // case no order is sent.
        CartOpenOrder orderReq = null;

        if (this.cartDetail != null && !CollectionUtils.isEmpty(this.cartDetail.getCartEntryGroups())) {
            orderReq = new CartOpenOrder();

            for (CartEntryGroup cartEntryGroup : this.cartDetail.getCartEntryGroups()) {
                if (CartGroupType.ON_SALE == cartEntryGroup.getCartGroupType() && !CollectionUtils.isEmpty(
                        cartEntryGroup.getCartEntries()))
                {
                    for (CartEntry cartEntry : cartEntryGroup.getCartEntries()) {
                        if (!CollectionUtils.isEmpty(cartEntry.getLessons())) {
                            // Only entries with at least one lesson are added; the campaign id is
                            // sent only for a present and qualified campaign, otherwise -1, so an
                            // entry whose campaign exists but is not qualified is added with -1.
                            orderReq.addItemsAndCampaign(CartHelper.toOrderItem(cartEntry), cartEntry.getCampaign() != null && cartEntry.getCampaign().isQualified() ? cartEntry.getCampaign().getId() : -1);
                        }
                    }
                }
            }
        }

        // A non-null order is still sent when the cart has groups but no ON_SALE entry had
        // lessons, so it may carry no items.
        if (orderReq == null) {
            ((CartListContract.View) this.view).hideLoading();
            return;
        }
        // Marks the order's source as the cart before creating it; extras are passed straight to
        // createOrder.
        orderReq.setKeyfrom("cart");
        getNetApi().orderService().createOrder(orderReq, extras, new CreateOrderCallback(this));
    }

    /**
     * Request payload for queryCart, holding the set of selected product ids read from CartHelper.
     */
    public static class RequestBody extends BaseData
    {
        private Set<Integer> productIds;

        public RequestBody(Set<Integer> productIds)
        {
            this.productIds = productIds;
        }
    }
}
