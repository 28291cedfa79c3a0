/*
 * A single change to an account balance. getBalanceChange builds a signed fee string, getTypeName
 * and getTitle turn BalanceType into Chinese labels, and getImage gives the avatar URL of the
 * order's teacher. For pay records the title depends on the order type that OpenOrderTypeHelper
 * reports, and it falls back to this record's own teacher when the order has none.
 */
package com.vallenix.tutor.data.other;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.Teacher;
import com.vallenix.tutor.common.image.ImageUrlHelper;
import com.vallenix.tutor.data.order.OpenOrder;
import com.vallenix.tutor.data.order.item.LessonOpenOrderItem;
import com.vallenix.tutor.helper.order.OpenOrderTypeHelper;

public class BalanceChange
    extends BaseData
{
    public int id;

    public int userId;

    public OpenOrder order;

    public long createdTime;

    public BalanceType type;

    /**
     * A preformatted string that is appended as it is after the sign.
     */
    public String fee;

    public Teacher teacher;

    public String getBalanceChange()
    {
        StringBuilder sB = new StringBuilder();
        // Only pay gets a minus. For example, fee "30" becomes "-30" as pay and "+30" as refund or
        // recharge. type must be set, since switching on a null enum throws NullPointerException.
        switch (type) {
            case pay:
                sB.append("-");
                break;

            default:
                sB.append("+");
        }

        sB.append(fee);
        return sB.toString();
    }

    public String getTypeName()
    {
        String tile = null;
        switch (type) {
            case pay:
                tile = "消费";
                break;
            case refund:
                tile = "退款";
                break;
            case recharge:
                tile = "充值";
                break;
        }
        return tile;
    }

    public String getImage()
    {
        String image = null;

        // Returns null when the order, its teacher or the avatar is missing.
        Teacher teacherInOrder = order != null ? order.getTeacher() : null;
        if (teacherInOrder != null && teacherInOrder.avatar != null) {
            // Uses the order's teacher, not this record's teacher field.
            image = ImageUrlHelper.getImageUrl(teacherInOrder.avatar);
        }

        return image;
    }

    /**
     * 根据充值记录类型获取本地标题
     */
    public String getTitle()
    {
        // Starts empty, so an unmatched type gives "" here, whereas getTypeName gives null.
        String title = "";
        switch (type) {
            case pay:
                title = getPayTitle();
                break;
            case refund:
                title = "退至帐户";
                break;
            case recharge:
                title = "帐户充值";
                break;
            default:
                break;
        }

        return title;
    }

    private String getPayTitle()
    {
        // This default survives only when the order is null, because every order-type branch below
        // overwrites it.
        String title = "购买课时";

        final OpenOrder openOrder = this.order;
        Teacher teacher = this.teacher;
        if (openOrder != null) {
            switch (OpenOrderTypeHelper.getOrderType(openOrder)) {
                case LESSON:
                    LessonOpenOrderItem.Lesson lesson = openOrder.getLesson();
                    if (lesson != null) {
                        // A lesson named X gives 购买X, and a LESSON order without a lesson gives an
                        // empty title.
                        title = String.format("购买%s", lesson.getName());
                    } else {
                        title = "";
                    }
                    break;
                case SERIAL:
                case TUTORIAL:
                    Teacher lessonTeacher = openOrder.getTeacher();
                    // Prefers the order's teacher and falls back to this record's teacher field.
                    // The inner conditional gives back teacher in both of its cases.
                    teacher = lessonTeacher == null ? (teacher != null ? teacher : null)
                            : lessonTeacher;
                    if (teacher != null) {
                        // For example, nickname A with 10 course hours gives 购买A10课时. With no
                        // teacher from either source, the generic title is used.
                        title = String.format("购买%s%d课时",
                                teacher.nickname, openOrder.getCourseHours());
                    } else {
                        title = "购买课时";
                    }
                    break;
                // Any other order type gives an empty title.
                default:
                    title = "";
                    break;
            }
        }
        return title;
    }

    /**
     * 账目变动类型
     */
    public enum BalanceType
    {
        pay,
        refund,
        recharge;
    }

}
