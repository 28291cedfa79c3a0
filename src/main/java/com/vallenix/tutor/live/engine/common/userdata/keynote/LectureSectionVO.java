/*
 * Models one node of the lecture outline: a section with its own pages, nested subsections and
 * optional question, quiz and web app attributes, converted to and from
 * CommonProto.LectureSection. fromProto builds the whole subtree recursively and maps most absent
 * numeric fields to -1 and absent strings to null. toBuilder writes back only the fields that are
 * not at those markers. The board class calls insertPage and insertSubSection on its top-level
 * sections, and each of these recurses into subSections to find where the new page or section
 * belongs.
 */
package com.vallenix.tutor.live.engine.common.userdata.keynote;

import android.text.TextUtils;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.type.KeynoteSectionVOType;
import com.vallenix.tutor.live.engine.common.userdata.type.QuestionVORole;
import com.vallenix.tutor.live.engine.lecture.userdata.InsertSection;
import com.bramenia.android.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LectureSectionVO extends BaseData {
    /**
     * 创建的虚拟顶层章节使用的ID。
     */
    public static final int DUMMY_SECTION_ID = -10;
    private int id;// section id，相当于文件夹的id
    private KeynoteSectionVOType type;
    private String name;// 名字
    private final List<LecturePageVO> pages = new ArrayList<>();
    /**
     * Not final, because createDummyRootLectureSection puts a caller's list in its place.
     */
    private List<LectureSectionVO> subSections = new ArrayList<>();
    private String imageId;
    /**
     * UNKNOWN means no role, and toBuilder omits the field for it.
     */
    private QuestionVORole questionRole = QuestionVORole.UNKNOWN;
    private int questionId = -1;
    private int keypointId = -1;
    private String resourceId;
    private boolean belongToQuiz;// 历史兼容字段。如果没有quizType而这个值为true，则quizType设为PRE_CLASS。
    /**
     * Null when the section has no quiz type; fromProto never leaves it at DEFAULT.
     */
    private QuizType quizType;

    public int getQuestionType() {
        return questionType;
    }

    public int getOptionCount() {
        return optionCount;
    }

    private int questionType;
    private int optionCount;
    private String speakingText;
    // web互动
    private int appId;
    private int appVersion;
    private String appConfigId;
    private String appUrl;
    private String appConfigUrl;

    /**
     * Sets the -1 markers that mean absent for the numeric fields, and toBuilder omits any field
     * still at -1. isWebAppAvailable needs both appId and appVersion moved off this marker.
     */
    public LectureSectionVO() {
        this.questionId = -1;
        this.keypointId = -1;
        this.questionType = -1;
        this.optionCount = -1;
        this.appId = -1;
        this.appVersion = -1;
    }

    public enum QuizType {
        @Deprecated DEFAULT (0),
        PRE_CLASS (1),
        POST_CLASS (2);

        private int value;

        QuizType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Values with no matching constant fall back to DEFAULT. For example, 7 gives DEFAULT,
         * while 2 gives POST_CLASS.
         */
        public static QuizType fromValue(int value) {
            for (QuizType type : QuizType.values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return QuizType.DEFAULT;
        }
    }

    /**
     * Wraps the given sections under one parent whose id is DUMMY_SECTION_ID. The list is used as
     * is rather than copied, so changes made through either reference show in both, and null
     * becomes a new empty list. The type and the other fields stay at their constructor defaults,
     * so type stays null.
     */
    public static LectureSectionVO createDummyRootLectureSection(List<LectureSectionVO> subSections) {
        LectureSectionVO dummySection = new LectureSectionVO();
        dummySection.id = DUMMY_SECTION_ID;
        dummySection.subSections = subSections == null ? new ArrayList<>() : subSections;
        return dummySection;
    }

    /**
     * Builds a fresh section and its whole subtree, with pages going through
     * LecturePageVO.fromProto and subsections through this method again.
     */
    public static LectureSectionVO fromProto(CommonProto.LectureSection proto) {
        LectureSectionVO section = new LectureSectionVO();
        section.id = proto.getId();
        section.type = KeynoteSectionVOType.fromInt(proto.getType());
        if (proto.hasName()) {
            section.name = proto.getName();
        }
        for (CommonProto.LecturePage page : proto.getPagesList()) {
            LecturePageVO p = new LecturePageVO().fromProto(page);
            section.pages.add(p);
        }
        for (CommonProto.LectureSection s : proto.getSubSectionsList()) {
            LectureSectionVO ss = LectureSectionVO.fromProto(s);
            section.getSubSections().add(ss);
        }
        if (proto.hasImageId()) {
            section.imageId = proto.getImageId();
        }
        section.keypointId = proto.hasKeypointId() ? proto.getKeypointId() : -1;
        if (proto.hasQuestionRole()) {
            section.questionRole = QuestionVORole.fromInt(proto.getQuestionRole());
        }
        section.questionId = proto.hasQuestionId() ? proto.getQuestionId() : -1;
        if (proto.hasResourceId()) {
            section.resourceId = proto.getResourceId();
        }
        if (proto.hasBelongToQuiz()) {
            section.belongToQuiz = proto.getBelongToQuiz();
        }
        if (proto.hasQuizType()) {
            // DEFAULT and unknown values both end up as PRE_CLASS. Example: a quizType of 0 or 7
            // gives PRE_CLASS, and 2 gives POST_CLASS.
            section.quizType = QuizType.fromValue(proto.getQuizType());
            if (section.quizType == QuizType.DEFAULT) {
                section.quizType = QuizType.PRE_CLASS;
            }
        } else { // 如果 quizType 字段没有值，但是有 belongToQuiz 的值，则根据 belongToQuiz 的值转换
            if (section.belongToQuiz) {
                section.quizType = QuizType.PRE_CLASS;
            }
        }
        section.questionType = proto.hasQuestionType() ? proto.getQuestionType() : -1;
        section.optionCount = proto.hasOptionCount() ? proto.getOptionCount() : -1;
        section.appId = proto.hasAppId() ? proto.getAppId() : -1;
        section.appVersion = proto.hasAppVersion() ? proto.getAppVersion() : -1;
        section.appConfigId = proto.hasAppConfigId() ? proto.getAppConfigId() : null;
        section.appUrl = proto.hasAppUrl() ? proto.getAppUrl() : null;
        section.appConfigUrl = proto.hasAppConfigUrl() ? proto.getAppConfigUrl() : null;
        if (proto.hasSpeakingText()) {
            section.speakingText = proto.getSpeakingText();
        }
        return section;
    }

    public CommonProto.LectureSection.LectureSectionBuilder toBuilder() {
        CommonProto.LectureSection.LectureSectionBuilder builder = CommonProto.LectureSection.newBuilder();
        builder.setId(id);
        builder.setType(type.toInt());
        if (name != null) {
            builder.setName(name);
        }
        for (LecturePageVO page : pages) {
            builder.addPages(page.toBuilder());
        }
        for (LectureSectionVO s : subSections) {
            builder.addSubSections(s.toBuilder());
        }
        if (imageId != null) {
            builder.setImageId(imageId);
        }
        if (keypointId != -1) {
            builder.setKeypointId(keypointId);
        }
        if (questionRole != QuestionVORole.UNKNOWN) {
            builder.setQuestionRole(questionRole.toInt());
        }
        if (questionId != -1) {
            builder.setQuestionId(questionId);
        }
        if (resourceId != null) {
            builder.setResourceId(resourceId);
        }
        // Only quizType is written, never belongToQuiz. A legacy section with belongToQuiz true
        // and no quizType therefore comes back after a round trip with quizType PRE_CLASS and
        // belongToQuiz false.
        if (quizType != null) {
            builder.setQuizType(quizType.getValue());
        }

        if (questionType != -1) {
            builder.setQuestionType(questionType);
        }
        if (optionCount != -1) {
            builder.setOptionCount(optionCount);
        }
        if (appId != -1) {
            builder.setAppId(appId);
        }

        if (appVersion != -1) {
            builder.setAppVersion(appVersion);
        }
        if (appConfigId != null) {
            builder.setAppConfigId(appConfigId);
        }
        if (appUrl != null) {
            builder.setAppUrl(appUrl);
        }
        if (appConfigUrl != null) {
            builder.setAppConfigUrl(appConfigUrl);
        }

        // TextUtils.isEmpty covers both null and the empty string, so an empty speaking text is
        // left out as well.
        if (!TextUtils.isEmpty(speakingText)) {
            builder.setSpeakingText(speakingText);
        }
        return builder;
    }

    public int getId() {
        return id;
    }

    public KeynoteSectionVOType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public List<LecturePageVO> getPages() {
        return pages;
    }

    public List<LectureSectionVO> getSubSections() {
        return subSections;
    }

    public String getImageId() {
        return imageId;
    }

    public QuestionVORole getQuestionRole() {
        return questionRole;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public boolean isBelongToQuiz() {
        return belongToQuiz;
    }

    public QuizType getQuizType() {
        return quizType;
    }

    public String getSpeakingText() {
        return speakingText;
    }

    public boolean isQuestionSection() {
        return type == KeynoteSectionVOType.QUESTION && (questionRole == QuestionVORole.EXERCISE
                || questionRole == QuestionVORole.ONLY_SOLUTION);
    }

    public int getAppId() {
        return appId;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public String getAppConfigId() {
        return appConfigId;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getAppConfigUrl() {
        return appConfigUrl;
    }

    public boolean isWebAppAvailable() {
        return getAppId() != -1 && getAppVersion() != -1 && StringUtils.isNotBlank(appConfigId)
                && StringUtils.isNotBlank(appUrl)
                && StringUtils.isNotBlank(appConfigUrl);
    }

    @Override
    public String toString() {
        return "Section{" +
                "id=" + id +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", pages=" + pages +
                ", subSections=" + subSections +
                ", imageId='" + imageId + '\'' +
                ", keypointId=" + keypointId +
                ", questionRole=" + questionRole +
                ", questionId=" + questionId +
                ", resourceId=" + resourceId +
                ", belongToQuiz=" + belongToQuiz +
                ", appId=" + appId +
                ", appVersion=" + appVersion +
                ", appConfigId=" + appConfigId +
                ", appUrl=" + appUrl +
                ", appConfigUrl=" + appConfigUrl +
                ", speakingText=" + speakingText +
                '}';
    }

    /**
     * Searches this section's own pages first, then each subsection in order, depth first. The new
     * page goes right after the first page whose id equals pageId. Example: pages [5, 7] with
     * pageId 5 become [5, new, 7] and the result is true. False means no page in this subtree
     * matched.
     */
    public boolean insertPage(LecturePageVO insertPage, final int pageId) {
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).getId() == pageId) {
                pages.add(i + 1, insertPage);
                return true;
            }
        }
        for (LectureSectionVO sub : subSections) {
            if (sub.insertPage(insertPage, pageId)) {
                return true;
            }
        }
        return false;
    }

    public void insertSubSection(InsertSection insert) {
        // With no previous sibling, the new section goes first in this list when this section is
        // its parent, or when the parent id is -1 (the board's top-level rule).
        if (insert.getPreviousSiblingId() == -1 && (insert.getParentId() == -1 || insert.getParentId() == id)) {
            subSections.add(0, insert.getSection());
            return;
        }
        LectureSectionVO section;
        // Otherwise the new section goes right after the subsection whose id equals the previous
        // sibling id, with no check of parentId, and every other subsection searches its own
        // subtree. The matched sibling itself is not searched. Because the loop continues after an
        // insertion, the newly added section is visited next at i + 1 and searched too.
        for (int i = 0; i < subSections.size(); i++) {
            section = subSections.get(i);
            if (section.getId() == insert.getPreviousSiblingId()) {
                subSections.add(i + 1, insert.getSection());
            } else {
                section.insertSubSection(insert);
            }
        }
    }

}
