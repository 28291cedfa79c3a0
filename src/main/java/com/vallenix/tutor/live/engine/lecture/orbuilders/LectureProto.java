/*
 * Defines a family of protocol buffer lite message classes, each with its own Builder, that carry
 * lecture state such as entries, slides, toggles, progress and a full lecture snapshot. Each
 * message is produced in one of two ways: its parsing constructor reads tagged fields from a
 * CodedInputStream until tag 0 and records each field it sees in a bitField0_ presence mask, or
 * Builder.buildPartialImpl copies the builder's fields and translates the builder's bits into the
 * message's mask. writeTo and getSerializedSize walk that same mask, so only present singular
 * fields and every element of the repeated lists are encoded, and the size is memoized per
 * instance. Messages nest: PageList and LectureSnapshot hold lists of Slide, LectureSnapshot
 * embeds a MediaStatus, and a singular sub-message that arrives twice on the wire or is merged
 * twice is combined field by field rather than replaced. Every class keeps one shared default
 * instance, and merges compare against it by identity to skip empty input.
 */
package com.vallenix.tutor.live.engine.lecture.orbuilders;

import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves only as a namespace for the nested message classes and their builders; it holds no state
 * of its own.
 */
public final class LectureProto {

    /**
     * Message with three int32 fields at wire numbers 1 to 3 and two text fields at numbers 4 and
     * 5. Each field owns one bit of bitField0_, in the order 0x1, 0x2, 0x4, 0x8 and 0x10, so an
     * explicitly written 0 or empty string can still be told apart from a field that never
     * arrived.
     */
    public static final class Entry extends GeneratedMessageLite implements EntryOrBuilder {
        /**
         * Called only from Builder.buildPartialImpl, which fills every field and the presence mask
         * directly after this call returns; no field is copied from the builder here.
         */
        private Entry(GeneratedMessageLite.Builder builder) {
            super(builder);
        }
        /**
         * Builds the bare default instance. Its text fields stay null until the static block runs
         * initFields, so the default must not be read before class initialization has finished.
         */
        private Entry(boolean noInit) {}

        /**
         * The one empty Entry returned by every getDefaultInstance call. Builder.mergeFromMessage
         * compares against it by identity, so creating a second empty Entry would not trigger that
         * shortcut.
         */
        private static final Entry defaultInstance = new Entry(true);
        public static Entry getDefaultInstance() { return defaultInstance; }
        public Entry getDefaultInstanceImpl() { return defaultInstance; }
        static {
            // Moves the text fields from null to empty Strings. Without this call, getFirstText on
            // the default instance would cast null to ByteString and throw a NullPointerException
            // when it tried to decode it.
            defaultInstance.initFields();
        }

