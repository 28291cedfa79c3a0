/*
 * Read-only model of the payment forward data. It holds an inventory message, an official account
 * message, QQ group info, consulting teacher and mentor contact details, and an ad zone. The
 * nested TeacherInfo type serves both the mentor and consultingTeacher fields, and its
 * isInfoAvailable decides whether a teacher's contact can be used. Every getter returns its field
 * as stored, so any of them may be null when the data lacks that part.
 */
package com.bramenia.tutor.module.payment.base.model;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.android.common.util.StringUtils;

public class PayForward extends BaseData {
    private static final long serialVersionUID = 7244616090431334547L;

    // 0: 全都不存在, 1: 存在mentor, 2: 存在consultingTeacher
    public static final int TEACHER_TYPE_NONE = 0;
    public static final int TEACHER_TYPE_MENTOR = 1;
    public static final int TEACHER_TYPE_CONSULTINGTEACHER = 2;

    private String inventoryMessage;
    private String officialWeixinAccountMessage;
    private QQGroupInfo qqGroupInfo;
    private TeacherInfo consultingTeacher;
    private TeacherInfo mentor;
    private AdZone adZone;

    public String getInventoryMessage() {
        return inventoryMessage;
    }

    public String getOfficialWeixinAccountMessage() {
        return officialWeixinAccountMessage;
    }

    public QQGroupInfo getQqGroupInfo() {
        return qqGroupInfo;
    }

    public TeacherInfo getConsultingTeacher() {
        return consultingTeacher;
    }

    public TeacherInfo getMentor() {
        return mentor;
    }

    public AdZone getAdZone() {
        return adZone;
    }

    public static class AdZone extends BaseData {

        /**
         * Boxed Double, so it can be null when no ratio is set, unlike the int id, which defaults
         * to 0.
         */
        private Double heightRatio;
        private String keyfrom;
        private String lessonType;
        private String url;
        private int id;

        public Double getHeightRatio() {
            return heightRatio;
        }

        public String getKeyfrom() {
            return keyfrom;
        }

        public String getLessonType() {
            return lessonType;
        }

        public String getUrl() {
            return url;
        }

        public int getId() {
            return id;
        }
    }

    public static class TeacherInfo extends BaseData {
        private String avatar;
        private String nickname;
        /**
         * When true, isInfoAvailable returns false whatever weChatId holds.
         */
        private boolean unassignedPlaceholder;
        private String weChatId;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public boolean isUnassignedPlaceholder() {
            return unassignedPlaceholder;
        }

        public String getWeChatId() {
            return weChatId;
        }

        /**
         * True only when weChatId passes StringUtils.isNotBlank and the entry is not a
         * placeholder; e.g. weChatId "abc" with unassignedPlaceholder true gives false.
         */
        public boolean isInfoAvailable() {
            return StringUtils.isNotBlank(getWeChatId()) && !isUnassignedPlaceholder();
        }
    }
}
