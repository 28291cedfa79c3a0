/*
 * Carries a replacement list of lecture sections and converts it to and from an
 * UpdateSectionProto. Both parse and the proto constructor go through fromProto, which rebuilds
 * the list from the proto and drops sections of unknown type. serialize writes the current list
 * back as a proto and returns the byte count.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureSectionVO;
import com.vallenix.tutor.live.engine.common.userdata.type.KeynoteSectionVOType;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 更新章节
 */
public class UpdateSection implements IUserData {

    /**
     * The list is held as given, not copied. setSections stores the caller's list itself, and a
     * later fromProto clears and refills that same list.
     */
    private List<LectureSectionVO> sections = new ArrayList<LectureSectionVO>();

    public UpdateSection() {
    }

    public UpdateSection(LectureModels.UpdateSectionProto proto) {
        fromProto(proto);
    }

    /**
     * @return the sections
     */
    public List<LectureSectionVO> getSections() {
        return sections;
    }

    /**
     * @param sections the sections to set
     */
    public void setSections(List<LectureSectionVO> sections) {
        this.sections = sections;
    }

    @Override
    public IUserData parse(InputStream in) throws IOException {
        try {
            LectureModels.UpdateSectionProto proto = LectureModels.UpdateSectionProto.parseFrom(in);
            fromProto(proto);
            return this;
        } catch (InvalidProtocolBufferException e) {
            TagLogger.logError("Error when parse " + StreamUtils.describe(in), e);
            return null;
        }
    }

    public void fromProto(LectureModels.UpdateSectionProto proto) {
        // Clearing first makes parsing replace the sections instead of appending to what an
        // earlier parse or setSections left behind.
        sections.clear();
        for (CommonProto.LectureSection p : proto.getSectionsList()) {
            LectureSectionVO section = LectureSectionVO.fromProto(p);
            // Sections whose converted type is UNKNOWN are logged and skipped. For example, a
            // proto with three sections, one of an unrecognised type, leaves two in the list, and
            // a later serialize writes only those two.
            if (!KeynoteSectionVOType.UNKNOWN.equals(section.getType())) {
                sections.add(section);
            } else {
                TagLogger.error("unknown KeynoteSectionType=" + p.getType());
            }
        }
    }

    @Override
    public int serialize(OutputStream out) throws IOException {
        LectureModels.UpdateSectionProto.Builder builder = LectureModels.UpdateSectionProto.newBuilder();
        for (final LectureSectionVO section : sections) {
            // Each section supplies its own proto builder, and the list order is kept.
            builder.addSections(section.toBuilder());
        }
        LectureModels.UpdateSectionProto proto = builder.build();
        proto.writeTo(out);
        return proto.getSerializedSize();
    }

    @Override
    public int getType() {
        // Must equal the key this class has in UserDataRegistry (202).
        return 202;
    }

    @Override
    public String toString() {
        return "UpdateSection{" +
                "sections=" + sections +
                '}';
    }
}
