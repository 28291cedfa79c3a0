/*
 * Loads the cart's weekly schedule for the chosen product variants and drives the attached view
 * through loading, content and error states. refresh asks the schedule loader for data starting at
 * this week's Monday. Its callback renders a status line and the daily schedules, and picks which
 * day to highlight. The agenda for that day is then pushed to the view, and selectSchedule later
 * swaps the agenda when the user picks another day.
 */
package com.bramenia.tutor.module.cart;

import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.ObjectFactory;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ClassResultCallback;
import com.bramenia.tutor.infra.calendar.BaseDailySchedule;
import com.bramenia.tutor.model.common.product.ProductVariant;
import com.bramenia.tutor.module.cart.model.CartDailySchedule;
import com.bramenia.tutor.module.cart.model.CartSchedule;

import java.util.Calendar;
import java.util.Collection;
import java.util.List;

public class CartCalendarPresenter implements CartContract.CartPresenter {
    CartContract.CartView view;
    private List<ProductVariant> productVariants;
    private CartContract.ProductCallback scheduleLoader;

    CartCalendarPresenter(List<ProductVariant> productVariants, CartContract.ProductCallback scheduleLoader) {
        this.productVariants = productVariants;
        this.scheduleLoader = scheduleLoader;
    }

    public void attachView(CartContract.CartView view) {
        this.view = view;
    }

    public void detachView(CartContract.CartView view) {
        // The view is replaced with an object from ObjectFactory rather than set to null, and the
        // argument is never compared with the currently attached view.
        this.view = ObjectFactory.createEmpty(CartContract.CartView.class);
    }

    @Override // com.bramenia.tutor.module.cart.CartContract.CartPresenter
    public void refresh() {
        this.view.showLoading();
        // The request always starts at midnight of the current week's Monday, whatever day refresh
        // is called on.
        this.scheduleLoader.applyProductVariants(calculateCurrentMondayDate(), this.productVariants, new ClassResultCallback<CartSchedule>() {
            @Override // com.bramenia.tutor.infra.api.callback.ClassResultCallback
            protected Class<CartSchedule> getResultClass() {
                return CartSchedule.class;
            }

            @Override // com.bramenia.tutor.infra.api.callback.ClassResultCallback
            protected void onResult(CartSchedule cartSchedule) {
                super.onResult(cartSchedule);
                CartCalendarPresenter.this.view.showContent();
                // The status text is rendered on every result, covering the empty-cart, conflict
                // and no-conflict cases.
                CartCalendarPresenter.this.view.renderStatus(getScheduleStatus(cartSchedule.getConflictedDays()));
                List<CartDailySchedule> cartDailySchedules = cartSchedule.getCartDailySchedules();
                int selectedIndex = calculateSelectedScheduleIndex(cartDailySchedules);
                CartCalendarPresenter.this.view.showDailySchedules(cartDailySchedules, cartSchedule.getStartDate(), cartSchedule.getEndDate(), selectedIndex);
                // An empty or null list sends a null agenda, because selectedIndex is 0 and get(0)
                // would fail on an empty list.
                CartCalendarPresenter.this.view.showAgendaItems(CollectionUtils.isEmpty((Collection<?>) cartDailySchedules) ? null : cartDailySchedules.get(selectedIndex).getCartAgendaListItems());
            }

            @Override // com.bramenia.tutor.infra.api.callback.ClassResultCallback
            protected boolean shouldIgnoreError(NetApiException error) {
                CartCalendarPresenter.this.view.showError(error);
                // Every error is shown on the view and reported as ignored by returning true.
                return true;
            }
        });
    }

    private String getScheduleStatus(int conflictedDays) {
        // An empty variant list wins over the conflict count, so an empty cart always gets the
        // hint text even if conflictedDays is positive.
        if (CollectionUtils.isEmpty((Collection<?>) this.productVariants)) {
            return "在选课单勾选想报的课程，可查看课程时间安排。";
        }
        if (conflictedDays > 0) {
            return String.format("当前课程安排中有 %d 天存在直播时间重叠。", Integer.valueOf(conflictedDays));
        }
        return "当前所选课程时间安排合理，建议听直播哦。";
    }

    private long calculateCurrentMondayDate() {
        Calendar instance = Calendar.getInstance();
        // Step back to this week's Monday, then truncate to the start of that day
        instance.add(6, -(((instance.get(7) - 2) + 7) % 7));
        return TimeUtils.startOfDay(instance.getTimeInMillis());
    }

    private int calculateSelectedScheduleIndex(List<CartDailySchedule> cartDailySchedules) {
        if (CollectionUtils.isEmpty((Collection<?>) cartDailySchedules)) {
            return 0;
        }
        int conflictedIndex = -1;
        int preSelectedIndex = -1;
        // The first conflicted day ends the scan and beats an earlier pre-selected day. With days
        // [pre-selected, plain, conflicted], the result is 2, not 0.
        for (int i = 0; i < cartDailySchedules.size(); i++) {
            CartDailySchedule cartDailySchedule = cartDailySchedules.get(i);
            if (cartDailySchedule.hasAnyConflictedEpisodes()) {
                conflictedIndex = i;
                break;
            } else if (preSelectedIndex < 0 && (cartDailySchedule.hasAnyPreSelectedEpisodesFromNow())) {
                preSelectedIndex = i;
            }
        }
        if (conflictedIndex >= 0) {
            return conflictedIndex;
        }
        if (preSelectedIndex >= 0) {
            return preSelectedIndex;
        }
        // If no day is conflicted or pre-selected from now, the choice falls back to today's day,
        // or to 0 when today is not in the list.
        return calculateTodayScheduleIndex(cartDailySchedules);
    }

    private int calculateTodayScheduleIndex(List<CartDailySchedule> cartDailySchedules) {
        if (CollectionUtils.isEmpty((Collection<?>) cartDailySchedules)) {
            return 0;
        }
        long todayStart = TimeUtils.startOfDay(System.currentTimeMillis());
        int low = 0;
        int high = cartDailySchedules.size() - 1;
        // Binary search for the schedule whose start date falls on today
        while (high >= low) {
            int mid = (high + low) / 2;
            BaseDailySchedule baseDailySchedule = cartDailySchedules.get(mid);
            if (baseDailySchedule.startDate >= todayStart && baseDailySchedule.startDate < todayStart + 86400000) {
                return mid;
            }
            if (baseDailySchedule.startDate < todayStart) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        // If today is outside the schedule range, index 0, the first day, is selected.
        return 0;
    }

    @Override // com.bramenia.tutor.module.cart.CartContract.CartPresenter
    public void selectSchedule(CartDailySchedule dailySchedule) {
        // A null selection clears the agenda by passing null, the same way an empty schedule list
        // does in refresh.
        this.view.showAgendaItems(dailySchedule == null ? null : dailySchedule.getCartAgendaListItems());
    }
}
