/*
 * Extends the generic order item with lesson-specific data: the lesson itself, a gift flag,
 * shipments, a delivery address, and the mentor and consulting teacher. Mentor and
 * ConsultingTeacher add nothing to TeacherInfo, so the two roles are told apart only by which
 * field holds them.
 */
package com.bramenia.tutor.module.order.base.model.item;

import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.common.model.IdName;
import com.bramenia.tutor.module.model.misc.DeliveryAddress;

import java.util.List;

/**
 * 课程订单项
 */
public class LessonOrderItem extends OrderItem
{
    private boolean withGift;
    private Lesson lesson;
    private List<Express> expresses;
    private DeliveryAddress userAddress;
    private Mentor mentor;
    private ConsultingTeacher consultingTeacher;

    public Lesson getLesson()
    {
        return this.lesson;
    }

    public boolean isWithGift()
    {
        return this.withGift;
    }

    public List<Express> getExpresses()
    {
        return this.expresses;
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
     * True when either role is present; a teacher flagged as an unassigned placeholder still
     * counts, since that flag is not checked here.
     */
    public boolean hasTeacherInfo()
    {
        return getMentor() != null || getConsultingTeacher() != null;
    }

    /**
     * Shared fields for both teacher roles; the nickname, WeChat id, avatar and placeholder flag
     * are what callers can read back.
     */
    public static class TeacherInfo extends BaseData
    {
        private int id;
        private String nickname;
        private String weChatId;
        private String avatar;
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

    public static class ConsultingTeacher extends TeacherInfo
    {
    }

    public static class Mentor extends TeacherInfo
    {
    }

    /**
     * Declared as a non-static inner class, so each Lesson instance belongs to an enclosing
     * LessonOrderItem instance.
     */
    public class Lesson extends IdName
    {
        private boolean withMentor;
        private boolean withGift;
        private String repeatTime;
        private String subName;
        private String phase;
        private long startTime;
        private long endTime;

        public String getRepeatTime()
        {
            return this.repeatTime;
        }

        public String getSubName()
        {
            return this.subName;
        }

        public String getPhase()
        {
            return this.phase;
        }

        public boolean isWithMentor()
        {
            return this.withMentor;
        }
    }
}
