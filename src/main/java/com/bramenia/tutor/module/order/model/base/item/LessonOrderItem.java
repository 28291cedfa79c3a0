/*
 * Extends the generic order item with lesson details, shipments, an optional delivery address and
 * the assigned mentor and consulting teacher. It is the item class chosen for the lesson, unlocker
 * and conan product types. The two teacher roles share TeacherInfo, and their empty subclasses
 * only give each role its own type.
 */
package com.bramenia.tutor.module.order.model.base.item;

import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.common.model.IdName;
import com.bramenia.tutor.module.model.misc.DeliveryAddress;

import java.util.List;

public class LessonOrderItem extends OrderItem
{
    private Lesson lesson;

    /**
     * Item-level gift flag; Lesson has its own withGift field, and the two are separate values.
     */
    private boolean withGift;

    private List<Express> expresses;

    private Mentor mentor;
    private ConsultingTeacher consultingTeacher;

    private DeliveryAddress userAddress;

    public Lesson getLesson()
    {
        return lesson;
    }

    public boolean isWithGift()
    {
        return withGift;
    }

    public List<Express> getExpresses()
    {
        return expresses;
    }

    public Mentor getMentor()
    {
        return mentor;
    }

    public ConsultingTeacher getConsultingTeacher()
    {
        return consultingTeacher;
    }

    public DeliveryAddress getUserAddress()
    {
        return userAddress;
    }

    /**
     * True when either teacher role is present, even if that teacher is only an unassigned
     * placeholder; callers who need a real teacher must also check isUnassignedPlaceholder.
     */
    public boolean hasTeacherInfo()
    {
        return getMentor() != null || getConsultingTeacher() != null;
    }

    public static class TeacherInfo extends BaseData
    {
        private int id;
        private String nickname;
        private String avatar;
        private String weChatId;
        private boolean unassignedPlaceholder;

        public String getNickname()
        {
            return nickname;
        }

        public String getWeChatId()
        {
            return weChatId;
        }

        public String getAvatar()
        {
            return avatar;
        }

        public boolean isUnassignedPlaceholder()
        {
            return unassignedPlaceholder;
        }
    }

    public static class Mentor extends TeacherInfo
    {
    }

    public static class ConsultingTeacher extends TeacherInfo
    {
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing LessonOrderItem; repeatTime
     * and phase are kept as plain strings.
     */
    public class Lesson extends IdName
    {
        private long startTime;
        private long endTime;
        private String repeatTime;
        private String phase;
        private String subName;
        private boolean withGift;
        private boolean withMentor;

        public String getRepeatTime()
        {
            return repeatTime;
        }

        public String getSubName()
        {
            return subName;
        }

        public String getPhase()
        {
            return phase;
        }

        public boolean isWithMentor()
        {
            return withMentor;
        }
    }
}
