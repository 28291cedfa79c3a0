/*
 * Models a placed order whose items list can mix lesson items, gift, spread or earnest items and
 * transfer spread items. Most helpers walk items and filter them by runtime type, while the
 * teacher and lesson helpers look only at the first item to answer for the whole order. Display
 * fields such as title, product name and payment info are read-only here, while keyfrom and
 * userfrom are written through setters.
 */
package com.bramenia.tutor.model.common.payment;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.ListUtils;
import com.bramenia.tutor.model.common.payment.orderitem.GiftSpreadOrEarnestOrderItem;
import com.bramenia.tutor.model.common.payment.orderitem.LessonOpenOrderItem;
import com.bramenia.tutor.model.common.payment.orderitem.OpenOrderItem;
import com.bramenia.tutor.model.common.payment.orderitem.TransferSpreadOrderItem;
import com.bramenia.tutor.model.common.teacher.Teacher;

import java.util.ArrayList;
import java.util.List;

public class OpenOrder extends BaseData
{
    public int id;
    public int userId;
    public String status;
    public long createdTime;
    public long paidTime;
    public long expiredTime;
    public long updatedTime;
    public boolean delivered;
    public List<OpenOrderItem> items;
    /** title: 标题 */
    private String title;
    /** subTitle: 子标题 */
    private String subTitle;
    /** productName: 商品描述 */
    private String productName;
    /** peplDesc: 人教版描述 */
    private String peplDesc;
    /** 多科 */
    private boolean multiSubject;
    /** h5PayForwardUrl: H5版支付寫轉網址 */
    private String h5PayForwardUrl;

    private PaymentInfo paymentInfo;

    private String keyfrom;

    private String userfrom;

    @Deprecated
    private String price;

    @Deprecated
    private String realPrice;

    public String getKeyfrom()
    {
        return keyfrom;
    }

    // CHECKSTYLE:OFF
    public void setKeyFrom(String keyfrom)
    // CHECKSTYLE:ON
    {
        // Also writes keyfrom into every current item, so items must be assigned first; items
        // added later keep their own value.
        this.keyfrom = keyfrom;
        if (this.items != null)
        {
            for (OpenOrderItem item : this.items)
            {
                item.setIkeyfrom(keyfrom);
            }
        }
    }

    public void setUserFrom(String userFrom)
    {
        this.userfrom = userFrom;
    }

    /**
     * Never returns null: with no items it returns an empty Teacher, otherwise it copies id,
     * nickname, avatar and subject from the first item's teacher, using 0, empty text and null
     * when that teacher is missing.
     */
    public Teacher getTeacher()
    {
        Teacher teacher = new Teacher();
        if (items == null || items.isEmpty())
        {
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
     * 计算课时数
     * 包含转赠课时数、赠送课时数等
     * */
    public int getCourseHours()
    {
        // Sums quantity over every item whatever its type, so a 10-hour lesson item plus a 2-hour
        // gift item gives 12; a null list gives 0.
        if (items == null)
        {
            return 0;
        }

        int count = 0;
        for (OpenOrderItem item : items)
        {
            count += item.getQuantity();
        }
        return count;
    }

    public LessonOpenOrderItem.Lesson getLesson()
    {
        return getOrderLesson();
    }

    /**
     * Only the first item counts: the result is null when items is null or empty, or when that
     * first item is not a LessonOpenOrderItem, even if a later one is.
     */
    private LessonOpenOrderItem.Lesson getOrderLesson()
    {
        if (items == null || items.isEmpty())
        {
            return null;
        }
        OpenOrderItem item = items.get(0);

        if (!(item instanceof LessonOpenOrderItem))
        {
            return null;
        }
        LessonOpenOrderItem lessonItem = (LessonOpenOrderItem)item;
        return lessonItem.getLesson();
    }

    // 获取赠送或者转赠的items
    public List<GiftSpreadOrEarnestOrderItem> getGiftSpreadOrEarnestItems()
    {
        // This filter and the two below return null for a null or empty items list, but an empty
        // list when items exist and none match, so callers must handle both.
        if (CollectionUtils.isEmpty(items))
        {
            return null;
        }
        List<GiftSpreadOrEarnestOrderItem> giftSpreadOrEarnestOrderItemList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++)
        {
            if (items.get(i) instanceof GiftSpreadOrEarnestOrderItem)
            {
                giftSpreadOrEarnestOrderItemList.add((GiftSpreadOrEarnestOrderItem)items.get(i));
            }
        }
        return giftSpreadOrEarnestOrderItemList;
    }

    // 获取转赠的items
    public List<TransferSpreadOrderItem> getTransferSpreadItems()
    {
        if (CollectionUtils.isEmpty(items))
        {
            return null;
        }
        List<TransferSpreadOrderItem> transferSpreadOrderItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++)
        {
            if (items.get(i) instanceof TransferSpreadOrderItem)
            {
                transferSpreadOrderItems.add((TransferSpreadOrderItem)items.get(i));
            }
        }
        return transferSpreadOrderItems;
    }

    // 获取lessonOrderItems
    public List<LessonOpenOrderItem> getLessonOrderItems()
    {
        if (CollectionUtils.isEmpty(items))
        {
            return null;
        }
        List<LessonOpenOrderItem> lessonOpenOrderItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++)
        {
            if (items.get(i) instanceof LessonOpenOrderItem)
            {
                lessonOpenOrderItems.add((LessonOpenOrderItem)items.get(i));
            }
        }
        return lessonOpenOrderItems;
    }

    /**
     * lesson items 中是不是包括赠送的课时
     */
    public boolean isLessonItemsWithGift()
    {
        // Skips null items and items without a lesson, and stops at the first lesson marked as
        // with gift.
        List<LessonOpenOrderItem> lessonOpenOrderItems = getLessonOrderItems();
        if (CollectionUtils.isEmpty(lessonOpenOrderItems))
        {
            return false;
        }

        boolean isWithGift = false;
        for (LessonOpenOrderItem lessonOpenOrderItem : lessonOpenOrderItems)
        {
            if (lessonOpenOrderItem == null || lessonOpenOrderItem.getLesson() == null)
            {
                continue;
            }
            if (lessonOpenOrderItem.getLesson().isWithGift())
            {
                isWithGift = true;
                break;
            }
        }
        return isWithGift;
    }

    public String getH5PayForwardUrl()
    {
        return h5PayForwardUrl;
    }

    /** title: 标题 */
    public String getTitle()
    {
        return title;
    }

    /** subTitle: 子标题 */
    public String getSubTitle()
    {
        return subTitle;
    }

    /** productName: 商品描述 */
    public String getProductName()
    {
        return productName;
    }

    /** peplDesc: 人教版描述 */
    public String getPeplDesc()
    {
        return peplDesc;
    }

    public PaymentInfo getPaymentInfo()
    {
        return paymentInfo;
    }

    public boolean isMultiSubject()
    {
        return multiSubject;
    }

    /**
     * Joins the productId of each lesson item with commas in items order, e.g. ids 101 and 205
     * give 101,205; with no lesson items nothing is added to the list.
     */
    public String getStringProductIds()
    {
        List<String> productIdList = new ArrayList<>();
        if (getLessonOrderItems() != null)
        {
            // getLessonOrderItems builds a new list on each call from the same items, so the index
            // lines up with the size checked here.
            for (int i = 0; i < getLessonOrderItems().size(); i++)
            {
                productIdList.add(String.valueOf(getLessonOrderItems().get(i).getProductId()));
            }
        }

        return ListUtils.join(productIdList, ",");
    }
}
