/*
 * Holds a lecture's outline as a tree of sections, plus an id and the current page id, and
 * converts it to and from a HandState protobuf message. parse reads a message and fills this same
 * instance through fromProto, and serialize writes it back out through toBuilder. The id travels
 * in the startIndex field and the current page id in the optional pageSize field. Between reads
 * and writes, insertPage, updateSection and insertSection edit the shared sections list in place,
 * so every edit made before serialize is what gets written.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.vallenix.tutor.live.engine.lecture.userdata.keynote.LecturePageVO;
import com.vallenix.tutor.live.engine.lecture.userdata.keynote.LectureSectionVO;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 讲义的大纲、id列表等信息
 */
public class LectureKeynoteInfoVO implements IUserData {
    /**
     * Top-level sections in display order. The list is final, so getSections callers and the edit
     * methods always share one list, which fromProto clears rather than replaces.
     */
    private final List<LectureSectionVO> sections;
    /**
     * Kept in memory only: neither toBuilder nor toString reads this field.
     */
    private LecturePageVO currentPage;
    private int id;
    /**
     * A value of -1 means there is no current page, and toBuilder then leaves pageSize out of the
     * message.
     */
    private int currentPageId;

    public void setCurrentPage(LecturePageVO currentPage) {
        this.currentPage = currentPage;
    }

    public LectureKeynoteInfoVO() {
        sections = new ArrayList<>();
    }

    @Override
    public IUserData parse(InputStream inputStream) {
        // Returns this instance once it is filled in, or null when the bytes are not a valid
        // HandState. On failure fromProto is never reached, so the current contents stay as they
        // were.
        LectureKeynoteInfoVO result = null;
        try {
            result = fromProto(UserDatasProto.HandState.parseFrom(inputStream));
        } catch (InvalidProtocolBufferException e) {
            result = null;
        }
        return result;
    }

    @Override
    public int serialize(OutputStream outputStream) throws CodedOutputStream.OutOfSpaceException, UnsupportedEncodingException {
        UserDatasProto.HandState builder = toBuilder().buildChecked();
        builder.writeTo(outputStream);
        return builder.getSerializedSize();
    }

    public LectureKeynoteInfoVO fromProto(UserDatasProto.HandState handState) {
        this.id = handState.getStartIndex();
        // A missing pageSize becomes -1, so toBuilder omits it again (absent, then -1, then
        // absent), while a pageSize of 0 round-trips as 0.
        this.currentPageId = handState.hasPageSize() ? handState.getPageSize() : -1;
        // Cleared first so that a second parse replaces the outline instead of appending to it.
        this.sections.clear();
        for (UserDatasProto.UserData userData : handState.getItemsList()) {
            LectureSectionVO child = LectureSectionVO.fromProto(userData);
            this.sections.add(child);
        }
        return this;
    }
    public UserDatasProto.HandState.UserDataPageBuilder toBuilder() {
        UserDatasProto.HandState.UserDataPageBuilder builder = UserDatasProto.HandState.newBuilder();
        builder.setStartIndex(this.id);
        final int pageId = this.currentPageId;
        if (pageId != -1) {
            builder.setPageSize(pageId);
        }
        for (LectureSectionVO section : this.sections) {
            builder.addItems(section.toBuilder());
        }
        return builder;
    }

    public int getId() {
        return id;
    }

    public int getCurrentPageId() {
        return currentPageId;
    }

    public void setCurrentPageId(int currentPageId) {
        this.currentPageId = currentPageId;
    }

    public List<LectureSectionVO> getSections() {
        return sections;
    }

    @Override
    public String toString() {
        return "KeynoteInfo{"
                + "id=" + id
                + ", currentPageId=" + currentPageId
                + ", sections=" + sections
                + '}';
    }

    /**
     * inserts a page right after the current page, return true on succeed, otherwise false.
     */
    public boolean insertPage(@NotNull InsertPageAfter insertPageAfter) {
        // Each section is offered the page in order, and the first one that accepts it ends the
        // search, so at most one section receives the page.
        for (LectureSectionVO section : sections) {
            if (section.insertPage(insertPageAfter.getPage(), insertPageAfter.getCurrentPageId())) {
                return true;
            }
        }
        return false;
    }

    public void updateSection(@NotNull UpdateSection updateSection) {
        // Indexes the replacement sections by id. When ids repeat, the later section in the list
        // wins.
        Map<Integer, LectureSectionVO> map = new HashMap<>();
        for (LectureSectionVO section : updateSection.getSections()) {
            map.put(section.getId(), section);
        }
        updateSections(sections, map);
    }

    private void updateSections(List<LectureSectionVO> sections, Map<Integer, LectureSectionVO> sectionMap) {
        // An empty map also stops the recursion early once every replacement has been used.
        if (sections == null || sectionMap == null || sectionMap.isEmpty()) {
            return;
        }
        ListIterator<LectureSectionVO> iterator = sections.listIterator();
        while (iterator.hasNext()) {
            LectureSectionVO section = iterator.next();
            // A matched section is replaced whole, including its sub-sections, and removed from
            // the map so that each replacement is used once. Only unmatched sections are searched
            // deeper. For example, outline [1, 2{3}] with update {3}: sections 1 and 2 miss, and
            // the recursion into 2's children replaces 3.
            if (sectionMap.containsKey(section.getId())) {
                // 有需要更新的section
                iterator.set(sectionMap.remove(section.getId()));
            } else {
                // 不需要更新， 检查下它的子section
                if (!section.getSubSections().isEmpty()) {
                    updateSections(section.getSubSections(), sectionMap);
                }
            }
        }
    }

    public void insertSection(@NotNull InsertSection insertSection) {
        // When both ids are -1, the new section goes first at the top level.
        if (insertSection.getParentId() == -1 && insertSection.getPreviousSiblingId() == -1) {
            this.sections.add(0, insertSection.getSection());
            return;
        }
        for (int i = 0; i < this.sections.size(); i++) {
            LectureSectionVO section = this.sections.get(i);
            // With parentId -1, the section goes right after the top-level sibling whose id
            // matches, so [5, 7] with previous sibling 5 gives [5, new, 7]. Otherwise every
            // top-level section receives the request through insertSubSection.
            if (insertSection.getParentId() == -1) {
                if (section.getId() == insertSection.getPreviousSiblingId()) {
                    this.sections.add(i + 1, insertSection.getSection());
                }
            } else {
                section.insertSubSection(insertSection);
            }
        }
    }

    @Override
    public int getType() {
        // Fixed type code for this kind of user data, distinct from the codes returned by the
        // other classes beside it.
        return 144;
    }
}
