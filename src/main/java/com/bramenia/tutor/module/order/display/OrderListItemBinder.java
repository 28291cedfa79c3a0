/*
 * Fills one row of the order list. The row view is reused or inflated, its sub-item container is
 * rebuilt, and then the total price, status or time text, item count and cancel/amend labels are
 * set. The count returned by bindSubItems feeds the count text, so the number of rows and the
 * number shown stay in step. Several helpers cast the item by its product type or lesson-like
 * flag, so callers must pass items whose concrete class matches that type.
 */
package com.bramenia.tutor.module.order.display;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bramenia.android.common.text.builder.SpannableBuilder;
import com.bramenia.android.common.util.StringUtils;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.TimeUtils;
import com.zensazo.android.common.util.CollectionUtils;
import com.bramenia.tutor.infra.legacy.view.ViewHolder;
import com.bramenia.tutor.model.common.DisplayLabel;
import com.bramenia.tutor.module.order.OrderResources;
import com.bramenia.tutor.module.order.model.OrderStatus;
import com.bramenia.tutor.module.order.model.base.GiftSpreadOrEarnestOrderListItem;
import com.bramenia.tutor.module.order.model.base.OrderProductType;
import com.bramenia.tutor.module.order.model.base.PostOrderComplete;
import com.bramenia.tutor.module.order.model.base.TransferSpreadOrderListItem;
import com.bramenia.tutor.module.order.model.base.listitem.LessonOrderListItem;
import com.bramenia.tutor.module.order.model.base.listitem.OrderListItem;

import java.math.BigDecimal;
import java.util.Locale;

public class OrderListItemBinder {

    /**
     * Trailing zeros are stripped only from strings that contain a point, and a dangling point is
     * then dropped: "12.500" gives "12.5" and "3.00" gives "3". "100" comes back untouched because
     * it has no point, and null or empty input is returned as is.
     */
    public static String trimTrailingZeros(String s) {
        if (TextUtils.isEmpty(s) || !s.contains(".")) {
            return s;
        }
        while (s.endsWith("0")) {
            s = s.substring(0, s.length() - 1);
        }
        if (s.endsWith(".")) {
            return s.substring(0, s.length() - 1);
        }
        return s;
    }

    public static View bindView(View view, LayoutInflater inflater, ViewGroup container, OrderListItem item) {
        if (view == null) {
            // A new row is inflated only when no recycled view is passed in, and it is not
            // attached to the container here.
            view = inflater.inflate(OrderResources.LayoutRes.tutor_view_order_list_item, container, false);
        }
        // Sub-items are bound first because their count is needed for the item-count text set
        // below.
        int subItemCount = bindSubItems(view, item);
        ViewHolder.of(view)
                .setText(OrderResources.IdRes.tutor_total_price, formatPrice(item))
                .setText(OrderResources.IdRes.tutor_subitem_time, formatStatusText(item))
                .setText(OrderResources.IdRes.tutor_subitem_count, formatItemCountText(subItemCount));
        bindCancelLabels(view, item);
        return view;
    }

    private static int bindSubItems(View parent, OrderListItem item) {
        LinearLayout subItemContainer = (LinearLayout) parent.findViewById(OrderResources.IdRes.tutor_subitem_container);
        // The container is cleared on each bind so that a recycled row keeps no sub-item views
        // from an earlier order.
        subItemContainer.removeAllViews();

        int subItemCount = countSubItems(item);
        for (int i = 0; i < subItemCount; i++) {
            View subItemView = LayoutInflater.from(parent.getContext()).inflate(OrderResources.LayoutRes.tutor_view_order_list_subitem,
                    subItemContainer, false);
            ViewHolder viewHolder = ViewHolder.of(subItemView)
                    .setText(OrderResources.IdRes.tutor_subitem_name, buildSubItemName(item, i));

            // The subname is shown only for non-blank text; otherwise it is set to GONE so it
            // takes no space.
            String text = getSubItemSubName(item, i);
            if (StringUtils.isNotBlank(text)) {
                viewHolder.setText(OrderResources.IdRes.tutor_subitem_subname, (CharSequence) text)
                        .setVisibility(OrderResources.IdRes.tutor_subitem_subname, View.VISIBLE);
            } else {
                viewHolder.setVisibility(OrderResources.IdRes.tutor_subitem_subname, View.GONE);
            }

            subItemContainer.addView(subItemView, i);
        }

        return subItemCount;
    }