        /**
         * Parses one Entry from the stream. Each tag packs the field number and wire type as
         * (number << 3) | type. So 8, 16 and 24 are fields 1 to 3 encoded as varints, while 34 and
         * 42 are fields 4 and 5 encoded as length-delimited bytes. A second copy of the same field
         * overwrites the first, and its bit stays set.
         */
        private Entry(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Fields start at their defaults so that any field absent from the input reads back as
            // 0 or "" while its has method reports false.
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 once input is exhausted, so a well-formed stream
                        // always ends the loop through this case.
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 0x00000001;
                            // readInt32 reads a varint and keeps its low 32 bits. A negative value
                            // arrives as a ten-byte varint and still comes back as the same
                            // negative int.
                            firstValue_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            secondValue_ = input.readInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            thirdValue_ = input.readInt32();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            // The text is stored as a raw ByteString. It is decoded to a String
                            // only when getFirstText is first called, so fields that are never
                            // read are never decoded.
                            firstText_ = input.readBytes();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            secondText_ = input.readBytes();
                            break;
                        }
                        // Unrecognised fields are skipped and not stored anywhere, so writeTo will
                        // not emit them again. skipField returns false on an end-group tag, which
                        // also ends this message.
                        default: {
                            if (!input.skipField(tag))
                            {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled Entry to the exception. Builder.mergeFrom can then
                // merge whatever was read before the failure, even though the parse itself fails.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are rewrapped, so callers of the parser only ever see
                // InvalidProtocolBufferException, again carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        /**
         * parsePartialFrom runs the parsing constructor. The parseFrom methods inherited from
         * AbstractParser build on it and then reject the result if isInitialized is false, which
         * for Entry never happens.
         */
        public static Parser<Entry> PARSER = new AbstractParser<Entry>() {
            public Entry parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Entry(input, extensionRegistry);
            }
        };
        @Override
        public Parser<Entry> getParserForType() {
            return PARSER;
        }

        /**
         * Presence mask: 0x1 firstValue_, 0x2 secondValue_, 0x4 thirdValue_, 0x8 firstText_, 0x10
         * secondText_. The has methods, writeTo and getSerializedSize consult only these bits and
         * never the stored values.
         */
        private int bitField0_;

        /**
         * Holds 0 whenever bit 0x1 is clear, so getFirstValue cannot tell an unset field from a
         * stored zero; hasFirstValue must be checked for that.
         */
        private int firstValue_;
        public boolean hasFirstValue() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public int getFirstValue() {
            return firstValue_;
        }

        private int secondValue_;
        public boolean hasSecondValue() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public int getSecondValue() {
            return secondValue_;
        }

        private int thirdValue_;
        public boolean hasThirdValue() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public int getThirdValue() {
            return thirdValue_;
        }

        /**
         * Holds either a String or a ByteString. The two getters convert between the forms and
         * store back the form they produced, so the field's type changes over the message's life
         * while its content stays the same.
         */
        private Object firstText_;
        public boolean hasFirstText() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * Decodes the ByteString form as UTF-8 and stores the String back only when the bytes are
         * valid UTF-8. Invalid bytes keep the ByteString in place, so writeTo re-emits exactly the
         * bytes that were parsed, and each later call decodes them again.
         */
        public String getFirstText() {
            Object ref = firstText_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    firstText_ = s;
                }
                return s;
            }
        }
        /**
         * Encodes a String form once and caches the resulting ByteString. getSerializedSize and
         * writeTo both call this, so the text is encoded a single time even though it is measured
         * and then written.
         */
        public ByteString getFirstTextBytes() {
            Object ref = firstText_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                firstText_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Stored in the same String-or-ByteString way as firstText_, tracked by bit 0x10 and
         * written as field 5.
         */
        private Object secondText_;
        public boolean hasSecondText() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * Same lazy decoding as getFirstText: the decoded String is cached only when the bytes are
         * valid UTF-8.
         */
        public String getSecondText() {
            Object ref = secondText_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    secondText_ = s;
                }
                return s;
            }
        }
        /**
         * Same one-time encoding as getFirstTextBytes. Both the size pass and the write pass use
         * this method.
         */
        public ByteString getSecondTextBytes() {
            Object ref = secondText_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                secondText_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Shared by the default instance and the parsing constructor. The text fields start as
         * Strings, so reading an empty message needs no decoding.
         */
        private void initFields() {
            firstValue_ = 0;
            secondValue_ = 0;
            thirdValue_ = 0;
            firstText_ = "";
            secondText_ = "";
        }
        /**
         * -1 means not yet checked and 1 means initialized. Entry has no required fields and no
         * sub-messages, so the first check stores 1 and every call returns true.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                            throws IOException {
            // Sizing first fills memoizedSerializedSize and, through the Bytes getters, turns any
            // String text into a cached ByteString. The writes below then reuse those bytes
            // instead of encoding them again.
            getSerializedSize();
            // Fields are written in ascending field number, and only when their bit is set. A
            // field explicitly set to 0 is still written: setFirstValue(0) emits tag byte 08 and
            // then a single 00 byte.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, firstValue_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, secondValue_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, thirdValue_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getFirstTextBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getSecondTextBytes());
            }
        }

        /**
         * -1 until the first computation. Caching the size works because nothing in Entry changes
         * a field's value after construction; the getters only swap between the String and
         * ByteString forms of the same text.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Example: firstValue_ 150 alone costs 1 tag byte plus 2 varint bytes, which is 3.
            // Adding firstText_ "ab" adds 1 tag byte, 1 length byte and 2 data bytes, for 7 in
            // total. A negative int32 such as -1 costs 10 varint bytes plus its tag.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt32Size(1, firstValue_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeInt32Size(2, secondValue_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeInt32Size(3, thirdValue_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getFirstTextBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeBytesSize(5, getSecondTextBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        /**
         * Hands Java serialization to GeneratedMessageLite.writeReplace, so the object written to
         * an ObjectOutputStream is whatever that base method returns rather than these fields.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Reads a whole stream through PARSER. A malformed stream surfaces as
         * InvalidProtocolBufferException, which is a subclass of IOException.
         */
        public static Entry parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        /**
         * These overrides route the base-class hooks to the typed Impl methods. A caller holding
         * only a MessageLite therefore still gets the Entry default instance or an Entry.Builder.
         */
        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceImpl();
        }
        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilderInstance();
        }
        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderImpl();
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderInstance() { return newBuilder(); }
        /**
         * Copies prototype through mergeFromMessage. Passing the shared default instance returns a
         * blank builder immediately because of the identity check there.
         */
        public static Builder newBuilderFrom(Entry prototype) {
            return newBuilder().mergeFromMessage(prototype);
        }
        /**
         * The new builder starts with this message's values and presence bits. Later setter calls
         * replace the builder's own fields and never touch this Entry.
         */
        public Builder toBuilderImpl() { return newBuilderFrom(this); }

        /**
         * Mutable counterpart of Entry with its own copy of the five fields and an identical bit
         * layout. Setters set a bit and a value, buildPartialImpl copies both into a new Entry,
         * and the builder remains usable after building.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements EntryOrBuilder {
            @Override
            public MessageLite build() {
                return buildImpl();
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialImpl();
            }

            /**
             * Casts without checking, so passing any message type other than Entry throws
             * ClassCastException.
             */
            @Override
            public GeneratedMessageLite.Builder mergeFrom(
                    GeneratedMessageLite other) {
                return mergeFromMessage((Entry) other);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }
            /**
             * super.clear runs first, then each field goes back to its default and loses its
             * presence bit. The builder then reads exactly like one returned by newBuilder.
             */
            @Override
            public Builder clear() {
                super.clear();
                firstValue_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                secondValue_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                thirdValue_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                firstText_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                secondText_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            /**
             * Copies through a partial Entry, so the clone receives the same values and presence
             * bits. Afterwards the two builders change independently.
             */
            @Override
            public Builder clone() {
                return create().mergeFromMessage(buildPartialImpl());
            }

            @Override
            public Entry getDefaultInstanceForType() {
                return Entry.getDefaultInstance();
            }

            /**
             * Runs buildPartialImpl and then the isInitialized check, which for Entry always
             * passes, so this never throws.
             */
            public Entry buildImpl() {
                Entry result = buildPartialImpl();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            /**
             * Values are copied unconditionally, while presence bits are carried over one by one.
             * For Entry the bit positions match: builder mask 0x9, meaning firstValue and
             * firstText are set, becomes message mask 0x9.
             */
            public Entry buildPartialImpl() {
                Entry result = new Entry(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.firstValue_ = firstValue_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.secondValue_ = secondValue_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.thirdValue_ = thirdValue_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.firstText_ = firstText_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.secondText_ = secondText_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Copies only the fields that are present in other, overwriting this builder's values
             * and setting their bits; fields absent in other keep their current value. Example:
             * merging an Entry that has only secondValue 5 into a builder holding firstValue 1
             * ends with both fields set.
             */
            public Builder mergeFromMessage(Entry other) {
                if (other == Entry.getDefaultInstance()) return this;
                if (other.hasFirstValue()) {
                    setFirstValue(other.getFirstValue());
                }
                if (other.hasSecondValue()) {
                    setSecondValue(other.getSecondValue());
                }
                if (other.hasThirdValue()) {
                    setThirdValue(other.getThirdValue());
                }
                if (other.hasFirstText()) {
                    // Copies the raw String or ByteString object instead of calling getFirstText.
                    // No UTF-8 decoding takes place, and invalid bytes are carried over unchanged.
                    bitField0_ |= 0x00000008;
                    firstText_ = other.firstText_;
                }
                if (other.hasSecondText()) {
                    bitField0_ |= 0x00000010;
                    secondText_ = other.secondText_;
                }
                return this;
            }

            /**
             * Parses a complete Entry and then merges it. On a parse error the finally block first
             * merges the partial message attached to the exception, and then the error propagates,
             * so the builder keeps whatever had been read.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Entry parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Entry) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFromMessage(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Uses the same bit layout as Entry.bitField0_, which is what lets buildPartialImpl
             * copy each bit to the same position.
             */
            private int bitField0_;

            private int firstValue_;
            public Builder setFirstValue(int value) {
                bitField0_ |= 0x00000001;
                firstValue_ = value;
                return this;
            }

            private int secondValue_;
            public Builder setSecondValue(int value) {
                bitField0_ |= 0x00000002;
                secondValue_ = value;
                return this;
            }

            private int thirdValue_;
            public Builder setThirdValue(int value) {
                bitField0_ |= 0x00000004;
                thirdValue_ = value;
                return this;
            }

            /**
             * Starts as the empty String. An Entry built without calling setFirstText therefore
             * holds "" but reports hasFirstText false.
             */
            private Object firstText_ = "";
            /**
             * Rejects null eagerly. The String is stored as given and is encoded only when the
             * built Entry is sized or written.
             */
            public Builder setFirstText(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                firstText_ = value;
                return this;
            }

            private Object secondText_ = "";
            public Builder setSecondText(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                secondText_ = value;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Always true, since Entry has nothing that could be uninitialized.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }
        }
    }

    /**
     * Message with a bool at field 1 and an embedded CommonProto.Style at field 2, tracked by bits
     * 0x1 and 0x2.
     */
    public static final class MediaStatus extends GeneratedMessageLite implements MediaStatusOrBuilder {
        private MediaStatus(GeneratedMessageLite.Builder builder) {
            super(builder);
        }
        private MediaStatus(boolean noInit) {}

        private static final MediaStatus defaultInstance = new MediaStatus(true);
        public static MediaStatus getDefaultInstance() { return defaultInstance; }
        public MediaStatus getDefaultInstanceImpl() { return defaultInstance; }
        static {
            // Replaces the null style_ with Style's shared default, so getStyle on the default
            // instance returns an empty Style and not null.
            defaultInstance.initFields();
        }

        /**
         * Tag 8 is field 1, a varint read as a bool. Tag 18 is field 2, a length-delimited nested
         * Style. Any other tag is skipped.
         */
        private MediaStatus(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 0x00000001;
                            enabled_ = input.readBool();
                            break;
                        }
                        case 18: {
                            // If a Style has already been read, the new one is merged into it
                            // field by field instead of replacing it. Example: two field-2 records
                            // that each set a different Style field end up as one Style carrying
                            // both values.
                            CommonProto.Style.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                                subBuilder = style_.toBuilderImpl();
                            }
                            // readMessage reads the length prefix and then parses exactly that
                            // many bytes with Style's parser, leaving the outer stream positioned
                            // just after the nested record.
                            style_ = input.readMessage(CommonProto.Style.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFromMessage(style_);
                                style_ = subBuilder.buildPartialImpl();
                            }
                            // The bit is set only after the read. On a first occurrence the check
                            // above therefore sees it clear and skips the merge.
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag))
                            {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial MediaStatus travels with the exception, so a builder merge can keep
                // the fields read so far.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static Parser<MediaStatus> PARSER = new AbstractParser<MediaStatus>() {
            public MediaStatus parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new MediaStatus(input, extensionRegistry);
            }
        };
        @Override
        public Parser<MediaStatus> getParserForType() {
            return PARSER;
        }

        /**
         * Presence mask with 0x1 for enabled_ and 0x2 for style_.
         */
        private int bitField0_;

        private boolean enabled_;
        public boolean hasEnabled() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public boolean getEnabled() {
            return enabled_;
        }

        /**
         * Never null: it starts as Style's default and is only ever replaced by a parsed or built
         * Style object.
         */
        private CommonProto.Style style_;
        public boolean hasStyle() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public CommonProto.Style getStyle() {
            return style_;
        }

        private void initFields() {
            enabled_ = false;
            style_ = CommonProto.Style.getDefaultInstance();
        }
        /**
         * Returns true without inspecting style_. Only the memo flag changes on the first call.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                            throws IOException {
            // Sizing first also fills the nested Style's memoized size, which writeMessage uses
            // when it writes the length prefix.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBool(1, enabled_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeMessage(2, style_);
            }
        }

        /**
         * Example: enabled_ true on its own costs 1 tag byte plus 1 value byte, which is 2. A
         * present style adds 1 tag byte, the varint length and the Style's own size, so a Style
         * whose size is 0 still costs 2 more bytes.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBoolSize(1, enabled_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeMessageSize(2, style_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Reads a whole MediaStatus from the stream through PARSER; errors arrive as
         * InvalidProtocolBufferException.
         */
        public static MediaStatus parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceImpl();
        }
        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilderInstance();
        }
        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderImpl();
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderInstance() { return newBuilder(); }
        /**
         * Seeds a builder by merging prototype, so a prototype's Style ends up in the builder
         * through mergeStyle.
         */
        public static Builder newBuilderFrom(MediaStatus prototype) {
            return newBuilder().mergeFromMessage(prototype);
        }
        public Builder toBuilderImpl() { return newBuilderFrom(this); }

        /**
         * Mutable counterpart of MediaStatus, with the same two presence bits. The setter for
         * style_ replaces it, while mergeStyle combines it with the current value.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements MediaStatusOrBuilder {
            @Override
            public MessageLite build() {
                return buildImpl();
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialImpl();
            }

            /**
             * Casts without checking, so passing any message other than MediaStatus throws
             * ClassCastException.
             */
            @Override
            public GeneratedMessageLite.Builder mergeFrom(
                    GeneratedMessageLite other) {
                return mergeFromMessage((MediaStatus) other);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }
            /**
             * Resets enabled_ to false and style_ to Style's default, and drops both presence
             * bits.
             */
            @Override
            public Builder clear() {
                super.clear();
                enabled_ = false;
                bitField0_ = (bitField0_ & ~0x00000001);
                style_ = CommonProto.Style.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Builds a partial snapshot and merges it into a fresh builder. The clone shares the
             * same Style object, which is never modified in place, only replaced.
             */
            @Override
            public Builder clone() {
                return create().mergeFromMessage(buildPartialImpl());
            }

            @Override
            public MediaStatus getDefaultInstanceForType() {
                return MediaStatus.getDefaultInstance();
            }

            public MediaStatus buildImpl() {
                MediaStatus result = buildPartialImpl();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            /**
             * Shares style_ by reference with the built message. This works because both sides
             * only ever replace the Style and never change it in place.
             */
            public MediaStatus buildPartialImpl() {
                MediaStatus result = new MediaStatus(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.enabled_ = enabled_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.style_ = style_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * The bool simply overwrites. The Style goes through mergeStyle, so a present Style is
             * combined with the builder's Style rather than replacing it.
             */
            public Builder mergeFromMessage(MediaStatus other) {
                if (other == MediaStatus.getDefaultInstance()) return this;
                if (other.hasEnabled()) {
                    setEnabled(other.getEnabled());
                }
                if (other.hasStyle()) {
                    mergeStyle(other.getStyle());
                }
                return this;
            }

            /**
             * Merges the parsed message, or on failure the partial one carried by the exception,
             * before returning or rethrowing.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                MediaStatus parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MediaStatus) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFromMessage(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private boolean enabled_;
            public Builder setEnabled(boolean value) {
                bitField0_ |= 0x00000001;
                enabled_ = value;
                return this;
            }

            /**
             * Starts as Style's default with bit 0x2 clear, so a build without a Style writes no
             * field 2.
             */
            private CommonProto.Style style_ = CommonProto.Style.getDefaultInstance();
            /**
             * Replaces the whole Style and sets the bit. Unlike mergeStyle, it discards any fields
             * the previous Style had.
             */
            public Builder setStyle(CommonProto.Style value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                style_ = value;

                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * Merges field by field only when a Style is both present and not the shared default;
             * otherwise value is stored as it is. Example: after
             * setStyle(Style.getDefaultInstance()), a later mergeStyle(v) stores v directly, while
             * after setStyle(a) it stores a merged with v.
             */
            public Builder mergeStyle(CommonProto.Style value) {
                if (((bitField0_ & 0x00000002) == 0x00000002) &&
                        style_ != CommonProto.Style.getDefaultInstance()) {
                    style_ = CommonProto.Style.newBuilderFrom(style_).mergeFromMessage(value).buildPartialImpl();
                } else {
                    style_ = value;
                }

                bitField0_ |= 0x00000002;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Always true, matching the message, which never checks its Style.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }
        }
    }

    /**
     * Message with an int32 at field 1 and a bool at field 2, tracked by bits 0x1 and 0x2. Its
     * members appear in a different order from the other classes, but parsing, writing and
     * building follow the same pattern.
     */
    public static final class Flag extends GeneratedMessageLite implements NoticeOrBuilder {
        private int level_;
        public boolean hasLevel() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public int getLevel() {
            return level_;
        }

        private boolean enabled_;
        public boolean hasEnabled() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public boolean getEnabled() {
            return enabled_;
        }

        /**
         * Only primitives are reset here, and the values equal Java's own defaults, so the default
         * instance reads 0 and false.
         */
        private void initFields() {
            level_ = 0;
            enabled_ = false;
        }
        /**
         * No sub-messages or required fields exist, so the memo becomes 1 on the first call and
         * the result is always true.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                            throws IOException {
            // Example: level_ 300 and enabled_ true with both bits set write the bytes 08 AC 02 10
            // 01, where 300 is the two-byte varint AC 02.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, level_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBool(2, enabled_);
            }
        }

        /**
         * For the example above this returns 5: 3 bytes for field 1 and 2 bytes for field 2. With
         * no bits set it returns 0.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt32Size(1, level_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBoolSize(2, enabled_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Refers to PARSER, which is declared further down. This is fine because the method runs
         * only after class initialization has assigned it.
         */
        public static Flag parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        private Flag(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private Flag(boolean noInit) {}
        /**
         * Assigned in the static block below instead of at its declaration. The static block
         * creates the bare instance and then calls initFields on it.
         */
        private static final Flag defaultInstance;
        public static Flag getDefaultInstance() {
            return defaultInstance;
        }
        public Flag getDefaultInstanceImpl() {
            return defaultInstance;
        }
        static {
            defaultInstance = new Flag(true);
            defaultInstance.initFields();
        }
        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceImpl();
        }
        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilderInstance();
        }
        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderImpl();
        }

        /**
         * Tag 8 reads level_ as an int32 varint and tag 16 reads enabled_ as a bool. readBool
         * treats any nonzero varint as true, so a stray value of 2 still parses as true.
         */
        private Flag(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                        {
                            bitField0_ |= 0x00000001;
                            level_ = input.readInt32();
                            break;
                        }
                        case 16:
                        {
                            bitField0_ |= 0x00000002;
                            enabled_ = input.readBool();
                            break;
                        }
                        default: {
                            if (!input.skipField(tag))
                            {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        /**
         * Its parsePartialFrom runs the parsing constructor above; AbstractParser's parseFrom
         * variants add the initialization check on top.
         */
        public static Parser<Flag> PARSER =
                new AbstractParser<Flag>() {
            public Flag parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Flag(input, extensionRegistry);
            }
        };

        @Override
        public Parser<Flag> getParserForType() {
            return PARSER;
        }

        /**
         * Presence mask with 0x1 for level_ and 0x2 for enabled_.
         */
        private int bitField0_;

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderInstance() { return newBuilder(); }
        public static Builder newBuilderFrom(Flag prototype) {
            return newBuilder().mergeFromMessage(prototype);
        }
        public Builder toBuilderImpl() { return newBuilderFrom(this); }

        /**
         * Mutable counterpart of Flag, with the same bit layout. Setters set a bit and a value,
         * and buildPartialImpl copies both into a new Flag.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements NoticeOrBuilder {
            private static Builder create() {
                return new Builder();
            }
            /**
             * Returns both fields to their defaults and drops both presence bits.
             */
            @Override
            public Builder clear() {
                super.clear();
                level_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                enabled_ = false;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Copies through a partial Flag, so the clone holds the same values and bits.
             */
            @Override
            public Builder clone() {
                return create().mergeFromMessage(buildPartialImpl());
            }

            @Override
            public Flag getDefaultInstanceForType() {
                return Flag.getDefaultInstance();
            }

            @Override
            public MessageLite build() {
                return buildImpl();
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialImpl();
            }

            /**
             * Never throws for Flag, because the built message always reports itself initialized.
             */
            public Flag buildImpl() {
                Flag result = buildPartialImpl();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            /**
             * The bits map one to one, so builder mask 0x3 becomes message mask 0x3 and mask 0
             * gives a Flag that writes nothing.
             */
            public Flag buildPartialImpl() {
                Flag result = new Flag(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.level_ = level_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.enabled_ = enabled_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(
                    GeneratedMessageLite other) {
                return mergeFromMessage((Flag) other);
            }

            /**
             * Example: a builder with level 2, merged with a Flag carrying only enabled true, ends
             * with level 2 and enabled true and both bits set.
             */
            public Builder mergeFromMessage(Flag other) {
                if (other == Flag.getDefaultInstance()) return this;
                if (other.hasLevel()) {
                    setLevel(other.getLevel());
                }
                if (other.hasEnabled()) {
                    setEnabled(other.getEnabled());
                }
                return this;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a Flag and merges it. After a parse failure the partial Flag is still merged,
             * and then the exception is rethrown.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Flag parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Flag) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFromMessage(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Same layout as Flag.bitField0_, which buildPartialImpl relies on.
             */
            private int bitField0_;

            private int level_ ;
            /**
             * Any int is accepted. Negative values cost 10 varint bytes when written.
             */
            public Builder setLevel(int value) {
                bitField0_ |= 0x00000001;
                level_ = value;
                return this;
            }

            private boolean enabled_ ;
            public Builder setEnabled(boolean value) {
                bitField0_ |= 0x00000002;
                enabled_ = value;
                return this;
            }

        }
    }

    /**
     * Message with an optional CommonProto.Header at field 1 and a repeated list of Slide at field
     * 2. The list has no presence bit, so an empty list is how absence looks.
     */
    public static final class PageList extends GeneratedMessageLite implements SignalOrBuilder {
        private PageList(GeneratedMessageLite.Builder builder) {
            super(builder);
        }
        private PageList(boolean noInit) {}

        private static final PageList defaultInstance = new PageList(true);
        public static PageList getDefaultInstance() { return defaultInstance; }
        public PageList getDefaultInstanceImpl() { return defaultInstance; }
        static {
            // Sets header_ to Header's default and slides_ to the shared empty list, so neither
            // getter returns null on the default instance.
            defaultInstance.initFields();
        }

        /**
         * mutable_bitField0_ is local. It only records whether slides_ has been switched from the
         * shared empty list to a fresh ArrayList during this parse.
         */
        private PageList(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Field 1, length-delimited. A second header record is merged into the
                        // first, as with every singular sub-message in this file.
                        case 10: {
                            CommonProto.Header.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = header_.toBuilderImpl();
                            }
                            header_ = input.readMessage(CommonProto.Header.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFromMessage(header_);
                                header_ = subBuilder.buildPartialImpl();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            // The first Slide record replaces the immutable empty list from
                            // initFields with an ArrayList, and later records are appended.
                            // Example: three tag-18 records give a list of three Slides in the
                            // order they were read.
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                slides_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            slides_.add(input.readMessage(Slide.PARSER, extensionRegistry));
                            break;
                        }
                        default: {
                            if (!input.skipField(tag))
                            {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    // The list is made read-only in the finally block, so even a partial message
                    // attached to an exception exposes an unmodifiable list.
                    slides_ = Collections.unmodifiableList(slides_);
                }
                makeExtensionsImmutable();
            }
        }

        public static Parser<PageList> PARSER = new AbstractParser<PageList>() {
            public PageList parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PageList(input, extensionRegistry);
            }
        };
        @Override
        public Parser<PageList> getParserForType() {
            return PARSER;
        }

        /**
         * Never null: it starts as Header's default instance and is only replaced by a parsed or
         * merged Header.
         */
        private CommonProto.Header header_;
        public boolean hasHeader() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public CommonProto.Header getHeader() {
            return header_;
        }

        /**
         * Read-only after construction. It is either the shared empty list, the wrapped parsed
         * list, or a read-only list handed over by the builder.
         */
        private List<Slide> slides_;
        /**
         * Returns the stored list itself. In every case it is either the empty list or an
         * unmodifiable one, so callers cannot add to it.
         */
        public List<Slide> getSlidesList() {
            return slides_;
        }

        private void initFields() {
            header_ = CommonProto.Header.getDefaultInstance();
            slides_ = Collections.emptyList();
        }
        /**
         * Checks nothing: neither the Header nor any Slide is examined, and the memo becomes 1 on
         * the first call.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // The header goes first as field 1, followed by each Slide as its own field-2 record
            // in list order. An empty list writes nothing.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, header_);
            }
            for (int i = 0; i < slides_.size(); i++) {
                output.writeMessage(2, slides_.get(i));
            }
        }

        /**
         * Example: no header and two Slides whose own sizes are 3 and 0 give (1 tag + 1 length +
         * 3) + (1 + 1 + 0) = 7 bytes.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeMessageSize(1, header_);
            }
            for (int i = 0; i < slides_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, slides_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Reads a whole PageList through PARSER, including every Slide record.
         */
        public static PageList parseFrom(InputStream input)throws IOException {
            return PARSER.parseFrom(input);
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceImpl();
        }
        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilderInstance();
        }
        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderImpl();
        }

        /**
         * Only bit 0x1, for the header, is used in the message; the list needs no bit.
         */
        private int bitField0_;

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderInstance() { return newBuilder(); }
        public static Builder newBuilderFrom(PageList prototype) {
            return newBuilder().mergeFromMessage(prototype);
        }
        public Builder toBuilderImpl() { return newBuilderFrom(this); }

        /**
         * In this builder, bit 0x2 does not mean presence. It marks that slides_ is a private
         * ArrayList this builder may change in place; when it is clear, the list may be shared and
         * must be copied before any write.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements SignalOrBuilder {
            private static Builder create() {
                return new Builder();
            }
            /**
             * Dropping bit 0x2 together with resetting to the empty list means the next addSlides
             * creates a fresh ArrayList instead of writing into one a built message may share.
             */
            @Override
            public Builder clear() {
                super.clear();
                header_ = CommonProto.Header.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                slides_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Going through buildPartialImpl freezes this builder's list and clears bit 0x2. The
             * first later addSlides on either builder therefore copies the list before adding, and
             * the two builders diverge from there.
             */
            @Override
            public Builder clone() {
                return create().mergeFromMessage(buildPartialImpl());
            }

            @Override
            public PageList getDefaultInstanceForType() {
                return PageList.getDefaultInstance();
            }

            @Override
            public MessageLite build() {
                return buildImpl();
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialImpl();
            }

            public PageList buildImpl() {
                PageList result = buildPartialImpl();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            /**
             * Copies the header reference and presence bit. The list is handled below by handing
             * it over rather than by copying it.
             */
            public PageList buildPartialImpl() {
                PageList result = new PageList(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.header_ = header_;
                // Freezes the owned list and gives up ownership, so the built message and the
                // builder share one read-only list. A later addSlides copies it first, which means
                // a built PageList never changes.
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    slides_ = Collections.unmodifiableList(slides_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.slides_ = slides_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(
                    GeneratedMessageLite other) {
                return mergeFromMessage((PageList) other);
            }

            /**
             * The header goes through mergeHeader, so an existing Header is combined with other's
             * Header rather than replaced.
             */
            public Builder mergeFromMessage(PageList other) {
                if (other == PageList.getDefaultInstance()) return this;
                if (other.hasHeader()) {
                    mergeHeader(other.getHeader());
                }
                // An empty builder list simply adopts other's read-only list without copying and
                // marks it as not owned. Otherwise the list is made private and other's Slides are
                // appended. Example: builder [A] merged with [B, C] gives [A, B, C].
                if (!other.slides_.isEmpty()) {
                    if (slides_.isEmpty()) {
                        slides_ = other.slides_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureSlidesIsMutable();
                        slides_.addAll(other.slides_);
                    }
                }
                return this;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a PageList and merges it, including a partial one on failure, so the Slides
             * read before an error stay in the builder.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PageList parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PageList) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFromMessage(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            /**
             * Starts as Header's default with bit 0x1 clear.
             */
            private CommonProto.Header header_ = CommonProto.Header.getDefaultInstance();
            /**
             * Returns Header's default, not null, when no header has been set.
             */
            public CommonProto.Header getHeader() {
                return header_;
            }
            /**
             * Replaces the Header outright and sets bit 0x1; null is rejected before anything
             * changes.
             */
            public Builder setHeader(CommonProto.Header value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                header_ = value;

                bitField0_ |= 0x00000001;
                return this;
            }
            /**
             * Merges field by field only when a non-default Header is already present; otherwise
             * value is taken as it is. Example: a builder with no header that receives
             * mergeHeader(h) ends holding h itself.
             */
            public Builder mergeHeader(CommonProto.Header value) {
                if (((bitField0_ & 0x00000001) == 0x00000001) &&
                        header_ != CommonProto.Header.getDefaultInstance()) {
                    header_ = CommonProto.Header.newBuilderFrom(header_).mergeFromMessage(value).buildPartialImpl();
                } else {
                    header_ = value;
                }

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Starts as the shared immutable empty list with bit 0x2 clear, so the first write
             * must allocate.
             */
            private List<Slide> slides_ = Collections.emptyList();
            /**
             * Copies into a new ArrayList the first time the builder needs to write. Lists shared
             * with a message or with emptyList are therefore never modified.
             */
            private void ensureSlidesIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    slides_ = new ArrayList<>(slides_);
                    bitField0_ |= 0x00000002;
                }
            }
            /**
             * Wraps the list in a read-only view on each call. The view shows later additions only
             * while the builder keeps the same backing list.
             */
            public List<Slide> getSlidesList() {
                return Collections.unmodifiableList(slides_);
            }
            /**
             * Rejects null before making the list private, so a failed call leaves the list
             * untouched.
             */
            public Builder addSlides(Slide value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSlidesIsMutable();
                slides_.add(value);

                return this;
            }
        }
    }

    /**
     * Message with an int32 number at field 1, a text content at field 2, bools pinned and locked
     * at fields 3 and 4, an Annotation2 at field 5 and a Style at field 6. They use bits 0x1
     * through 0x20 in that order.
     */
    public static final class Slide extends GeneratedMessageLite implements CommandOrBuilder {
        private Slide(GeneratedMessageLite.Builder builder) {
            super(builder);
        }
        private Slide(boolean noInit) {}

        private static final Slide defaultInstance = new Slide(true);
        public static Slide getDefaultInstance() { return defaultInstance; }
        public Slide getDefaultInstanceImpl() { return defaultInstance; }
        static {
            // Gives content_ an empty String and both sub-messages their shared defaults, so no
            // getter returns null on the default instance.
            defaultInstance.initFields();
        }

        /**
         * Tags 8, 24 and 32 are fields 1, 3 and 4 as varints. Tags 18, 42 and 50 are fields 2, 5
         * and 6 as length-delimited records, holding the text and the two nested messages.
         */
        private Slide(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 0x00000001;
                            number_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            // Keeps the text as raw bytes until getContent is first called.
                            content_ = input.readBytes();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            pinned_ = input.readBool();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            locked_ = input.readBool();
                            break;
                        }
                        case 42: {
                            // A repeated field-5 record is merged into the Annotation2 read
                            // earlier, using that type's builder, instead of replacing it.
                            LectureModels.Annotation2.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                                subBuilder = annotation_.toBuilderImpl();
                            }
                            annotation_ = input.readMessage(LectureModels.Annotation2.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFromMessage(annotation_);
                                annotation_ = subBuilder.buildPartialImpl();
                            }
                            bitField0_ |= 0x00000010;
                            break;
                        }
                        case 50: {
                            // Same merge-on-repeat handling for extra_, through Style's builder.
                            CommonProto.Style.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                                subBuilder = extra_.toBuilderImpl();
                            }
                            extra_ = input.readMessage(CommonProto.Style.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFromMessage(extra_);
                                extra_ = subBuilder.buildPartialImpl();
                            }
                            bitField0_ |= 0x00000020;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag))
                            {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static Parser<Slide> PARSER = new AbstractParser<Slide>() {
            public Slide parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Slide(input, extensionRegistry);
            }
        };
        @Override
        public Parser<Slide> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        private int number_;
        public boolean hasNumber() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public int getNumber() {
            return number_;
        }

        /**
         * Holds a String or a ByteString. getContent and getContentBytes each convert between the
         * forms and cache the form they produced.
         */
        private Object content_;
        public boolean hasContent() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Caches the decoded String only for valid UTF-8. Otherwise the bytes stay in place, so
         * they are written back exactly as they were parsed.
         */
        public String getContent() {
            Object ref = content_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =  (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    content_ = s;
                }
                return s;
            }
        }
        /**
         * Encodes a String once and keeps the bytes for both the size pass and the write pass.
         */
        public ByteString getContentBytes() {
            Object ref = content_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                content_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private boolean pinned_;
        public boolean hasPinned() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public boolean getPinned() {
            return pinned_;
        }

        private boolean locked_;
        public boolean hasLocked() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public boolean getLocked() {
            return locked_;
        }

        /**
         * Never null: it starts as Annotation2's default and is only replaced by parsed or built
         * objects.
         */
        private LectureModels.Annotation2 annotation_;
        public boolean hasAnnotation() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public LectureModels.Annotation2 getAnnotation() {
            return annotation_;
        }

        private CommonProto.Style extra_;
        public boolean hasExtra() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public CommonProto.Style getExtra() {
            return extra_;
        }

        /**
         * Every field gets a non-null default, which keeps the getters on the default instance and
         * on parsed messages free of null checks.
         */
        private void initFields() {
            number_ = 0;
            content_ = "";
            pinned_ = false;
            locked_ = false;
            annotation_ = LectureModels.Annotation2.getDefaultInstance();
            extra_ = CommonProto.Style.getDefaultInstance();
        }
        /**
         * Returns true without looking at annotation_ or extra_. Only the memo flag changes.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                            throws IOException {
            // Sizing first caches the content bytes and the sizes of both nested messages, which
            // the writes below reuse.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, number_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getContentBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBool(3, pinned_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBool(4, locked_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeMessage(5, annotation_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeMessage(6, extra_);
            }
        }

        /**
         * Example: number 3, content "hi" and pinned true, with nothing else set, give (1+1) + (1
         * tag + 1 length + 2) + (1+1) = 8 bytes.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt32Size(1, number_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getContentBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBoolSize(3, pinned_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBoolSize(4, locked_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeMessageSize(5, annotation_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeMessageSize(6, extra_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceImpl();
        }
        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilderInstance();
        }
        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderImpl();
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderInstance() { return newBuilder(); }
        public static Builder newBuilderFrom(Slide prototype) {
            return newBuilder().mergeFromMessage(prototype);
        }
        public Builder toBuilderImpl() { return newBuilderFrom(this); }

        /**
         * Mutable counterpart of Slide, with the same six presence bits. The two sub-messages have
         * both a setter and a merge method.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements CommandOrBuilder {
            private static Builder create() {
                return new Builder();
            }
            /**
             * Returns all six fields to their defaults, including the two sub-message defaults,
             * and clears every presence bit.
             */
            @Override
            public Builder clear() {
                super.clear();
                number_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                content_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                pinned_ = false;
                bitField0_ = (bitField0_ & ~0x00000004);
                locked_ = false;
                bitField0_ = (bitField0_ & ~0x00000008);
                annotation_ = LectureModels.Annotation2.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000010);
                extra_ = CommonProto.Style.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            /**
             * Copies through a partial Slide. The clone shares the content object and both
             * sub-messages, none of which are changed in place.
             */
            @Override
            public Builder clone() {
                return create().mergeFromMessage(buildPartialImpl());
            }

            @Override
            public Slide getDefaultInstanceForType() {
                return Slide.getDefaultInstance();
            }

            @Override
            public MessageLite build() {
                return buildImpl();
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialImpl();
            }

            /**
             * The built Slide always reports itself initialized, so this never throws.
             */
            public Slide buildImpl() {
                Slide result = buildPartialImpl();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            /**
             * Bits map one to one, for example builder mask 0x12 (content and annotation) becomes
             * message mask 0x12. Every value is copied whether or not its bit is set.
             */
            public Slide buildPartialImpl() {
                Slide result = new Slide(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.number_ = number_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.content_ = content_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.pinned_ = pinned_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.locked_ = locked_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.annotation_ = annotation_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.extra_ = extra_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(
                    GeneratedMessageLite other) {
                return mergeFromMessage((Slide) other);
            }

            /**
             * Scalars overwrite, the text is copied in its raw form, and the two sub-messages go
             * through their merge methods, so they combine with what the builder already holds.
             */
            public Builder mergeFromMessage(Slide other) {
                if (other == Slide.getDefaultInstance()) return this;
                if (other.hasNumber()) {
                    setNumber(other.getNumber());
                }
                if (other.hasContent()) {
                    // Copies the String or ByteString object directly, so no decoding happens and
                    // invalid UTF-8 survives the merge.
                    bitField0_ |= 0x00000002;
                    content_ = other.content_;

                }
                if (other.hasPinned()) {
                    setPinned(other.getPinned());
                }
                if (other.hasLocked()) {
                    setLocked(other.getLocked());
                }
                if (other.hasAnnotation()) {
                    // mergeAnnotation combines other's Annotation2 with the builder's, rather than
                    // replacing it, when one is already present.
                    mergeAnnotation(other.getAnnotation());
                }
                if (other.hasExtra()) {
                    mergeExtra(other.getExtra());
                }
                return this;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Merges the parsed Slide, or the partial one on error, before returning or
                // rethrowing.
                Slide parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Slide) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFromMessage(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private int number_ ;
            public Builder setNumber(int value) {
                bitField0_ |= 0x00000001;
                number_ = value;
                return this;
            }

            /**
             * Starts as "". A Slide built without setContent holds empty text but reports
             * hasContent false.
             */
            private Object content_ = "";
            public Builder setContent(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                content_ = value;
                return this;
            }

            private boolean pinned_ ;
            public Builder setPinned(boolean value) {
                bitField0_ |= 0x00000004;
                pinned_ = value;
                return this;
            }

            private boolean locked_ ;
            public Builder setLocked(boolean value) {
                bitField0_ |= 0x00000008;
                locked_ = value;
                return this;
            }

            private LectureModels.Annotation2 annotation_ = LectureModels.Annotation2.getDefaultInstance();
            /**
             * Replaces the Annotation2 outright and sets bit 0x10.
             */
            public Builder setAnnotation(LectureModels.Annotation2 value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                annotation_ = value;

                bitField0_ |= 0x00000010;
                return this;
            }
            /**
             * Merges field by field only when a non-default Annotation2 is present; otherwise
             * value is stored. Example: calling mergeAnnotation(a) and then mergeAnnotation(b)
             * leaves a merged with b, while calling it once leaves a.
             */
            public Builder mergeAnnotation(LectureModels.Annotation2 value) {
                if (((bitField0_ & 0x00000010) == 0x00000010) &&
                        annotation_ != LectureModels.Annotation2.getDefaultInstance()) {
                    annotation_ = LectureModels.Annotation2.newBuilderFrom(annotation_).mergeFromMessage(value).buildPartialImpl();
                } else {
                    annotation_ = value;
                }

                bitField0_ |= 0x00000010;
                return this;
            }

            private CommonProto.Style extra_ = CommonProto.Style.getDefaultInstance();
            public Builder setExtra(CommonProto.Style value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                extra_ = value;

                bitField0_ |= 0x00000020;
                return this;
            }
            /**
             * Same rule for the Style in extra_: it merges into a present non-default Style and
             * otherwise stores value.
             */
            public Builder mergeExtra(CommonProto.Style value) {
                if (((bitField0_ & 0x00000020) == 0x00000020) &&
                        extra_ != CommonProto.Style.getDefaultInstance()) {
                    extra_ = CommonProto.Style.newBuilderFrom(extra_).mergeFromMessage(value).buildPartialImpl();
                } else {
                    extra_ = value;
                }

                bitField0_ |= 0x00000020;
                return this;
            }

        }
    }

    /**
     * Message with an int32 index at field 1 and a bool active at field 2, tracked by bits 0x1 and
     * 0x2.
     */
    public static final class Toggle extends GeneratedMessageLite implements ReportOrBuilder {
        private Toggle(GeneratedMessageLite.Builder builder) {
            super(builder);
        }
        private Toggle(boolean noInit) {}

        private static final Toggle defaultInstance = new Toggle(true);
        public static Toggle getDefaultInstance() { return defaultInstance; }
        public Toggle getDefaultInstanceImpl() { return defaultInstance; }
        static {
            defaultInstance.initFields();
        }

        /**
         * Tag 8 reads index_ and tag 16 reads active_; both are varints. Repeated records
         * overwrite, so the last value read wins.
         */
        private Toggle(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 0x00000001;
                            index_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            active_ = input.readBool();
                            break;
                        }
                        default: {
                            if (!input.skipField(tag))
                            {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static Parser<Toggle> PARSER = new AbstractParser<Toggle>() {
            public Toggle parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Toggle(input, extensionRegistry);
            }
        };
        @Override
        public Parser<Toggle> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        private int index_;
        public boolean hasIndex() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public int getIndex() {
            return index_;
        }

        private boolean active_;
        public boolean hasActive() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public boolean getActive() {
            return active_;
        }

        /**
         * Sets the primitive defaults 0 and false, which equal Java's own defaults.
         */
        private void initFields() {
            index_ = 0;
            active_ = false;
        }
        /**
         * Nothing can be uninitialized here, so the memo becomes 1 on the first call.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                            throws IOException {
            // Example: index_ 5 and active_ false with both bits set write 08 05 10 00. A false
            // value that is marked present is still written.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, index_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBool(2, active_);
            }
        }

        /**
         * For the example above this returns 4. A negative index costs 10 varint bytes plus its
         * tag byte, so 11 for that field.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt32Size(1, index_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBoolSize(2, active_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Reads a whole Toggle through PARSER.
         */
        public static Toggle parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceImpl();
        }
        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilderInstance();
        }
        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderImpl();
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderInstance() { return newBuilder(); }
        public static Builder newBuilderFrom(Toggle prototype) {
            return newBuilder().mergeFromMessage(prototype);
        }
        public Builder toBuilderImpl() { return newBuilderFrom(this); }

        /**
         * Mutable counterpart of Toggle with the same two bits; buildPartialImpl copies both
         * values and bits into a new Toggle.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements ReportOrBuilder {
            private static Builder create() {
                return new Builder();
            }
            /**
             * Resets index_ and active_ and drops both bits.
             */
            @Override
            public Builder clear() {
                super.clear();
                index_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                active_ = false;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Copies through a partial Toggle, so the clone holds the same values and bits.
             */
            @Override
            public Builder clone() {
                return create().mergeFromMessage(buildPartialImpl());
            }

            @Override
            public Toggle getDefaultInstanceForType() {
                return Toggle.getDefaultInstance();
            }

            @Override
            public MessageLite build() {
                return buildImpl();
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialImpl();
            }

            public Toggle buildImpl() {
                Toggle result = buildPartialImpl();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            /**
             * Builder mask 0x2 (only active set) becomes message mask 0x2, so the built Toggle
             * writes field 2 but not field 1.
             */
            public Toggle buildPartialImpl() {
                Toggle result = new Toggle(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.index_ = index_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.active_ = active_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(
                    GeneratedMessageLite other) {
                return mergeFromMessage((Toggle) other);
            }

            /**
             * Example: a builder with index 4 and active true, merged with a Toggle carrying only
             * active false, ends with index 4 and active false.
             */
            public Builder mergeFromMessage(Toggle other) {
                if (other == Toggle.getDefaultInstance()) return this;
                if (other.hasIndex()) {
                    setIndex(other.getIndex());
                }
                if (other.hasActive()) {
                    setActive(other.getActive());
                }
                return this;
            }
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges the parsed Toggle, or the partial one carried by a failure, before returning
             * or rethrowing.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Toggle parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Toggle) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFromMessage(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private int index_ ;
            /**
             * Any int is accepted, including negatives, which then encode as ten-byte varints.
             */
            public Builder setIndex(int value) {
                bitField0_ |= 0x00000001;
                index_ = value;

                return this;
            }

            private boolean active_;
            public Builder setActive(boolean value) {
                bitField0_ |= 0x00000002;
                active_ = value;

                return this;
            }

        }
    }

    /**
     * Message with an int32 step at field 1 and an embedded Annotation2 cursor at field 2, tracked
     * by bits 0x1 and 0x2.
     */
    public static final class Progress extends GeneratedMessageLite implements RequestOrBuilder {
        private Progress(GeneratedMessageLite.Builder builder) {
            super(builder);
        }
        private Progress(boolean noInit) {}

        private static final Progress defaultInstance = new Progress(true);
        public static Progress getDefaultInstance() { return defaultInstance; }
        public Progress getDefaultInstanceImpl() { return defaultInstance; }
        static {
            defaultInstance.initFields();
        }

        /**
         * Tag 8 reads step_ as a varint and tag 18 reads a nested Annotation2. Other tags are
         * skipped without being stored.
         */
        private Progress(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 0x00000001;
                            step_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            // A second cursor record is merged into the first through
                            // Annotation2's builder, so fields from both records survive.
                            LectureModels.Annotation2.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                                subBuilder = cursor_.toBuilderImpl();
                            }
                            cursor_ = input.readMessage(LectureModels.Annotation2.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFromMessage(cursor_);
                                cursor_ = subBuilder.buildPartialImpl();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag))
                            {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static Parser<Progress> PARSER = new AbstractParser<Progress>() {
            public Progress parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Progress(input, extensionRegistry);
            }
        };
        @Override
        public Parser<Progress> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        private int step_;
        public boolean hasStep() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public int getStep() {
            return step_;
        }

        /**
         * Never null: it starts as Annotation2's default.
         */
        private LectureModels.Annotation2 cursor_;
        public boolean hasCursor() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public LectureModels.Annotation2 getCursor() {
            return cursor_;
        }

        private void initFields() {
            step_ = 0;
            cursor_ = LectureModels.Annotation2.getDefaultInstance();
        }
        /**
         * Does not look at cursor_, so the answer is always true and is memoized as 1.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                            throws IOException {
            // Sizing first also memoizes the cursor's size, which writeMessage needs for the
            // length prefix.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, step_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeMessage(2, cursor_);
            }
        }

        /**
         * Example: step_ 1 alone gives 2 bytes. A cursor whose own size is 5 adds 1 tag byte, 1
         * length byte and 5, for 9 in total.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt32Size(1, step_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeMessageSize(2, cursor_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Reads a whole Progress through PARSER.
         */
        public static Progress parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceImpl();
        }
        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilderInstance();
        }
        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderImpl();
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderInstance() { return newBuilder(); }
        public static Builder newBuilderFrom(Progress prototype) {
            return newBuilder().mergeFromMessage(prototype);
        }
        public Builder toBuilderImpl() { return newBuilderFrom(this); }

        /**
         * Mutable counterpart of Progress. The cursor can be replaced by setCursor or combined by
         * mergeCursor.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements RequestOrBuilder {
            private static Builder create() {
                return new Builder();
            }
            /**
             * Resets step_ to 0 and the cursor to Annotation2's default, and drops both bits.
             */
            @Override
            public Builder clear() {
                super.clear();
                step_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                cursor_ = LectureModels.Annotation2.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Copies through a partial Progress. The clone shares the cursor object, which is
             * never changed in place.
             */
            @Override
            public Builder clone() {
                return create().mergeFromMessage(buildPartialImpl());
            }

            @Override
            public Progress getDefaultInstanceForType() {
                return Progress.getDefaultInstance();
            }

            @Override
            public MessageLite build() {
                return buildImpl();
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialImpl();
            }

            public Progress buildImpl() {
                Progress result = buildPartialImpl();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            /**
             * Bits map one to one; the cursor reference is shared with the built message.
             */
            public Progress buildPartialImpl() {
                Progress result = new Progress(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.step_ = step_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.cursor_ = cursor_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(
                    GeneratedMessageLite other) {
                return mergeFromMessage((Progress) other);
            }

            /**
             * step overwrites, and the cursor goes through mergeCursor, so it combines with an
             * existing cursor rather than replacing it.
             */
            public Builder mergeFromMessage(Progress other) {
                if (other == Progress.getDefaultInstance()) return this;
                if (other.hasStep()) {
                    setStep(other.getStep());
                }
                if (other.hasCursor()) {
                    mergeCursor(other.getCursor());
                }
                return this;
            }
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges the parsed or partial Progress before returning or rethrowing.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Progress parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Progress) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFromMessage(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private int step_ ;
            public Builder setStep(int value) {
                bitField0_ |= 0x00000001;
                step_ = value;

                return this;
            }

            private LectureModels.Annotation2 cursor_ = LectureModels.Annotation2.getDefaultInstance();
            /**
             * Replaces the cursor outright and sets bit 0x2; null is rejected first.
             */
            public Builder setCursor(LectureModels.Annotation2 value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cursor_ = value;

                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * Merges only when a non-default cursor is already present. Example: on a fresh
             * builder mergeCursor(c) stores c, and a second mergeCursor(d) stores c merged with d.
             */
            public Builder mergeCursor(LectureModels.Annotation2 value) {
                if (((bitField0_ & 0x00000002) == 0x00000002) &&
                        cursor_ != LectureModels.Annotation2.getDefaultInstance()) {
                    cursor_ = LectureModels.Annotation2.newBuilderFrom(cursor_).mergeFromMessage(value).buildPartialImpl();
                } else {
                    cursor_ = value;
                }

                bitField0_ |= 0x00000002;
                return this;
            }

        }
    }

    /**
     * Message with field numbers 1 to 4 and 6 to 14: nine singular embedded messages, an int64
     * timestamp, an int32 revision and two repeated lists, one of CommonProto.Header and one of
     * Slide. The singular fields use bits 0x1 through 0x400; the lists have no bit.
     */
    public static final class LectureSnapshot extends GeneratedMessageLite implements ResponseOrBuilder {
        private LectureSnapshot(GeneratedMessageLite.Builder builder) {
            super(builder);
        }
        private LectureSnapshot(boolean noInit) {}

        private static final LectureSnapshot defaultInstance = new LectureSnapshot(true);
        public static LectureSnapshot getDefaultInstance() { return defaultInstance; }
        public LectureSnapshot getDefaultInstanceImpl() { return defaultInstance; }
        static {
            // Gives every singular message field its type's shared default and both lists the
            // shared empty list, so no getter returns null.
            defaultInstance.initFields();
        }

        /**
         * mutable_bitField0_ reuses the values 0x400 and 0x800 for the two lists, but it is a
         * local variable. It cannot collide with bitField0_'s 0x400, which marks config_.
         */
        private LectureSnapshot(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            // Field 1. A repeated bookmark record is merged into the earlier one
                            // instead of replacing it, and the same pattern follows for every
                            // singular sub-message below.
                            LectureModels.Bookmark.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = bookmark_.toBuilderImpl();
                            }
                            bookmark_ = input.readMessage(LectureModels.Bookmark.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFromMessage(bookmark_);
                                bookmark_ = subBuilder.buildPartialImpl();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            // Field 2 holds the quiz, which is one of the two sub-messages that
                            // isInitialized checks.
                            LectureModels.Body2.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                                subBuilder = quiz_.toBuilderImpl();
                            }
                            quiz_ = input.readMessage(LectureModels.Body2.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFromMessage(quiz_);
                                quiz_ = subBuilder.buildPartialImpl();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        case 26: {
                            CommonProto.Score.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                                subBuilder = meta_.toBuilderImpl();
                            }
                            meta_ = input.readMessage(CommonProto.Score.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFromMessage(meta_);
                                meta_ = subBuilder.buildPartialImpl();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        case 34: {
                            // Same merge-on-repeat handling for viewport_, using the builder type
                            // that Extra provides.
                            LectureModels.Extra.StudentStateProtoBuilder subBuilder = null;
                            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                                subBuilder = viewport_.toBuilderImpl();
                            }
                            viewport_ = input.readMessage(LectureModels.Extra.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFromMessage(viewport_);
                                viewport_ = subBuilder.buildPartialImpl();
                            }
                            bitField0_ |= 0x00000008;
                            break;
                        }
                        case 50: {
                            // Field 6, whose tag is 50. layout_ is the second sub-message that
                            // isInitialized checks.
                            LectureModels.Config2.TeamInfoProtoBuilder subBuilder = null;
                            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                                subBuilder = layout_.toBuilderImpl();
                            }
                            layout_ = input.readMessage(LectureModels.Config2.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFromMessage(layout_);
                                layout_ = subBuilder.buildPartialImpl();
                            }
                            bitField0_ |= 0x00000010;
                            break;
                        }
                        case 58: {
                            LectureModels.Annotation2.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                                subBuilder = annotation_.toBuilderImpl();
                            }
                            annotation_ = input.readMessage(LectureModels.Annotation2.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFromMessage(annotation_);
                                annotation_ = subBuilder.buildPartialImpl();
                            }
                            bitField0_ |= 0x00000020;
                            break;
                        }
                        case 66: {
                            LectureModels.Media.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                                subBuilder = scene_.toBuilderImpl();
                            }
                            scene_ = input.readMessage(LectureModels.Media.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFromMessage(scene_);
                                scene_ = subBuilder.buildPartialImpl();
                            }
                            bitField0_ |= 0x00000040;
                            break;
                        }
                        // Field 9 is read as int64, so the full 64-bit range survives, and it is
                        // written back with writeInt64 at the same number.
                        case 72: {
                            bitField0_ |= 0x00000080;
                            timestamp_ = input.readInt64();
                            break;
                        }
                        case 80: {
                            bitField0_ |= 0x00000100;
                            revision_ = input.readInt32();
                            break;
                        }
                        case 90: {
                            // Field 11 uses this file's MediaStatus parser. A repeated record is
                            // merged through MediaStatus.Builder, which in turn merges the nested
                            // Style.
                            MediaStatus.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                                subBuilder = status_.toBuilderImpl();
                            }
                            status_ = input.readMessage(MediaStatus.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFromMessage(status_);
                                status_ = subBuilder.buildPartialImpl();
                            }
                            bitField0_ |= 0x00000200;
                            break;
                        }
                        case 98: {
                            // The first header record swaps the shared empty list for an
                            // ArrayList, and later records append in wire order.
                            if (!((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                                headers_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000400;
                            }
                            headers_.add(input.readMessage(CommonProto.Header.PARSER, extensionRegistry));
                            break;
                        }
                        case 106: {
                            // Same handling for Slides at field 13, flagged with local bit 0x800.
                            if (!((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
                                slides_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000800;
                            }
                            slides_.add(input.readMessage(Slide.PARSER, extensionRegistry));
                            break;
                        }
                        case 114: {
                            // Field 14 sets message bit 0x400. That bit is unrelated to the local
                            // headers flag of the same value, which lives only in
                            // mutable_bitField0_.
                            CommonProto.Metadata.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                                subBuilder = config_.toBuilderImpl();
                            }
                            config_ = input.readMessage(CommonProto.Metadata.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFromMessage(config_);
                                config_ = subBuilder.buildPartialImpl();
                            }
                            bitField0_ |= 0x00000400;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag))
                            {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Both lists are made read-only in finally, so a partial snapshot handed out with
                // an exception is already frozen.
                if (((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                    headers_ = Collections.unmodifiableList(headers_);
                }
                if (((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
                    slides_ = Collections.unmodifiableList(slides_);
                }
                makeExtensionsImmutable();
            }
        }

        public static Parser<LectureSnapshot> PARSER = new AbstractParser<LectureSnapshot>() {
            public LectureSnapshot parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new LectureSnapshot(input, extensionRegistry);
            }
        };
        @Override
        public Parser<LectureSnapshot> getParserForType() {
            return PARSER;
        }

        /**
         * Bits: 0x1 bookmark, 0x2 quiz, 0x4 meta, 0x8 viewport, 0x10 layout, 0x20 annotation, 0x40
         * scene, 0x80 timestamp, 0x100 revision, 0x200 status and 0x400 config.
         */
        private int bitField0_;

        private LectureModels.Bookmark bookmark_;
        public boolean hasBookmark() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public LectureModels.Bookmark getBookmark() {
            return bookmark_;
        }

        private LectureModels.Body2 quiz_;
        public boolean hasQuiz() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public LectureModels.Body2 getQuiz() {
            return quiz_;
        }

        private CommonProto.Score meta_;
        public boolean hasMeta() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public CommonProto.Score getMeta() {
            return meta_;
        }

        private LectureModels.Extra viewport_;
        public boolean hasViewport() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public LectureModels.Extra getViewport() {
            return viewport_;
        }

        private LectureModels.Config2 layout_;
        public boolean hasLayout() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public LectureModels.Config2 getLayout() {
            return layout_;
        }

        private LectureModels.Annotation2 annotation_;
        public boolean hasAnnotation() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public LectureModels.Annotation2 getAnnotation() {
            return annotation_;
        }

        private LectureModels.Media scene_;
        public boolean hasScene() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public LectureModels.Media getScene() {
            return scene_;
        }

        private long timestamp_;
        public boolean hasTimestamp() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public long getTimestamp() {
            return timestamp_;
        }

        private int revision_;
        public boolean hasRevision() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        public int getRevision() {
            return revision_;
        }

        private MediaStatus status_;
        public boolean hasStatus() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        public MediaStatus getStatus() {
            return status_;
        }

        private List<CommonProto.Header> headers_;
        /**
         * Returns the stored list itself, which is always the shared empty list or an unmodifiable
         * one.
         */
        public List<CommonProto.Header> getHeadersList() {
            return headers_;
        }

        private List<Slide> slides_;
        public List<Slide> getSlidesList() {
            return slides_;
        }

        private CommonProto.Metadata config_;
        public boolean hasConfig() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }
        public CommonProto.Metadata getConfig() {
            return config_;
        }

        private void initFields() {
            bookmark_ = LectureModels.Bookmark.getDefaultInstance();
            quiz_ = LectureModels.Body2.getDefaultInstance();
            meta_ = CommonProto.Score.getDefaultInstance();
            viewport_ = LectureModels.Extra.getDefaultInstance();
            layout_ = LectureModels.Config2.getDefaultInstance();
            annotation_ = LectureModels.Annotation2.getDefaultInstance();
            scene_ = LectureModels.Media.getDefaultInstance();
            timestamp_ = 0L;
            revision_ = 0;
            status_ = MediaStatus.getDefaultInstance();
            headers_ = Collections.emptyList();
            slides_ = Collections.emptyList();
            config_ = CommonProto.Metadata.getDefaultInstance();
        }
        /**
         * Checks only quiz and layout, and only when they are present, and caches the answer as 0
         * or 1 so later calls skip the sub-message checks. Example: a snapshot whose present quiz
         * is uninitialized returns false, and Builder.buildImpl then throws.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (hasQuiz()) {
                if (!getQuiz().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasLayout()) {
                if (!getLayout().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                            throws IOException {
            // Fields go out in field-number order. The two lists appear between status (11) and
            // config (14), each element as its own record.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, bookmark_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeMessage(2, quiz_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeMessage(3, meta_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeMessage(4, viewport_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeMessage(6, layout_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeMessage(7, annotation_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeMessage(8, scene_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeInt64(9, timestamp_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeInt32(10, revision_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeMessage(11, status_);
            }
            for (int i = 0; i < headers_.size(); i++) {
                output.writeMessage(12, headers_.get(i));
            }
            for (int i = 0; i < slides_.size(); i++) {
                output.writeMessage(13, slides_.get(i));
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeMessage(14, config_);
            }
        }

        /**
         * Example: timestamp_ 1 and revision_ 2 alone give (1+1) + (1+1) = 4 bytes, and a negative
         * timestamp takes 10 varint bytes. Tags for fields 1 to 14 each fit in one byte.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeMessageSize(1, bookmark_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeMessageSize(2, quiz_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeMessageSize(3, meta_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeMessageSize(4, viewport_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeMessageSize(6, layout_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeMessageSize(7, annotation_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeMessageSize(8, scene_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeInt64Size(9, timestamp_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeInt32Size(10, revision_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeMessageSize(11, status_);
            }
            for (int i = 0; i < headers_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(12, headers_.get(i));
            }
            for (int i = 0; i < slides_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(13, slides_.get(i));
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .computeMessageSize(14, config_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Reads a whole snapshot through PARSER. AbstractParser then rejects it if quiz or layout
         * is present but uninitialized.
         */
        public static LectureSnapshot parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceImpl();
        }
        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilderInstance();
        }
        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderImpl();
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderInstance() { return newBuilder(); }
        public static Builder newBuilderFrom(LectureSnapshot prototype) {
            return newBuilder().mergeFromMessage(prototype);
        }
        public Builder toBuilderImpl() { return newBuilderFrom(this); }

        /**
         * Builder bits 0x1 to 0x200 match the message. Bits 0x400 and 0x800 mark that headers_ and
         * slides_ are private ArrayLists this builder may change in place, so here 0x400 never
         * means config.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements ResponseOrBuilder {
            @Override
            public MessageLite build() {
                return buildImpl();
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialImpl();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(
                    GeneratedMessageLite other) {
                return mergeFromMessage((LectureSnapshot) other);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }
            /**
             * Resets all thirteen fields and clears their bits, including both list-ownership
             * bits, so the next add allocates new lists.
             */
            @Override
            public Builder clear() {
                super.clear();
                bookmark_ = LectureModels.Bookmark.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                quiz_ = LectureModels.Body2.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000002);
                meta_ = CommonProto.Score.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000004);
                viewport_ = LectureModels.Extra.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000008);
                layout_ = LectureModels.Config2.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000010);
                annotation_ = LectureModels.Annotation2.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000020);
                scene_ = LectureModels.Media.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000040);
                timestamp_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000080);
                revision_ = 0;
                bitField0_ = (bitField0_ & ~0x00000100);
                status_ = MediaStatus.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000200);
                headers_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000400);
                slides_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000800);
                config_ = CommonProto.Metadata.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00001000);
                return this;
            }

            /**
             * Going through buildPartialImpl freezes both lists and drops ownership. The first
             * later add on either builder copies the list before writing to it.
             */
            @Override
            public Builder clone() {
                return create().mergeFromMessage(buildPartialImpl());
            }

            @Override
            public LectureSnapshot getDefaultInstanceForType() {
                return LectureSnapshot.getDefaultInstance();
            }

            /**
             * Throws when quiz or layout is present but uninitialized, as reported by the built
             * message's isInitialized.
             */
            public LectureSnapshot buildImpl() {
                LectureSnapshot result = buildPartialImpl();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            /**
             * Bits 0x1 to 0x200 carry over unchanged. The lists are frozen and handed over below,
             * and config's bit is moved to a different position further down.
             */
            public LectureSnapshot buildPartialImpl() {
                LectureSnapshot result = new LectureSnapshot(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.bookmark_ = bookmark_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.quiz_ = quiz_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.meta_ = meta_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.viewport_ = viewport_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.layout_ = layout_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.annotation_ = annotation_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.scene_ = scene_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.timestamp_ = timestamp_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.revision_ = revision_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.status_ = status_;
                // Freezes the owned headers list and clears ownership, so a later addHeaders
                // copies it first and the built snapshot never changes.
                if (((bitField0_ & 0x00000400) == 0x00000400)) {
                    headers_ = Collections.unmodifiableList(headers_);
                    bitField0_ = (bitField0_ & ~0x00000400);
                }
                result.headers_ = headers_;
                // Same handover for slides: the message and builder share one read-only list until
                // the builder writes again.
                if (((bitField0_ & 0x00000800) == 0x00000800)) {
                    slides_ = Collections.unmodifiableList(slides_);
                    bitField0_ = (bitField0_ & ~0x00000800);
                }
                result.slides_ = slides_;
                // the builder keeps config in bit 0x1000, the message in bit 0x400
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00000400;
                }
                // config_ is copied whatever its bit; an unset config is still the Metadata
                // default, which writeTo skips because message bit 0x400 stays clear.
                result.config_ = config_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Singular sub-messages go through their merge methods, scalars overwrite, and lists
             * are adopted or appended. Example: a builder with revision 1 and headers [H1], merged
             * with a snapshot holding revision 2 and headers [H2], ends with revision 2 and [H1,
             * H2].
             */
            public Builder mergeFromMessage(LectureSnapshot other) {
                if (other == LectureSnapshot.getDefaultInstance()) return this;
                if (other.hasBookmark()) {
                    mergeBookmark(other.getBookmark());
                }
                if (other.hasQuiz()) {
                    mergeQuiz(other.getQuiz());
                }
                if (other.hasMeta()) {
                    mergeMeta(other.getMeta());
                }
                if (other.hasViewport()) {
                    mergeViewport(other.getViewport());
                }
                if (other.hasLayout()) {
                    mergeLayout(other.getLayout());
                }
                if (other.hasAnnotation()) {
                    mergeAnnotation(other.getAnnotation());
                }
                if (other.hasScene()) {
                    mergeScene(other.getScene());
                }
                if (other.hasTimestamp()) {
                    setTimestamp(other.getTimestamp());
                }
                if (other.hasRevision()) {
                    setRevision(other.getRevision());
                }
                if (other.hasStatus()) {
                    mergeStatus(other.getStatus());
                }
                // An empty builder list adopts other's read-only list without copying and marks it
                // not owned; otherwise the list is made private and other's headers are appended.
                if (!other.headers_.isEmpty()) {
                    if (headers_.isEmpty()) {
                        headers_ = other.headers_;
                        bitField0_ = (bitField0_ & ~0x00000400);
                    } else {
                        ensureHeadersIsMutable();
                        headers_.addAll(other.headers_);
                    }
                }
                if (!other.slides_.isEmpty()) {
                    if (slides_.isEmpty()) {
                        slides_ = other.slides_;
                        bitField0_ = (bitField0_ & ~0x00000800);
                    } else {
                        ensureSlidesIsMutable();
                        slides_.addAll(other.slides_);
                    }
                }
                // hasConfig reads message bit 0x400, and mergeConfig records the presence in
                // builder bit 0x1000.
                if (other.hasConfig()) {
                    mergeConfig(other.getConfig());
                }
                return this;
            }
            /**
             * Not memoized, because the builder can change. It checks the builder's current quiz
             * and layout each time it is called.
             */
            @Override
            public final boolean isInitialized() {
                if (hasQuiz()) {
                    if (!getQuiz().isInitialized()) {
                        return false;
                    }
                }
                if (hasLayout()) {
                    if (!getLayout().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Merges the parsed snapshot, or the partial one from a failure, so lists and
             * sub-messages read before an error remain in the builder.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                LectureSnapshot parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LectureSnapshot) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFromMessage(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private LectureModels.Bookmark bookmark_ = LectureModels.Bookmark.getDefaultInstance();
            /**
             * Replaces the bookmark outright and sets bit 0x1; null is rejected first.
             */
            public Builder setBookmark(LectureModels.Bookmark value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bookmark_ = value;

                bitField0_ |= 0x00000001;
                return this;
            }
            /**
             * Merges field by field only when a non-default Bookmark is present; otherwise value
             * is stored as it is.
             */
            public Builder mergeBookmark(LectureModels.Bookmark value) {
                if (((bitField0_ & 0x00000001) == 0x00000001) &&
                        bookmark_ != LectureModels.Bookmark.getDefaultInstance()) {
                    bookmark_ = LectureModels.Bookmark.newBuilderFrom(bookmark_).mergeFromMessage(value).buildPartialImpl();
                } else {
                    bookmark_ = value;
                }

                bitField0_ |= 0x00000001;
                return this;
            }

            private LectureModels.Body2 quiz_ = LectureModels.Body2.getDefaultInstance();
            /**
             * Used by this builder's isInitialized to decide whether quiz needs checking.
             */
            public boolean hasQuiz() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public LectureModels.Body2 getQuiz() {
                return quiz_;
            }
            public Builder setQuiz(LectureModels.Body2 value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                quiz_ = value;

                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * Same merge rule as the other sub-messages. The merged quiz is built partially, so an
             * uninitialized quiz is only caught later by buildImpl.
             */
            public Builder mergeQuiz(LectureModels.Body2 value) {
                if (((bitField0_ & 0x00000002) == 0x00000002) &&
                        quiz_ != LectureModels.Body2.getDefaultInstance()) {
                    quiz_ = LectureModels.Body2.newBuilderFrom(quiz_).mergeFromMessage(value).buildPartialImpl();
                } else {
                    quiz_ = value;
                }

                bitField0_ |= 0x00000002;
                return this;
            }

            private CommonProto.Score meta_ = CommonProto.Score.getDefaultInstance();
            public Builder setMeta(CommonProto.Score value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                meta_ = value;

                bitField0_ |= 0x00000004;
                return this;
            }
            public Builder mergeMeta(CommonProto.Score value) {
                if (((bitField0_ & 0x00000004) == 0x00000004) &&
                        meta_ != CommonProto.Score.getDefaultInstance()) {
                    meta_ = CommonProto.Score.newBuilderFrom(meta_).mergeFromMessage(value).buildPartialImpl();
                } else {
                    meta_ = value;
                }

                bitField0_ |= 0x00000004;
                return this;
            }

            private LectureModels.Extra viewport_ = LectureModels.Extra.getDefaultInstance();
            public Builder setViewport(LectureModels.Extra value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                viewport_ = value;

                bitField0_ |= 0x00000008;
                return this;
            }
            public Builder mergeViewport(LectureModels.Extra value) {
                if (((bitField0_ & 0x00000008) == 0x00000008) &&
                        viewport_ != LectureModels.Extra.getDefaultInstance()) {
                    viewport_ = LectureModels.Extra.newBuilderFrom(viewport_).mergeFromMessage(value).buildPartialImpl();
                } else {
                    viewport_ = value;
                }

                bitField0_ |= 0x00000008;
                return this;
            }

            private LectureModels.Config2 layout_ = LectureModels.Config2.getDefaultInstance();
            /**
             * Used together with getLayout by this builder's isInitialized.
             */
            public boolean hasLayout() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public LectureModels.Config2 getLayout() {
                return layout_;
            }
            public Builder setLayout(LectureModels.Config2 value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                layout_ = value;

                bitField0_ |= 0x00000010;
                return this;
            }
            /**
             * Merges into a present non-default Config2 through its builder; otherwise value is
             * stored. buildPartialImpl then skips any initialization check.
             */
            public Builder mergeLayout(LectureModels.Config2 value) {
                if (((bitField0_ & 0x00000010) == 0x00000010) &&
                        layout_ != LectureModels.Config2.getDefaultInstance()) {
                    layout_ = LectureModels.Config2.newBuilderFrom(layout_).mergeFromMessage(value).buildPartialImpl();
                } else {
                    layout_ = value;
                }

                bitField0_ |= 0x00000010;
                return this;
            }

            private LectureModels.Annotation2 annotation_ = LectureModels.Annotation2.getDefaultInstance();
            public Builder setAnnotation(LectureModels.Annotation2 value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                annotation_ = value;

                bitField0_ |= 0x00000020;
                return this;
            }
            public Builder mergeAnnotation(LectureModels.Annotation2 value) {
                if (((bitField0_ & 0x00000020) == 0x00000020) &&
                        annotation_ != LectureModels.Annotation2.getDefaultInstance()) {
                    annotation_ = LectureModels.Annotation2.newBuilderFrom(annotation_).mergeFromMessage(value).buildPartialImpl();
                } else {
                    annotation_ = value;
                }

                bitField0_ |= 0x00000020;
                return this;
            }

            private LectureModels.Media scene_ = LectureModels.Media.getDefaultInstance();
            public Builder setScene(LectureModels.Media value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                scene_ = value;

                bitField0_ |= 0x00000040;
                return this;
            }
            /**
             * Merges into a present non-default Media; otherwise value is stored.
             */
            public Builder mergeScene(LectureModels.Media value) {
                if (((bitField0_ & 0x00000040) == 0x00000040) &&
                        scene_ != LectureModels.Media.getDefaultInstance()) {
                    scene_ = LectureModels.Media.newBuilderFrom(scene_).mergeFromMessage(value).buildPartialImpl();
                } else {
                    scene_ = value;
                }

                bitField0_ |= 0x00000040;
                return this;
            }

            private long timestamp_ ;
            /**
             * Any long is accepted, and it is written back as field 9 with writeInt64.
             */
            public Builder setTimestamp(long value) {
                bitField0_ |= 0x00000080;
                timestamp_ = value;

                return this;
            }

            private int revision_ ;
            public Builder setRevision(int value) {
                bitField0_ |= 0x00000100;
                revision_ = value;

                return this;
            }

            private MediaStatus status_ = MediaStatus.getDefaultInstance();
            public Builder setStatus(MediaStatus value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                status_ = value;

                bitField0_ |= 0x00000200;
                return this;
            }
            /**
             * Merges through MediaStatus.Builder, whose own mergeFromMessage merges the nested
             * Style. Two statuses therefore combine all the way down to their Style fields.
             */
            public Builder mergeStatus(MediaStatus value) {
                if (((bitField0_ & 0x00000200) == 0x00000200) &&
                        status_ != MediaStatus.getDefaultInstance()) {
                    status_ = MediaStatus.newBuilderFrom(status_).mergeFromMessage(value).buildPartialImpl();
                } else {
                    status_ = value;
                }

                bitField0_ |= 0x00000200;
                return this;
            }

            private List<CommonProto.Header> headers_ = Collections.emptyList();
            /**
             * Copies headers_ into a new ArrayList the first time this builder writes to it, so a
             * list shared with a built message is never modified.
             */
            private void ensureHeadersIsMutable() {
                if (!((bitField0_ & 0x00000400) == 0x00000400)) {
                    headers_ = new ArrayList<CommonProto.Header>(headers_);
                    bitField0_ |= 0x00000400;
                }
            }
            /**
             * Rejects null before touching the list, then appends after making the list private.
             */
            public Builder addHeaders(CommonProto.Header value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHeadersIsMutable();
                headers_.add(value);

                return this;
            }

            private List<Slide> slides_ = Collections.emptyList();
            /**
             * Same copy-on-first-write rule for slides, keyed on builder bit 0x800.
             */
            private void ensureSlidesIsMutable() {
                if (!((bitField0_ & 0x00000800) == 0x00000800)) {
                    slides_ = new ArrayList<Slide>(slides_);
                    bitField0_ |= 0x00000800;
                }
            }
            public Builder addSlides(Slide value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSlidesIsMutable();
                slides_.add(value);

                return this;
            }

            private CommonProto.Metadata config_ = CommonProto.Metadata.getDefaultInstance();
            /**
             * Records presence in builder bit 0x1000, which buildPartialImpl carries over to
             * message bit 0x400.
             */
            public Builder setConfig(CommonProto.Metadata value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                config_ = value;

                bitField0_ |= 0x00001000;
                return this;
            }
            /**
             * Merges into a present non-default Metadata through its builder; otherwise value is
             * stored. Either way bit 0x1000 ends up set.
             */
            public Builder mergeConfig(CommonProto.Metadata value) {
                if (((bitField0_ & 0x00001000) == 0x00001000) &&
                        config_ != CommonProto.Metadata.getDefaultInstance()) {
                    config_ = CommonProto.Metadata.newBuilderFrom(config_).mergeFromMessage(value).buildPartialImpl();
                } else {
                    config_ = value;
                }

                bitField0_ |= 0x00001000;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

        }
    }
}
