/*
 * Declares the MVP contract for the cart screen. CartPresenter is bound to a CartView through the
 * Presenter base type and offers refresh and schedule selection, while CartView receives a status
 * string, agenda items and daily schedules to render. ProductCallback is a separate hook that
 * takes a class id with its product variants and reports the outcome through an ApiClient
 * listener.
 */
package com.bramenia.tutor.module.cart;

import com.vallenix.tutor.base.mvp.view.StatusView;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.mvp.presenter.Presenter;
import com.bramenia.tutor.model.common.product.ProductVariant;
import com.bramenia.tutor.module.cart.model.CartAgendaListItem;
import com.bramenia.tutor.module.cart.model.CartDailySchedule;

import java.util.List;

public interface CartContract
{
    interface CartView extends StatusView
    {
        void renderStatus(String status);

        void showAgendaItems(List<CartAgendaListItem> agendaItems);

        /**
         * selectedIndex is passed separately from the list, along with the start and end of the
         * shown time range.
         */
        void showDailySchedules(List<CartDailySchedule> dailySchedules, long startTime, long endTime, int selectedIndex);
    }

    interface CartPresenter extends Presenter<CartView>
    {
        void refresh();

        void selectSchedule(CartDailySchedule cartDailySchedule);
    }

    /**
     * Kept apart from the view and presenter so that variant submission can be supplied by
     * whatever object implements it.
     */
    interface ProductCallback
    {
        void applyProductVariants(long classId, List<ProductVariant> variants, ApiClient.ResultListener<ApiResponse> listener);
    }
}