    /**
     * A lesson-like order gets one row per sub-item. Every other order, and a lesson-like order
     * with a null or empty sub-item list, gets exactly one row: three sub-items give 3, and none
     * give 1.
     */
    private static int countSubItems(OrderListItem item) {
        if (item.isLessonLike()) {
            LessonOrderListItem lessonItem = (LessonOrderListItem) item;
            if (!CollectionUtils.isEmpty(lessonItem.getSubItems())) {
                return lessonItem.getSubItems().size();
            }
        }
        return 1;
    }

    private static CharSequence buildSubItemName(OrderListItem item, int index) {
        SpannableBuilder builder = SpannableBuilder.create();
        // A product type not handled by the switch leaves the builder empty, so the row title is
        // blank.
        switch (OrderProductType.from(item.getProductType())) {
            case lesson:
            case unlocker:
            case conan:
                // Lesson, unlocker and conan orders are cast to LessonOrderListItem, so items of
                // these types must arrive as that class.
                builder.append(buildLessonSubItemLabel((LessonOrderListItem) item, index));
                break;
            case spread:
            case earnest:
                GiftSpreadOrEarnestOrderListItem giftSpreadOrEarnestOrderListItem = (GiftSpreadOrEarnestOrderListItem) item;
                builder.append(DisplayLabel.formatLabels(giftSpreadOrEarnestOrderListItem.getDisplayLabels(), 15, 3, 0))
                        .append(giftSpreadOrEarnestOrderListItem.getGiftSpreadName());
                break;
            case transferSpread:
                builder.append(((TransferSpreadOrderListItem) item).getTransferSpreadName());
                break;
        }
        return builder.getText();
    }

    private static CharSequence buildLessonSubItemLabel(LessonOrderListItem item, int index) {
        SpannableBuilder builder = SpannableBuilder.create();
        // The index is bounds-checked. With no sub-items, as in the single-row case from
        // countSubItems, index 0 falls through to the order's own labels and name.
        if (!CollectionUtils.isEmpty(item.getSubItems()) && index >= 0 && index < item.getSubItems().size()) {
            LessonOrderListItem.LessonOrderListSubItem subItem = item.getSubItems().get(index);
            // A sub-item without a lesson still shows its name, just with no labels before it.
            if (subItem.getLesson() != null) {
                builder.append(DisplayLabel.formatLabels(subItem.getLesson().getDisplayLabels(), 15, 3, 0));
            }
            builder.append(subItem.getName());
        } else {
            builder.append(DisplayLabel.formatLabels(
                    item.getDisplayLabels(), 15, 3, 0))
                    .append(item.getName());
        }
        return builder.getText();
    }

    private static String getSubItemSubName(OrderListItem item, int index) {
        String text = "";
        if (item.isLessonLike()) {
            // null is given as the fallback, so a missing sub-item leaves the text empty.
            LessonOrderListItem.LessonOrderListSubItem subItem = CollectionUtils.getOrDefault(((LessonOrderListItem) item).getSubItems(), index, null);
            if (subItem != null) {
                text = subItem.getSubName();
            }
        } else if (item instanceof GiftSpreadOrEarnestOrderListItem) {
            text = ((GiftSpreadOrEarnestOrderListItem) item).getSubName();
        } else if (item instanceof TransferSpreadOrderListItem) {
            text = ((TransferSpreadOrderListItem) item).getSubName();
        }
        // The result is "" when no branch applies, and the caller then hides the subname.
        return text;
    }

    private static CharSequence formatItemCountText(int subItemCount) {
        // The count is formatted with the device's default locale into a fixed Chinese template.
        return String.format(Locale.getDefault(), "共 %d 项，合计：", subItemCount);
    }

    private static CharSequence formatPrice(OrderListItem item) {
        BigDecimal price;
        // Pending orders show the original price, and every other status shows the paid fee.
        if (OrderStatus.fromName(item.getStatus()) == OrderStatus.PENDING) {
            price = new BigDecimal(item.getOriginalPrice());
        } else {
            price = new BigDecimal(item.getPaidFee());
        }
        return ResourceUtils.getFormattedString(OrderResources.OrderStatusStrings.tutor_pay_yuan, price);
    }

