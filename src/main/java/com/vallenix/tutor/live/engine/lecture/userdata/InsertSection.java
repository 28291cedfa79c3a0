/*
 * Describes a LectureSectionVO to be inserted, placed by a parent id and the id of its preceding
 * sibling, and maps it to and from LectureModels.InsertSection. The proto constructor and parse
 * both go through fromProto, and serialize goes through toProto, so the field mapping sits in that
 * one pair of methods. On malformed bytes parse logs through TagLogger and returns null.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureSectionVO;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InsertSection implements IUserData
{
    public InsertSection() { }
    
    /**
     * Field initializers run before this body even though they are declared below, so the -1 and
     * null defaults do not overwrite what fromProto sets.
     */
    public InsertSection(LectureModels.InsertSection proto)
    {
        fromProto(proto);
    }
    
    /** 插入的section的父id */
    private int parentId = -1;
    /** 插入的section的前一个sibling */
    private int previousSiblingId = -1;
    /** 插入的section */
    private LectureSectionVO section = null;

    @Override
    public String toString()
    {
        return "InsertSection{" +
                "parentId=" + parentId +
                ", previousSiblingId=" + previousSiblingId +
                ", section=" + section +
                '}';
    }
    
    public int getParentId()
    {
        return parentId;
    }

    public void setParentId(int parentId)
    {
        this.parentId = parentId;
    }

    public int getPreviousSiblingId()
    {
        return previousSiblingId;
    }

    public void setPreviousSiblingId(int previousSiblingId)
    {
        this.previousSiblingId = previousSiblingId;
    }

    public LectureSectionVO getSection()
    {
        return section;
    }

    public void setSection(LectureSectionVO section)
    {
        this.section = section;
    }

    @Override
    public IUserData parse(InputStream is) throws IOException
    {
        try
        {
            LectureModels.InsertSection proto = LectureModels.InsertSection.parseFrom(is);
            
            fromProto(proto);
            
            return this;
        }
        catch (InvalidProtocolBufferException exp)
        {
            // Logs what is left of the stream (parseFrom has already consumed it), as the other
            // user data parsers do.
            TagLogger.logError("Error when parse " + StreamUtils.describe(is), exp);
            return null;
        }
    }

    public void fromProto(LectureModels.InsertSection proto)
    {
        // There are no presence checks, so absent ids come back as the getter's default rather
        // than -1. An absent section is still passed to LectureSectionVO.fromProto.
        this.section = LectureSectionVO.fromProto(proto.getSection());
        this.parentId = proto.getParentId();
        this.previousSiblingId = proto.getPreviousSiblingId();
    }
    
    public LectureModels.InsertSection toProto()
    {
        LectureModels.InsertSection.Builder builder = LectureModels.InsertSection.newBuilder();
        
        builder.setParentId(this.parentId);
        builder.setPreviousSiblingId(this.previousSiblingId);
        // section must be set, since toBuilder is called on it, and the no-arg constructor leaves
        // it null.
        builder.setSection(this.section.toBuilder());
        
        return builder.build();
    }
    
    @Override
    public int serialize(OutputStream os) throws IOException
    {
        LectureModels.InsertSection proto = toProto();
        
        proto.writeTo(os);
        
        return proto.getSerializedSize();
    }

    @Override
    public int getType()
    {
        return 204;
    }
}
