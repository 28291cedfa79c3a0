/*
 * Holds one payment order as a flat data object: identity, status, timestamps, a list of typed
 * order items, payment info and display strings. The accessors build views from the item list.
 * Teacher and lesson come only from the first item, course hours add up every item, and the filter
 * methods pick items by subclass. Those filter methods return null rather than an empty list when
 * the order has no items, so callers must handle both. A key set through setKeyFrom is also copied
 * into each item that is in the list at that moment.
 */
package com.bramenia.tutor.module.payment.base.model;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.ListUtils;
import com.bramenia.tutor.model.common.teacher.Teacher;
import com.bramenia.tutor.module.payment.base.model.orderitem.GiftSpreadOrderItem;
import com.bramenia.tutor.module.payment.base.model.orderitem.LessonOpenOrderItem;
import com.bramenia.tutor.module.payment.base.model.orderitem.OpenOrderItem;
import com.bramenia.tutor.module.payment.base.model.orderitem.TransferSpreadOrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Node in payment flow.
 *
 * this model contains {@link OpenOrderItem}s,
 * Attention: for teacher and lesson only the first one will be used.
 *
 */
public class OpenOrder extends BaseData {
    // -----------------------------------------------------------
    // Basic information of order.
    // -----------------------------------------------------------

    /** 订单ID */
    public int id;

    /** 订单状态 */
    public String status;

    /** 用户ID */
    public int userId;

    /** 创建时间 */
    public long createdTime;

    /** 更新时间 */
    public long updatedTime;

    /** 支付时间 */
    public long paidTime;

    /** 过期时间 */
    public long expiredTime;

    /** 是否已发货 */
    public boolean delivered;

    /** 订单详细 */
    public List<OpenOrderItem> items;

    private PaymentInfo paymentInfo;

    // -----------------------------------------------------------
    // For UI display.
    // -----------------------------------------------------------

    @Deprecated
    private String price;

    @Deprecated
    private String realPrice;

    private String h5PayForwardUrl;

    private String title;

    private String subTitle;

    private String peplDesc;

    private String productName;

    private boolean multiSubject;

    /** 支付相关的各key字段 */
    private String keyfrom;

    private String userfrom;

    /**
     * Copies the value into every item already in the list. Items added to the list afterwards
     * keep their own value, so call this once the items are filled in.
     */
    public void setKeyFrom(String keyFrom) {
        this.keyfrom = keyFrom;
        if (items != null) {
            for (OpenOrderItem item : items) {
                item.setIkeyfrom(keyFrom);
            }
        }
    }

    public void setUserFrom(String userFrom) {
        this.userfrom = userFrom;
    }

    public String getKeyfrom() {
        return keyfrom;
    }

    /**
     * Always returns a new Teacher built from the stored data. With no items it keeps its
     * defaults. If the first item has no teacher, the result gets id 0, an empty nickname and
     * avatar, and a null subject.
     */
    public Teacher getTeacher() {
        final Teacher teacher = new Teacher();
        if (items == null || items.isEmpty()) {
            return teacher;
        }
        TeacherInOrder teacherInOrder = items.get(0).getTeacher();
        teacher.id = teacherInOrder != null ? teacherInOrder.getId() : 0;
        teacher.nickname = teacherInOrder != null ? teacherInOrder.getNickname() : "";
        teacher.avatar = teacherInOrder != null ? teacherInOrder.getAvatar() : "";
        teacher.subject = teacherInOrder != null ? teacherInOrder.getSubject() : null;
        return teacher;
    }

    /**
     * 课程小时数
     *
     * @return hours count.
     */
    public int getCourseHours() {
        // A null list gives 0, and an empty list also gives 0 because the loop never runs.
        if (items == null) {
            return 0;
        }

        int courseHours = 0;
        for (OpenOrderItem item : items) {
            // Quantities of every item type are added, not only lessons. For example, a lesson
            // item with quantity 10 and a gift item with quantity 2 give 12.
            courseHours += item.getQuantity();
        }
        return courseHours;
    }

    /**
     * 课程参数
     *
     * @return lesson information.
     */
    public LessonOpenOrderItem.Lesson getLesson() {
        return getOrderLesson();
    }

    private LessonOpenOrderItem.Lesson getOrderLesson() {
        if (items == null || items.isEmpty()) {
            return null;
        }

        OpenOrderItem orderItem = items.get(0);
        // Only the first item is checked. If it is not a lesson item, null comes back even when a
        // later item is one.
        if (!(orderItem instanceof LessonOpenOrderItem)) {
            return null;
        }

        LessonOpenOrderItem lessonOitem = (LessonOpenOrderItem)orderItem;
        return lessonOitem.getLesson();
    }

    public List<GiftSpreadOrderItem> getGiftSpreadItems() {
        // Null marks an order with no items. An order that has items but none of this type gets an
        // empty list.
        if (CollectionUtils.isEmpty(items)) {
            return null;
        }

        List<GiftSpreadOrderItem> giftSpreadItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof GiftSpreadOrderItem) {
                giftSpreadItems.add((GiftSpreadOrderItem)items.get(i));
            }
        }
        return giftSpreadItems;
    }

    public List<TransferSpreadOrderItem> getTransferSpreadItems() {
        // Follows the same null-versus-empty rule as the gift filter above, but for transfer
        // items.
        if (CollectionUtils.isEmpty(items)) {
            return null;
        }

        List<TransferSpreadOrderItem> spreadItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof TransferSpreadOrderItem) {
                spreadItems.add((TransferSpreadOrderItem)items.get(i));
            }
        }
        return spreadItems;
    }

    public List<LessonOpenOrderItem> getLessonOrderItems() {
        // Follows the same null-versus-empty rule; isLessonItemsWithGift and getStringProductIds
        // both depend on the null case.
        if (CollectionUtils.isEmpty(items)) {
            return null;
        }

        List<LessonOpenOrderItem> orderItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof LessonOpenOrderItem) {
                orderItems.add((LessonOpenOrderItem)items.get(i));
            }
        }
        return orderItems;

    }

    /**
     * 订单项包含赠送课
     *
     * @return true if any lesson item comes with a gift.
     */
    public boolean isLessonItemsWithGift() {
        // This local list hides the items field and holds only the lesson items.
        List<LessonOpenOrderItem> items = getLessonOrderItems();
        if (CollectionUtils.isEmpty(items)) {
            return false;
        }

        for (LessonOpenOrderItem item : items) {
            // Null items and null lessons are skipped. The search stops at the first lesson
            // flagged with a gift.
            if (item != null && item.getLesson() != null && item.getLesson().isWithGift()) {
                return true;
            }
        }

        return false;
    }

    public String getH5PayForwardUrl() {
        return h5PayForwardUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getProductName() {
        return productName;
    }

    public String getPeplDesc() {
        return peplDesc;
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public boolean isMultiSubject() {
        return multiSubject;
    }

    public String getStringProductIds() {
        List<String> list = new ArrayList<>();
        // With no items the empty list is still joined, so callers get the join result rather than
        // null.
        if (getLessonOrderItems() == null) {
            return ListUtils.join(list, ",");
        }
        // Each call to getLessonOrderItems builds a new filtered list, so the same filter runs
        // again for the size check and for each element.
        for (int i = 0; i < getLessonOrderItems().size(); i++) {
            // Product ids keep the item order and are joined with commas; for example, lesson
            // items with ids 12 and 34 give 12,34.
            list.add(String.valueOf(getLessonOrderItems().get(i).getProductId()));
        }
        return ListUtils.join(list, ",");
    }
}
