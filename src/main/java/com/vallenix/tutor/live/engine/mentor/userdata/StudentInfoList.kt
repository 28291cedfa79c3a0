/*
 * Holds an ordered list of StudentInfo and converts it to and from a MentorProto.Batch, with one
 * Item per student in the same order.
 */
package com.vallenix.tutor.live.engine.mentor.userdata

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.mentor.proto.MentorProto
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

class StudentInfoList : IUserData {
    override fun getType(): Int = 80003

    val studentList: MutableList<StudentInfo> = mutableListOf()

    override fun parse(input: InputStream?): IUserData? {
        return try {
            fromProto(MentorProto.Batch.parseFrom(input))
        } catch (e: InvalidProtocolBufferException) {
            null
        }
    }

    fun fromProto(proto: MentorProto.Batch): StudentInfoList {
        // Appends rather than replaces, so calling fromProto twice on one instance duplicates the
        // students.
        proto.itemsList.forEach { studentList.add(StudentInfo().fromProto(it)) }
        return this
    }

    override fun serialize(output: OutputStream): Int {
        val proto = toProto()
        with(proto) {
            writeTo(output)
            // Returns the message's serialized size, which is the byte count writeTo just wrote;
            // an empty list writes an empty Batch.
            return serializedSize
        }
    }

    fun toProto(): MentorProto.Batch {
        val builder = MentorProto.Batch.newBuilder()
        studentList.forEach {
            builder.addItems(it.toProto())
        }
        return builder.buildChecked()
    }

    override fun toString(): String {
        return "StudentInfoList{studentList=$studentList}"
    }
}
