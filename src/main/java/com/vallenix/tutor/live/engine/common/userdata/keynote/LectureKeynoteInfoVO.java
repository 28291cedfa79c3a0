/*
 * Holds a lecture board as a tree of sections with pages, read from and written to a
 * CommonProto.Board message through the IUserData parse and serialize calls. parse decodes the
 * stream and hands the message to fromProto, which refills this instance in place, and serialize
 * encodes what toBuilder produces. After loading, insertPage, updateSection and insertSection
 * change the shared sections list in place, and LectureSectionVO does the recursive search through
 * nested sections.
 */
package com.vallenix.tutor.live.engine.common.userdata.keynote;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.InsertPageAfter;
import com.vallenix.tutor.live.engine.common.userdata.PageGroup;
import com.vallenix.tutor.live.engine.lecture.userdata.InsertSection;
import com.vallenix.tutor.live.engine.lecture.userdata.UpdateSection;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class LectureKeynoteInfoVO implements IUserData {
    private int id;
    private int currentPageId;// 当前page id，没有时为-1
    private final List<LectureSectionVO> sections = new ArrayList<>();
    private LecturePageVO currentPage;
    private final List<PageGroup> pageGroupList = new ArrayList<>();

    public void setCurrentPage(LecturePageVO currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        // A malformed message gives null instead of an exception; other I/O errors from the stream
        // still surface as IOException.
        try {
            CommonProto.Board boardProto = CommonProto.Board.parseFrom(inputStream);
            return fromProto(boardProto);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        CommonProto.Board proto = toBuilder().build();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    public LectureKeynoteInfoVO fromProto(CommonProto.Board proto) {
        id = proto.getId();
        // -1 stands for an absent current page; toBuilder leaves the field unset for -1, so
        // absence survives a round trip.
        currentPageId = proto.hasCurrentPageId() ? proto.getCurrentPageId() : -1;
        // Clearing first makes a reused instance hold only the newly parsed section tree.
        sections.clear();
        for (CommonProto.LectureSection section : proto.getSectionsList()) {
            sections.add(LectureSectionVO.fromProto(section));
        }
        for (CommonProto.PageGroup2 pageGroup2 : proto.getPageGroupsList()) {
            pageGroupList.add(PageGroup.fromProto(pageGroup2));
        }
        return this;
    }

    public CommonProto.Board.Builder toBuilder() {
        CommonProto.Board.Builder builder = CommonProto.Board.newBuilder();
        builder.setId(id);
        if (currentPageId != -1) {
            builder.setCurrentPageId(currentPageId);
        }
        for (LectureSectionVO section : sections) {
            builder.addSections(section.toBuilder());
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

    public List<PageGroup> getPageGroupList() {
        return pageGroupList;
    }

    @Override
    public String toString() {
        return "KeynoteInfo{" +
                "id=" + id +
                ", currentPageId=" + currentPageId +
                ", sections=" + sections +
                '}';
    }

    @Override
    public int getType() {
        return 144;
    }

    /**
     * 局部更新sections
     */
    public boolean insertPage(@NotNull InsertPageAfter after) {
        // Sections are tried in order, and each searches its own pages before its nested sections.
        // The first page whose id equals after.getCurrentPageId() gets the new page right after
        // it, and the search stops there. The result is false when no page in the tree matched.
        for (LectureSectionVO section : sections) {
            if (section.insertPage(after.getPage(), after.getCurrentPageId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 局部更新sections
     */
    public void updateSection(@NotNull UpdateSection update) {
        // Replacements are keyed by section id, so if the update carries two sections with the
        // same id, the later one wins.
        Map<Integer, LectureSectionVO> replaceMap = new HashMap<>();
        for (LectureSectionVO section : update.getSections()) {
            replaceMap.put(section.getId(), section);
        }
        updateSections(sections, replaceMap);
    }

    /**
     * Walks the list depth first and swaps each section whose id is in the map for its
     * replacement, which brings its own pages and subsections, so the old section's children are
     * not searched. Each used entry is removed from the map, so a replacement applies at most
     * once, and a recursive call returns at once when the map is empty. Example: with [A(1), B(2)
     * holding C(3)] and the map {3: C'}, A and B stay and C is replaced inside B's list.
     */
    private void updateSections(List<LectureSectionVO> old, Map<Integer, LectureSectionVO> replaceSections) {
        if (old == null || replaceSections == null || replaceSections.isEmpty()) {
            return;
        }
        ListIterator<LectureSectionVO> iterator = old.listIterator();
        while (iterator.hasNext()) {
            LectureSectionVO next = iterator.next();
            if (replaceSections.containsKey(next.getId())) {
                iterator.set(replaceSections.remove(next.getId()));
            } else {
                if (!next.getSubSections().isEmpty()) {
                    updateSections(next.getSubSections(), replaceSections);
                }
            }
        }
    }

    public void insertSection(@NotNull InsertSection insert) {
        // Both ids at -1 make the new section the first top-level section.
        if (insert.getParentId() == -1 && insert.getPreviousSiblingId() == -1) {
            sections.add(0, insert.getSection());
            return;
        }
        for (int i = 0; i < sections.size(); i++) {
            LectureSectionVO section = sections.get(i);
            // A parent id of -1 puts the section at top level right after the sibling with the
            // matching id. Any other parent id is passed to every top-level section to search its
            // own subtree.
            if (insert.getParentId() == -1) {
                if (section.getId() == insert.getPreviousSiblingId()) {
                    sections.add(i + 1, insert.getSection());
                }
            } else {
                section.insertSubSection(insert);
            }
        }
    }

}