    private static CharSequence formatStatusText(OrderListItem item) {
        SpannableBuilder builder = SpannableBuilder.create();
        OrderStatus status = OrderStatus.fromName(item.getStatus());
        PostOrderComplete postOrderComplete = item.getPostOrderComplete();
        // Post-completion info takes priority over everything else. For example, a refunded order
        // that has post-completion info shows that info in orange, not the paid time.
        if (postOrderComplete != null) {
            builder.append(postOrderComplete.getInfo())
                    .setColor(ResourceUtils.getColor2(OrderResources.ColorRes.tutor_color_std_Orange_01));
        } else if (status == OrderStatus.PAID || item.isRefunded()) {
            builder.append(TimeUtils.formatTime(item.getPaidTime()))
                    .setColor(ResourceUtils.getColor2(OrderResources.ColorRes.tutor_color_333333));
        } else {
            // Any status other than PAID that is not refunded, not only PENDING, falls through to
            // this orange pending text.
            builder.append("待支付")
                    .setColor(ResourceUtils.getColor2(OrderResources.ColorRes.tutor_color_std_Orange_01));
        }
        return builder.getText();
    }

    private static void bindCancelLabels(View parent, OrderListItem item) {
        // Only lesson orders can be in the initial apply-cancel state. That state counts as cancel
        // applied just like a refund, so both cases get the cancel label.
        boolean toCancel = item instanceof LessonOrderListItem && ((LessonOrderListItem) item).isApplyCancelInit();
        boolean cancelApplied = item.isRefunded() || toCancel;
        int colorActive = ContextCompat.getColor(parent.getContext(), OrderResources.ColorRes.tutor_color_67B9FF);
        int colorInactive = ContextCompat.getColor(parent.getContext(), OrderResources.ColorRes.tutor_color_D8D8D8);
        int cancelLabel = item.getCancelLabelRes();

        ViewHolder viewHolder = ViewHolder.of(parent);
        // Head shows the cancel label only when the order is both cancelled and amended; otherwise the tail carries the single label
        if (cancelApplied && item.isAmended()) {
            // The head shows the cancel label in blue while the cancel request is still initial,
            // and in grey otherwise. The tail always shows the amend text in grey.
            viewHolder.setVisibility(OrderResources.IdRes.tutor_course_label_head, View.VISIBLE)
                    .setTextRes(OrderResources.IdRes.tutor_course_label_head, cancelLabel)
                    .setBackgroundColor(OrderResources.IdRes.tutor_course_label_head, toCancel ? colorActive : colorInactive)
                    .setVisibility(OrderResources.IdRes.tutor_course_label_tail, View.VISIBLE)
                    .setBackgroundColor(OrderResources.IdRes.tutor_course_label_tail, colorInactive)
                    .setTextRes(OrderResources.IdRes.tutor_course_label_tail, OrderResources.OrderStatusStrings.tutor_order_lesson_status_amend);
        } else if (cancelApplied || item.isAmended()) {
            // Only one of cancel or amend applies here. The amend text wins the tail when the
            // order is amended; otherwise the tail shows the cancel label, for example grey for a
            // refunded order that is not amended.
            viewHolder.setVisibility(OrderResources.IdRes.tutor_course_label_head, View.GONE)
                    .setVisibility(OrderResources.IdRes.tutor_course_label_tail, View.VISIBLE)
                    .setBackgroundColor(OrderResources.IdRes.tutor_course_label_tail, toCancel ? colorActive : colorInactive)
                    .setTextRes(OrderResources.IdRes.tutor_course_label_tail, item.isAmended() ? OrderResources.OrderStatusStrings.tutor_order_lesson_status_amend : cancelLabel);
        } else {
            // Both labels are hidden, which also clears any labels left over on a recycled row.
            viewHolder.setVisibility(OrderResources.IdRes.tutor_course_label_head, View.GONE)
                    .setVisibility(OrderResources.IdRes.tutor_course_label_tail, View.GONE);
        }
    }
}
