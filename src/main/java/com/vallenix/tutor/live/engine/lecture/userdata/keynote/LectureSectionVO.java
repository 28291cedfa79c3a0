/*
 * Models a lecture as a tree of sections, each with its own pages and child sections, decoded
 * recursively from a UserData message and encoded back the same way by toBuilder. Absent optional
 * fields become sentinels: -1 for ints, null for strings and UNKNOWN for the question role.
 * toBuilder writes a field only when it differs from its sentinel. A dummy root with id -10 can
 * wrap the top-level sections, so that insertPage and insertSubSection, which search the tree
 * depth first, can place new pages and sections anywhere below it.
 */
package com.vallenix.tutor.live.engine.lecture.userdata.keynote;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.engine.lecture.common.KeynoteSectionVOType;
import com.vallenix.tutor.live.engine.lecture.common.QuestionVORole;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.vallenix.tutor.live.engine.lecture.userdata.InsertSection;
import com.bramenia.android.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LectureSectionVO extends BaseData {
    public static final int DUMMY_SECTION_ID = -10;
    private int id;
    private KeynoteSectionVOType type;
    /**
     * Strings such as name, imageId and resourceId stay null when absent from the message, and
     * toBuilder writes each of them only when it is non-null.
     */
    private String name;

    private final List<LecturePageVO> pages = new ArrayList<>();
    /**
     * Not final because createDummyRootLectureSection replaces it with the caller's list.
     */
    private List<LectureSectionVO> subSections = new ArrayList<>();

    private String imageId;

    private QuestionVORole questionRole = QuestionVORole.UNKNOWN;

    /**
     * Like questionId, questionType, optionCount, appId and appVersion, -1 means absent in the
     * message, and toBuilder leaves the field out while it holds -1.
     */
    private int keypointId = -1;

    private int questionId = -1;

    private String resourceId;

    /**
     * Only read in fromProto, where it decides whether a section without a quiz type gets
     * PRE_CLASS.
     */
    private boolean belongToQuiz;

    private QuizType quizType;

    private int questionType = -1;

    private int optionCount = -1;
    private String speakingText;

    private int appId = -1;
    private int appVersion = -1;
    private String appConfigId;
    private String appUrl;
    private String appConfigUrl;

    /**
     * The root keeps the given list itself, not a copy, so changes through either reference are
     * shared; a null list becomes a new empty one. All other fields of the root keep their
     * defaults.
     */
    public static LectureSectionVO createDummyRootLectureSection(List<LectureSectionVO> subSections) {
        LectureSectionVO root = new LectureSectionVO();
        root.id = DUMMY_SECTION_ID;
        root.subSections = subSections == null ? new ArrayList<LectureSectionVO>() : subSections;
        return root;
    }

    /**
     * Recurses into every child message, so the returned section owns the whole decoded subtree;
     * pages and children keep their message order.
     */
    public static LectureSectionVO fromProto(UserDatasProto.UserData userData) {
        LectureSectionVO section = new LectureSectionVO();
        section.id = userData.getId();
        section.type = KeynoteSectionVOType.fromInt(userData.getType());

        if (userData.hasName()) {
            section.name = userData.getName();
        }

        for (UserDatasProto.UserDataExtra extra : userData.getExtrasList()) {
            LecturePageVO page = new LecturePageVO().fromProto(extra);
            section.pages.add(page);
        }

        for (UserDatasProto.UserData subData : userData.getChildrenList()) {
            LectureSectionVO sub = fromProto(subData);
            section.getSubSections().add(sub);
        }

        if (userData.hasImageId()) {
            section.imageId = userData.getImageId();
        }

        section.keypointId = userData.hasKeypointId() ? userData.getKeypointId() : -1;

        if (userData.hasQuestionRole()) {
            section.questionRole = QuestionVORole.fromInt(userData.getQuestionRole());
        }

        section.questionId = userData.hasQuestionId() ? userData.getQuestionId() : -1;

        if (userData.hasResourceId()) {
            section.resourceId = userData.getResourceId();
        }

        if (userData.hasBelongToQuiz()) {
            section.belongToQuiz = userData.getBelongToQuiz();
        }
        // Worked case: a stored value of 0, or any value outside QuizType such as 5, comes back
        // from fromValue as DEFAULT and is then turned into PRE_CLASS, so quizType is never
        // DEFAULT after decoding. It stays null only when the message has no quiz type and
        // belongToQuiz is false.
        if (userData.hasQuizType()) {
            section.quizType = QuizType.fromValue(userData.getQuizType());
            if (section.quizType == QuizType.DEFAULT) {
                // DEFAULT is deprecated
                section.quizType = QuizType.PRE_CLASS;
            }
        } else {
            if (section.belongToQuiz) {
                // Without a quiz type, a section that belongs to a quiz is treated as pre-class.
                section.quizType = QuizType.PRE_CLASS;
            }
        }

        section.questionType = userData.hasQuestionType() ? userData.getQuestionType() : -1;

        section.optionCount = userData.hasOptionCount() ? userData.getOptionCount() : -1;

        section.appId = userData.hasAppId() ? userData.getAppId() : -1;
        section.appVersion = userData.hasAppVersion() ? userData.getAppVersion() : -1;
        section.appConfigId = userData.hasAppConfigId() ? userData.getAppConfigId() : null;
        section.appUrl = userData.hasAppUrl() ? userData.getAppUrl() : null;
        section.appConfigUrl = userData.hasAppConfigUrl() ? userData.getAppConfigUrl() : null;

        if (userData.hasSpeakingText()) {
            section.speakingText = userData.getSpeakingText();
        }
        return section;
    }

    /**
     * Mirrors fromProto: pages and subsections are encoded recursively in list order. Because
     * fromProto fills in PRE_CLASS, a section that belonged to a quiz but had no quiz type is
     * written back with quiz type PRE_CLASS.
     */
    public UserDatasProto.UserData.UserDataBuilder toBuilder() {
        UserDatasProto.UserData.UserDataBuilder builder = UserDatasProto.UserData.newBuilder();
        builder.setId(id);
        builder.setType(type.toInt());
        if (name != null) {
            builder.setName(name);
        }
        for (LecturePageVO page : pages) {
            builder.addExtras(page.toBuilder());
        }
        for (LectureSectionVO section : subSections) {
            builder.addChildren(section.toBuilder());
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

        // belongToQuiz is not written back.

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

        // Unlike the other strings, an empty speakingText is left out as well, so an empty value
        // read from a message is not written back.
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

    @NonNull
    public List<LecturePageVO> getPages() {
        return pages;
    }

    @NonNull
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

    public int getQuestionType() {
        return questionType;
    }

    public int getOptionCount() {
        return optionCount;
    }

    public String getSpeakingText() {
        return speakingText;
    }

    /**
     * True only for QUESTION sections whose role is EXERCISE or ONLY_SOLUTION; any other role,
     * including UNKNOWN, gives false.
     */
    public boolean isQuestionSection() {
        return type == KeynoteSectionVOType.QUESTION &&
                (questionRole == QuestionVORole.EXERCISE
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

    /**
     * Requires all five app fields: both ints set (not -1) and all three strings non-empty.
     * Missing any one of them gives false.
     */
    public boolean isWebAppAvailable() {
        return getAppId() != -1
                && getAppVersion() != -1
                && StringUtils.isNotEmpty(appConfigId)
                && StringUtils.isNotEmpty(appUrl)
                && StringUtils.isNotEmpty(appConfigUrl);
    }

    /**
     * Prints the pages and the whole subtree recursively, but leaves out quizType, questionType
     * and optionCount.
     */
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
     * Inserts page right after the first page whose id is frontPageId. This section's own pages
     * are searched before its subsections, which are tried in order and depth first. Example:
     * pages with ids 3 and 5 and a frontPageId of 3 give ids 3, new, 5. Returns false and changes
     * nothing when no page in the subtree has that id.
     */
    public boolean insertPage(LecturePageVO page, int frontPageId) {
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).getId() == frontPageId) {
                pages.add(i + 1, page);
                return true;
            }
        }
        for (LectureSectionVO subSection : subSections) {
            if (subSection.insertPage(page, frontPageId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Previous sibling -1 means the section goes first among the subsections of the node whose id
     * is parentId, or of this node when parentId is -1.
     */
    public void insertSubSection(@NonNull InsertSection insert) {
        // When parentId names another node, the call falls through to the loop, which recurses
        // until it reaches the node with that id. Example: parentId 7, called on the dummy root,
        // descends until the section with id 7 puts the new section first among its children.
        if (insert.getPreviousSiblingId() == -1 && (insert.getParentId() == -1 || insert.getParentId() == id)) {
            subSections.add(0, insert.getSection());
            return;
        }

        // For any other previous sibling id, parentId is not checked: the section is placed right
        // after each child whose id matches, and every other child is searched recursively.
        for (int i = 0; i < subSections.size(); i++) {
            LectureSectionVO subSection = subSections.get(i);
            if (subSection.getId() == insert.getPreviousSiblingId()) {
                subSections.add(i + 1, insert.getSection());
            } else {
                subSection.insertSubSection(insert);
            }
        }
    }

    /**
     * Quiz kinds with the numbers stored in the message; getValue gives the number that toBuilder
     * writes.
     */
    public enum QuizType {
        @Deprecated DEFAULT(0),
        PRE_CLASS(1),
        POST_CLASS(2);

        private int value;
        private QuizType(int v) {
            value = v;
        }

        public final int getValue() {
            return value;
        }

        /**
         * Linear scan of the constants; a value matching none of them gives DEFAULT rather than
         * null.
         */
        public static QuizType fromValue(int value) {
            for (QuizType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return DEFAULT;
        }
    }
}
