/*
 * Carries the outcome of a section update as an integer result code plus a list of keynote
 * sections, converting both to and from UpdateSectionResultProto. parse and the proto constructor
 * both go through fromProto, which rebuilds the section list, and serialize writes whatever
 * toProto builds. Both constructors create the list before fromProto runs, because fromProto
 * clears it and then fills it.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto.KeynoteSectionMessage;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto.UpdateSectionResultProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum;
import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.KeynoteSection;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class UpdateSectionResultUserData implements IUserData {
    private int result;
    private List<KeynoteSection> sections;

    public UpdateSectionResultUserData() {
        sections = new ArrayList<KeynoteSection>();
    }

    public UpdateSectionResultUserData(UpdateSectionResultProto proto) {
        sections = new ArrayList<KeynoteSection>();
        fromProto(proto);
    }

    @Override
    public IUserData parse(InputStream in) throws IOException {
        UpdateSectionResultProto proto;
        try {
            // A malformed message yields null instead of an exception; other stream errors still
            // propagate.
            proto = UpdateSectionResultProto.parseFrom(in);
            fromProto(proto);
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream output) throws IOException {
        UpdateSectionResultProto proto = toProto();
        if (proto == null) {
            return 0;
        }
        proto.writeTo(output);
        return proto.getSerializedSize();
    }

    public void fromProto(UpdateSectionResultProto proto) {
        result = proto.result;
        // Clearing first means a repeated parse replaces the sections instead of appending to
        // them.
        sections.clear();
        for (KeynoteSectionMessage sectionMessage : proto.sections) {
            // fromInt maps unknown type numbers to UNKNOWN, so each message gets a section object
            // of the matching class. That object then reads the rest of the message itself.
            KeynoteSection section = CommonEnum.KeynoteSectionType.fromInt(sectionMessage.type).newSection();
            if (section != null) {
                section.fromProto(sectionMessage);
                sections.add(section);
            } else {
                TagLogger.debug("unknown KeynoteSectionType=" + sectionMessage.type);
            }
        }
    }

    public UpdateSectionResultProto toProto() {
        UpdateSectionResultProto.Builder builder = UpdateSectionResultProto.newBuilder();


        builder.setResult(result);
        for (KeynoteSection section : sections) {
            KeynoteSectionMessage.Builder sectionBuilder = KeynoteSectionMessage.newBuilder();
            // Null entries in the list are skipped, so the remaining sections are still
            // serialized.
            if (section != null) {
                section.toProto(sectionBuilder);
                // Set after section.toProto, so it overrides any id the section wrote and every
                // outgoing section carries -1.
                sectionBuilder.setId(-1);
                // The repeated field is appended to directly, so it is first made mutable.
                builder.ensureSectionsIsMutable();
                builder.sections.add(sectionBuilder.build());
            }
        }

        return builder.build();
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<KeynoteSection> getSections() {
        return sections;
    }

    public void setSections(List<KeynoteSection> sections) {
        this.sections = sections != null ? sections : new ArrayList<KeynoteSection>();
    }

    @Override
    public int getType() {
        return 17;
    }
}
