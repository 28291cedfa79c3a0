/*
 * Defines lite protocol-buffer message classes: an upstream message with a type (INIT, DATA or
 * STOP), request id, content, a byte payload, an index and nested text entries; a downstream
 * message with a typed result, a ratio, text, timings, int codes and nested result items; and an
 * exception message with a numeric type and a detail string. Each message is immutable once built,
 * records which fields were set in a private bit field, and caches its completeness check and
 * encoded size. Bytes come in through each class's PARSER, which fills a fresh message tag by tag
 * in a private stream constructor, and go out through writeTo after getSerializedSize has filled
 * the size cache. Builders collect values under their own presence bits and hand them over through
 * buildPartial, which maps those bits onto the message's layout and freezes any list it passes on;
 * build also rejects messages that lack required fields.
 */
package com.vallenix.tutor.live.engine.recite.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves only as a container: it declares no fields or methods of its own, and each nested message
 * class keeps its own default instance, parser and builder.
 */
public final class ReciteProto {

    /**
     * Holds one downstream result: a required type, optional scalar and string fields on wire
     * numbers 1 to 8, 10, 12 and 13, repeated int32 codes on number 9 and repeated ResultItem
     * messages on number 11. Instances come only from the stream constructor, buildPartial or the
     * static default, and their fields are not reassigned afterwards except for the
     * String/ByteString swaps inside the string accessors.
     */
    public static final class DownstreamMessageProto
            extends GeneratedMessageLite
            implements DownstreamMessageProtoOrBuilder {
        /**
         * Built with the no-init constructor, so its fields are null until the static block runs
         * initFields; its presence bits stay zero, so every has method on it returns false.
         * Builder mergeFrom compares against it by identity to skip merging.
         */
        private static final DownstreamMessageProto DEFAULT_INSTANCE =
                new DownstreamMessageProto(true);
        /**
         * Each call creates a fresh message through the private stream constructor; the inherited
         * AbstractParser entry points such as parseFrom wrap this partial parse with an
         * isInitialized check.
         */
        public static Parser<DownstreamMessageProto> PARSER =
                new AbstractParser<DownstreamMessageProto>() {

                    public DownstreamMessageProto parsePartialFrom(CodedInputStream input,
                            ExtensionRegistryLite extensions)
                            throws InvalidProtocolBufferException {
                        return new DownstreamMessageProto(input, extensions);
                    }
                };
        private static final long serialVersionUID = 0L;
        /**
         * Presence bits: 1 type, 2 ratio, 4 text, 8 requestId, 16 timestamp, 32 startTime, 64
         * endTime, 128 lang, 256 extra, 512 sequence, 1024 count. The two repeated fields have no
         * bit; they count as present when their list is non-empty. The builder numbers the last
         * three differently, and buildPartial translates between the layouts.
         */
        private int bitField0;
        private DownstreamMessageType type;
        /**
         * Field 13 on the wire; its presence bit is 1024 even though it is declared here next to
         * type.
         */
        private int count;
        private double ratio;
        /**
         * Like requestId, lang and extra, holds either the raw ByteString read from the wire or a
         * String, and the paired accessors swap one form for the other on demand.
         */
        private Object text;
        private Object requestId;
        private long timestamp;
        private int startTime;
        private int endTime;
        private Object lang;
        /**
         * Never a list callers can grow: it is the shared Collections.emptyList() from initFields
         * or an unmodifiable wrapper set by the parser or by buildPartial.
         */
        private List<Integer> codes;
        private Object extra;
        private List<ResultItem> items;
        private int sequence;
        /**
         * Tri-state cache for isInitialized: -1 not yet computed, 0 missing a required field, 1
         * complete.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Encoded length cache, -1 until getSerializedSize first runs. The cache stays correct
         * because fields are not reassigned after construction and the lazy String/ByteString
         * swaps keep the encoded bytes identical.
         */
        private int memoizedSerializedSize = -1;

        static {
            // Runs once after DEFAULT_INSTANCE and PARSER are assigned; without it the default's
            // fields would stay null, so getType would return null and getText would throw
            // NullPointerException.
            DEFAULT_INSTANCE.initFields();
        }

        /**
         * Used only by the builder's buildPartial, which assigns every field and the presence bits
         * directly after this call.
         */
        private DownstreamMessageProto(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Reserved for DEFAULT_INSTANCE; the flag is ignored and all fields stay at Java defaults.
         */
        private DownstreamMessageProto(boolean noInit) {
        }

        public static DownstreamMessageProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static DownstreamMessageProtoBuilder newBuilder() {
            return DownstreamMessageProtoBuilder.create();
        }

        /**
         * Seeds a fresh builder through mergeFrom, so it copies only fields the prototype marked
         * present; its lists are adopted by reference, which works because they are unmodifiable.
         */
        public static DownstreamMessageProtoBuilder newBuilder(
                DownstreamMessageProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * These three overrides route the MessageLite entry points to defaultInstance,
         * createBuilder and createBuilderFrom, so toBuilder yields a builder preloaded with this
         * message's present fields.
         */
        public MessageLite getDefaultInstanceForType() {
            return defaultInstance();
        }

        public MessageLite.Builder newBuilderForType() {
            return createBuilder();
        }

        public MessageLite.Builder toBuilder() {
            return createBuilderFrom();
        }

        public DownstreamMessageProto defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Reads tags until readTag returns 0 or skipField meets an end-group tag. initFields runs
         * first so fields that never appear keep their defaults instead of null.
         * mutable_bitField0_ is local and only records which repeated lists this parse has already
         * replaced with a private ArrayList (256 codes, 1024 items); it is separate from the
         * presence bits in bitField0.
         */
        private DownstreamMessageProto(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    // A tag packs field number and wire type as number * 8 + type, so 8 is field 1
                    // as a varint, 17 is field 2 as a fixed 64-bit value and 26 is field 3 as a
                    // length-delimited value.
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag yields 0 at the end of the input or of an enclosing pushed
                        // limit, which ends the loop normally.
                        case 0:
                            done = true;
                            continue;
                        // Field 1, the enum. A number outside 1 to 5 makes valueOf return null;
                        // the value is then dropped without setting bit 1, so type stays at its
                        // SCORE default and hasType reports false.
                        case 8:
                            int rawValue = input.readEnum();
                            DownstreamMessageType value =
                                    DownstreamMessageType.valueOf(rawValue);
                            if (value == null) {
                                continue;
                            }
                            this.bitField0 = this.bitField0 | 1;
                            this.type = value;
                            continue;
                        // ratio arrives as wire type 1, an 8-byte little-endian double.
                        case 17:
                            this.bitField0 = this.bitField0 | 2;
                            this.ratio = input.readDouble();
                            continue;
                        // Stored as raw bytes; UTF-8 decoding waits until getText is called, so
                        // invalid text survives a parse-and-reserialize round trip unchanged.
                        case 26:
                            this.bitField0 = this.bitField0 | 4;
                            this.text = input.readBytes();
                            continue;
                        case 34:
                            this.bitField0 = this.bitField0 | 8;
                            this.requestId = input.readBytes();
                            continue;
                        // timestamp is read as a signed 64-bit varint; startTime and endTime below
                        // are int32 varints.
                        case 40:
                            this.bitField0 = this.bitField0 | 16;
                            this.timestamp = input.readInt64();
                            continue;
                        case 48:
                            this.bitField0 = this.bitField0 | 32;
                            this.startTime = input.readInt32();
                            continue;
                        case 56:
                            this.bitField0 = this.bitField0 | 64;
                            this.endTime = input.readInt32();
                            continue;
                        case 66:
                            this.bitField0 = this.bitField0 | 128;
                            this.lang = input.readBytes();
                            continue;
                        // Unpacked form of field 9: one varint per tag. The list is created on the
                        // first element of this parse and later tags append, so 2 and 7 sent as
                        // two separate tags arrive as [2, 7] in that order.
                        case 72:
                            if ((mutable_bitField0_ & 256) != 256) {
                                this.codes = new ArrayList<Integer>();
                                mutable_bitField0_ = mutable_bitField0_ | 256;
                            }
                            this.codes.add(Integer.valueOf(input.readInt32()));
                            continue;
                        case 74:
                            // packed encoding of the repeated codes field
                            int limit = input
                                    .pushLimit(input.readRawVarint32());
                            // The list is replaced only if none was created yet and the packed
                            // payload is non-empty; with a zero-length payload the loop below does
                            // not run, so codes can stay the unmodifiable empty list. Packed and
                            // unpacked entries for field 9 append to the same list.
                            if ((mutable_bitField0_ & 256) != 256
                                    && input.getBytesUntilLimit() > 0) {
                                this.codes = new ArrayList<Integer>();
                                mutable_bitField0_ = mutable_bitField0_ | 256;
                            }
                            // Reads varints until the pushed limit is used up; for bytes 74, 3, 1,
                            // 2, 3 the length 3 bounds the loop to three one-byte values, giving
                            // [1, 2, 3].
                            while (input.getBytesUntilLimit() > 0) {
                                this.codes.add(Integer.valueOf(input.readInt32()));
                            }
                            // Restores the enclosing limit saved by pushLimit; without it reading
                            // would stop at the end of this packed payload instead of continuing
                            // with later tags.
                            input.popLimit(limit);
                            continue;
                        case 82:
                            this.bitField0 = this.bitField0 | 256;
                            this.extra = input.readBytes();
                            continue;
                        // Field 11, length-delimited: each occurrence is one nested ResultItem
                        // parsed without checking its required fields, which isInitialized checks
                        // later.
                        case 90:
                            if ((mutable_bitField0_ & 1024) != 1024) {
                                this.items = new ArrayList<ResultItem>();
                                mutable_bitField0_ = mutable_bitField0_ | 1024;
                            }
                            this.items.add(input.readMessage(
                                    ResultItem.PARSER, extensionRegistry));
                            continue;
                        case 96:
                            this.bitField0 = this.bitField0 | 512;
                            this.sequence = input.readInt32();
                            continue;
                        // Field 13 as a varint. This is the only case that leaves the switch with
                        // break, so it alone reaches the count read after the switch; every other
                        // case uses continue to go straight to the next tag.
                        case 104:
                            break;
                        // Unknown tags are skipped and not stored, so they are lost if the message
                        // is written again. skipField returns false for an end-group tag, which
                        // also ends parsing.
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            continue;
                    }
                    // Reached only from case 104. A repeated field 13 overwrites the earlier
                    // value, so the last count read wins.
                    this.bitField0 = this.bitField0 | 0x400;
                    this.count = input.readInt32();
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached to the exception so callers such as the
                // builder's stream mergeFrom can keep what was read; other IO failures are
                // rewrapped the same way below.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so both the returned message and an unfinished
                // one carried by an exception hold unmodifiable lists.
                if ((mutable_bitField0_ & 256) == 256) {
                    this.codes = Collections.unmodifiableList(this.codes);
                }
                if ((mutable_bitField0_ & 1024) == 1024) {
                    this.items = Collections.unmodifiableList(this.items);
                }
                makeExtensionsImmutable();
            }
        }

        public Parser<DownstreamMessageProto> getParserForType() {
            return PARSER;
        }

        /**
         * An absent type reads as SCORE from initFields, so only hasType tells a sent SCORE apart
         * from no type at all.
         */
        public boolean hasType() {
            return (this.bitField0 & 1) == 1;
        }

        public DownstreamMessageType getType() {
            return this.type;
        }

        public boolean hasRatio() {
            return (this.bitField0 & 2) == 2;
        }

        public double getRatio() {
            return this.ratio;
        }

        public boolean hasText() {
            return (this.bitField0 & 4) == 4;
        }

        /**
         * Decodes the stored bytes and caches the String only when they are valid UTF-8. For
         * invalid bytes the decoded String, with replacement characters, is rebuilt on every call
         * while the field keeps the raw ByteString, so getTextBytes and writeTo still emit the
         * original bytes.
         */
        public String getText() {
            Object ref = this.text;
            if ((ref instanceof String)) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.text = s;
            }
            return s;
        }

        /**
         * Reverse of getText: a String is encoded once and the ByteString cached, so
         * getSerializedSize and writeTo, which both call this, encode only once between them.
         */
        public ByteString getTextBytes() {
            Object ref = this.text;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.text = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean hasRequestId() {
            return (this.bitField0 & 8) == 8;
        }

        /**
         * Same lazy decode as getText, applied to requestId (field 4).
         */
        public String getRequestId() {
            Object ref = this.requestId;
            if ((ref instanceof String)) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.requestId = s;
            }
            return s;
        }

        /**
         * Same caching encode as getTextBytes, used by the size and write paths for field 4.
         */
        public ByteString getRequestIdBytes() {
            Object ref = this.requestId;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.requestId = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean hasTimestamp() {
            return (this.bitField0 & 0x10) == 16;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        /**
         * startTime and endTime (fields 6 and 7) carry no range check; any int32, negatives
         * included, is stored and sent as given.
         */
        public boolean hasStartTime() {
            return (this.bitField0 & 0x20) == 32;
        }

        public int getStartTime() {
            return this.startTime;
        }

        public boolean hasEndTime() {
            return (this.bitField0 & 0x40) == 64;
        }

        public int getEndTime() {
            return this.endTime;
        }

        public boolean hasLang() {
            return (this.bitField0 & 0x80) == 128;
        }

        /**
         * Lazy decode for lang, field 8, following the same valid-UTF-8 caching rule as getText.
         */
        public String getLang() {
            Object ref = this.lang;
            if ((ref instanceof String)) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.lang = s;
            }
            return s;
        }

        public ByteString getLangBytes() {
            Object ref = this.lang;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.lang = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Returns the message's own list, which is unmodifiable or the shared empty list, so
         * callers cannot add to it; it is empty when field 9 never appeared.
         */
        public List<Integer> getCodesList() {
            return this.codes;
        }

        public boolean hasExtra() {
            return (this.bitField0 & 0x100) == 256;
        }

        /**
         * Field 10. Its presence bit is 0x100 here but 512 in the builder; buildPartial maps one
         * onto the other.
         */
        public String getExtra() {
            Object ref = this.extra;
            if ((ref instanceof String)) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.extra = s;
            }
            return s;
        }

        public ByteString getExtraBytes() {
            Object ref = this.extra;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.extra = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * The index in getItems is not checked here; an out-of-range index raises the list's
         * IndexOutOfBoundsException.
         */
        public int getItemsCount() {
            return this.items.size();
        }

        public ResultItem getItems(int index) {
            return this.items.get(index);
        }

        /**
         * sequence is field 12 and uses bit 0x200 here versus 2048 in the builder.
         */
        public boolean hasSequence() {
            return (this.bitField0 & 0x200) == 512;
        }

        public int getSequence() {
            return this.sequence;
        }

        /**
         * count's bit 0x400 is set only by the read after the switch in the stream constructor or
         * by buildPartial.
         */
        public boolean hasCount() {
            return (this.bitField0 & 0x400) == 1024;
        }

        public int getCount() {
            return this.count;
        }

        /**
         * Defaults for every field. The lists are the shared immutable empty list, so code that
         * adds elements must first install its own ArrayList, which the parser and builder track
         * with ownership bits.
         */
        private void initFields() {
            this.type = DownstreamMessageType.SCORE;
            this.ratio = 0.0D;
            this.text = "";
            this.requestId = "";
            this.timestamp = 0L;
            this.startTime = 0;
            this.endTime = 0;
            this.lang = "";
            this.codes = Collections.emptyList();
            this.extra = "";
            this.items = Collections.emptyList();
            this.sequence = 0;
            this.count = 0;
        }

        /**
         * Requires the type and, for each nested item, both its text and isMatch. A VAD message
         * with one item lacking isMatch returns false and caches 0, so later calls skip the loop.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            if (!hasType()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getItemsCount(); i++) {
                if (!getItems(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Calls getSerializedSize first so the size cache is filled and the string fields are
         * already held as ByteString before writing. Only fields with presence bits are written,
         * in ascending field number, and the repeated fields once per element.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if ((this.bitField0 & 0x1) == 1) {
                output.writeEnum(1, this.type.getNumber());
            }
            if ((this.bitField0 & 0x2) == 2) {
                output.writeDouble(2, this.ratio);
            }
            if ((this.bitField0 & 0x4) == 4) {
                output.writeBytes(3, getTextBytes());
            }
            if ((this.bitField0 & 0x8) == 8) {
                output.writeBytes(4, getRequestIdBytes());
            }
            if ((this.bitField0 & 0x10) == 16) {
                output.writeInt64(5, this.timestamp);
            }
            if ((this.bitField0 & 0x20) == 32) {
                output.writeInt32(6, this.startTime);
            }
            if ((this.bitField0 & 0x40) == 64) {
                output.writeInt32(7, this.endTime);
            }
            if ((this.bitField0 & 0x80) == 128) {
                output.writeBytes(8, getLangBytes());
            }
            // codes are written unpacked, one tag 72 per element, even though the parser also
            // accepts the packed form; getSerializedSize counts one tag byte per element to match.
            for (int i = 0; i < this.codes.size(); i++) {
                output.writeInt32(9, this.codes.get(i).intValue());
            }
            if ((this.bitField0 & 0x100) == 256) {
                output.writeBytes(10, getExtraBytes());
            }
            for (int i = 0; i < this.items.size(); i++) {
                output.writeMessage(11, (MessageLite) this.items.get(i));
            }
            if ((this.bitField0 & 0x200) == 512) {
                output.writeInt32(12, this.sequence);
            }
            if ((this.bitField0 & 0x400) == 1024) {
                output.writeInt32(13, this.count);
            }
        }

        /**
         * Sums the tag-plus-value length of each present field, alternating between the locals
         * size and total as running sums; each step carries the previous sum forward unchanged
         * when its field is absent.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0 & 0x1) == 1) {
                size = 0 + CodedOutputStream
                        .computeEnumSize(1, this.type.getNumber());
            }
            int total = size;
            if ((this.bitField0 & 0x2) == 2) {
                total = size + CodedOutputStream
                        .computeDoubleSize(2, this.ratio);
            }
            size = total;
            if ((this.bitField0 & 0x4) == 4) {
                size = total + CodedOutputStream
                        .computeBytesSize(3, getTextBytes());
            }
            total = size;
            if ((this.bitField0 & 0x8) == 8) {
                total = size + CodedOutputStream
                        .computeBytesSize(4, getRequestIdBytes());
            }
            size = total;
            if ((this.bitField0 & 0x10) == 16) {
                size = total + CodedOutputStream
                        .computeInt64Size(5, this.timestamp);
            }
            total = size;
            if ((this.bitField0 & 0x20) == 32) {
                total = size + CodedOutputStream
                        .computeInt32Size(6, this.startTime);
            }
            size = total;
            if ((this.bitField0 & 0x40) == 64) {
                size = total + CodedOutputStream
                        .computeInt32Size(7, this.endTime);
            }
            total = size;
            if ((this.bitField0 & 0x80) == 128) {
                total = size + CodedOutputStream
                        .computeBytesSize(8, getLangBytes());
            }
            // size is reset to total only the varint payloads of codes; total still holds
            // everything up to lang.
            size = 0;
            for (int i = 0; i < this.codes.size(); i++) {
                size += CodedOutputStream
                        .computeInt32SizeNoTag(this.codes.get(i).intValue());
            }
            // Adds the codes payload plus one byte per element for tag 72, which fits in a single
            // varint byte. For codes [1, 300] this is 1 + 2 payload bytes plus 2 tag bytes, 5 in
            // all; a negative code costs 10 payload bytes.
            size = total + size + getCodesList().size() * 1;
            total = size;
            if ((this.bitField0 & 0x100) == 256) {
                total = size + CodedOutputStream
                        .computeBytesSize(10, getExtraBytes());
            }
            // Each item adds its tag, a length prefix and the nested encoded size, which
            // computeMessageSize takes from the item's own memoized getSerializedSize.
            for (int i = 0; i < this.items.size(); i++) {
                total += CodedOutputStream
                        .computeMessageSize(11, (MessageLite) this.items.get(i));
            }
            size = total;
            if ((this.bitField0 & 0x200) == 512) {
                size = total + CodedOutputStream
                        .computeInt32Size(12, this.sequence);
            }
            total = size;
            if ((this.bitField0 & 0x400) == 1024) {
                total = size + CodedOutputStream
                        .computeInt32Size(13, this.count);
            }
            // Stored so later calls, including the one at the start of writeTo, return at once.
            this.memoizedSerializedSize = total;
            return total;
        }

        /**
         * Defers Java serialization replacement to GeneratedMessageLite.
         */
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a whole byte array through PARSER; AbstractParser.parseFrom then rejects, with
         * InvalidProtocolBufferException, a message that has no type or holds an incomplete item,
         * whereas parsePartialFrom skips that check.
         */
        public static DownstreamMessageProto parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * createBuilder and createBuilderFrom back newBuilderForType and toBuilder.
         */
        public DownstreamMessageProtoBuilder createBuilder() {
            return newBuilder();
        }

        public DownstreamMessageProtoBuilder createBuilderFrom() {
            return newBuilder(this);
        }

        /**
         * The first constructor argument is ignored; getNumber returns the second, which is what
         * goes on the wire, so SCORE has ordinal 0 but wire number 1.
         */
        public static enum DownstreamMessageType
                implements Internal.EnumLite {
            SCORE(0, 1),
            VAD(1, 2),
            MASK(2, 3),
            TOKEN(3, 4),
            NOTHING_RECOGNIZED(4, 5);

            public static final int SCORE_VALUE = 1;
            public static final int VAD_VALUE = 2;
            public static final int MASK_VALUE = 3;
            public static final int TOKEN_VALUE = 4;
            public static final int NOTHING_RECOGNIZED_VALUE = 5;
            /**
             * Adapter that lets library code look up constants by wire number; it defers to
             * valueOf(int).
             */
            private static Internal.EnumLiteMap<DownstreamMessageType> internalValueMap =
                    new Internal.EnumLiteMap<DownstreamMessageType>() {

                        public DownstreamMessageType findValueByNumber(int number) {
                            return DownstreamMessageType.valueOf(number);
                        }
                    };
            private final int value;

            private DownstreamMessageType(int index, int value) {
                this.value = value;
            }

            /**
             * Maps a wire number to its constant and returns null for anything outside 1 to 5; the
             * stream constructor relies on that null to drop unknown values. It overloads, and
             * differs from, the inherited valueOf(String).
             */
            public static DownstreamMessageType valueOf(int value) {
                switch (value) {
                    case 1:
                        return SCORE;
                    case 2:
                        return VAD;
                    case 3:
                        return MASK;
                    case 4:
                        return TOKEN;
                    case 5:
                        return NOTHING_RECOGNIZED;
                }
                return null;
            }

            public static Internal.EnumLiteMap<DownstreamMessageType> internalGetValueMap() {
                return internalValueMap;
            }

            public final int getNumber() {
                return this.value;
            }
        }

        /**
         * Mutable accumulator for DownstreamMessageProto. It keeps its own presence bits, owns its
         * lists only while the matching ownership bit is set, and hands values to a message
         * through buildPartial; build adds the required-field check.
         */
        public static final class DownstreamMessageProtoBuilder
                extends GeneratedMessageLite.Builder<DownstreamMessageProto, DownstreamMessageProtoBuilder>
                implements DownstreamMessageProtoOrBuilder {
            /**
             * Builder bits: 1 to 128 match the message; 256 means codes is a private ArrayList,
             * 512 extra present, 1024 items is a private ArrayList, 2048 sequence present, 4096
             * count present.
             */
            private int bitField0;
            private DownstreamMessageType type;
            private double ratio;
            private Object text;
            private Object requestId;
            private long timestamp;
            private int startTime;
            private int endTime;
            private Object lang;
            private List<Integer> codes;
            private Object extra;
            private List<ResultItem> items;
            private int sequence;
            private int count;

            /**
             * Starts from the message defaults with no bits set, so an immediate build() fails on
             * the missing type while buildPartial() yields a message with default content.
             */
            private DownstreamMessageProtoBuilder() {
                this.type = DownstreamMessageType.SCORE;
                this.ratio = 0.0D;
                this.text = "";
                this.requestId = "";
                this.timestamp = 0L;
                this.startTime = 0;
                this.endTime = 0;
                this.lang = "";
                this.codes = Collections.emptyList();
                this.extra = "";
                this.items = Collections.emptyList();
                this.sequence = 0;
                this.count = 0;
                maybeForceBuilderInitialization();
            }

            private static DownstreamMessageProtoBuilder create() {
                return new DownstreamMessageProtoBuilder();
            }

            /**
             * Resets each field and clears its bit, including ownership bits 256 and 1024, so the
             * next list change installs a new ArrayList instead of trying to add to the immutable
             * empty list.
             */
            public DownstreamMessageProtoBuilder clear() {
                super.clear();
                this.type = DownstreamMessageType.SCORE;
                this.bitField0 &= -2;
                this.ratio = 0.0D;
                this.bitField0 &= -3;
                this.text = "";
                this.bitField0 &= -5;
                this.requestId = "";
                this.bitField0 &= -9;
                this.timestamp = 0L;
                this.bitField0 &= -17;
                this.startTime = 0;
                this.bitField0 &= -33;
                this.endTime = 0;
                this.bitField0 &= -65;
                this.lang = "";
                this.bitField0 &= -129;
                this.codes = Collections.emptyList();
                this.bitField0 &= -257;
                this.extra = "";
                this.bitField0 &= -513;
                this.items = Collections.emptyList();
                this.bitField0 &= -1025;
                this.sequence = 0;
                this.bitField0 &= -2049;
                this.count = 0;
                this.bitField0 &= -4097;
                return this;
            }

            /**
             * Goes through buildPartial, which freezes this builder's owned lists and drops
             * ownership; the clone adopts those same unmodifiable lists, so either builder copies
             * before its next append and neither sees the other's changes.
             */
            public DownstreamMessageProtoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public DownstreamMessageProto getDefaultInstanceForType() {
                return DownstreamMessageProto.getDefaultInstance();
            }

            /**
             * Throws the exception from newUninitializedMessageException when the type is missing
             * or an item lacks text or isMatch; the unfinished result is discarded.
             */
            public DownstreamMessageProto build() {
                DownstreamMessageProto result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies every field value whatever its bit, but only the bits decide presence, and
             * they are translated: builder 512 becomes 256 for extra, 2048 becomes 512 for
             * sequence and 4096 becomes 1024 for count. For builder bits 1 | 2048 (type and
             * sequence) the message gets 1 | 512.
             */
            public DownstreamMessageProto buildPartial() {
                DownstreamMessageProto result = new DownstreamMessageProto(this);
                int from_bitField0_ = this.bitField0;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 1) {
                    to_bitField0_ = 0x0 | 0x1;
                }
                result.type = this.type;
                if ((from_bitField0_ & 0x2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.ratio = this.ratio;
                if ((from_bitField0_ & 0x4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.text = this.text;
                if ((from_bitField0_ & 0x8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.requestId = this.requestId;
                if ((from_bitField0_ & 0x10) == 16) {
                    to_bitField0_ |= 16;
                }
                result.timestamp = this.timestamp;
                if ((from_bitField0_ & 0x20) == 32) {
                    to_bitField0_ |= 32;
                }
                result.startTime = this.startTime;
                if ((from_bitField0_ & 0x40) == 64) {
                    to_bitField0_ |= 64;
                }
                result.endTime = this.endTime;
                if ((from_bitField0_ & 0x80) == 128) {
                    to_bitField0_ |= 128;
                }
                result.lang = this.lang;
                // If the builder owns codes, the list is wrapped unmodifiable and ownership
                // dropped, so message and builder share one frozen list; a later change in the
                // builder goes through ensureCodesIsMutable, which copies first, leaving the built
                // message untouched. items below follows the same rule.
                if ((this.bitField0 & 0x100) == 256) {
                    this.codes = Collections.unmodifiableList(this.codes);
                    this.bitField0 &= -257;
                }
                result.codes = this.codes;
                if ((from_bitField0_ & 0x200) == 512) {
                    to_bitField0_ |= 256;
                }
                result.extra = this.extra;
                if ((this.bitField0 & 0x400) == 1024) {
                    this.items = Collections.unmodifiableList(this.items);
                    this.bitField0 &= -1025;
                }
                result.items = this.items;
                if ((from_bitField0_ & 0x800) == 2048) {
                    to_bitField0_ |= 512;
                }
                result.sequence = this.sequence;
                if ((from_bitField0_ & 0x1000) == 4096) {
                    to_bitField0_ |= 1024;
                }
                result.count = this.count;
                // Presence bits are assigned last, after all values are in place.
                result.bitField0 = to_bitField0_;
                return result;
            }

            /**
             * Merges present fields from another message: scalars and strings overwrite, the
             * repeated fields append. String fields copy the stored object, String or ByteString,
             * without converting it. Merging the default instance returns at once by identity.
             */
            public DownstreamMessageProtoBuilder mergeFrom(
                    DownstreamMessageProto other) {
                if (other == DownstreamMessageProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasRatio()) {
                    setRatio(other.getRatio());
                }
                if (other.hasText()) {
                    this.bitField0 |= 4;
                    this.text = other.text;
                }
                if (other.hasRequestId()) {
                    this.bitField0 |= 8;
                    this.requestId = other.requestId;
                }
                if (other.hasTimestamp()) {
                    setTimestamp(other.getTimestamp());
                }
                if (other.hasStartTime()) {
                    setStartTime(other.getStartTime());
                }
                if (other.hasEndTime()) {
                    setEndTime(other.getEndTime());
                }
                if (other.hasLang()) {
                    this.bitField0 |= 128;
                    this.lang = other.lang;
                }
                // An empty builder list simply adopts the other message's frozen list and drops
                // ownership; otherwise the builder copies if needed and appends. Builder codes [4]
                // merged with [5, 6] become [4, 5, 6].
                if (!other.codes.isEmpty()) {
                    if (this.codes.isEmpty()) {
                        this.codes = other.codes;
                        this.bitField0 &= -257;
                    } else {
                        ensureCodesIsMutable();
                        this.codes.addAll(other.codes);
                    }
                }
                // Sets the builder's extra bit, 512, not the message's 256.
                if (other.hasExtra()) {
                    this.bitField0 |= 512;
                    this.extra = other.extra;
                }
                if (!other.items.isEmpty()) {
                    if (this.items.isEmpty()) {
                        this.items = other.items;
                        this.bitField0 &= -1025;
                    } else {
                        ensureItemsIsMutable();
                        this.items.addAll(other.items);
                    }
                }
                if (other.hasSequence()) {
                    setSequence(other.getSequence());
                }
                if (other.hasCount()) {
                    setCount(other.getCount());
                }
                return this;
            }

            /**
             * Same rule as the message's isInitialized but not cached, because builder fields keep
             * changing.
             */
            public final boolean isInitialized() {
                if (!hasType()) {
                    return false;
                }
                for (int i = 0; i < getItemsCount(); i++) {
                    if (!getItems(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses one message from the stream and merges it in the finally block. On a parse
             * error the unfinished message from the exception is merged first and the exception
             * then rethrown, so the builder keeps every field read before the failure.
             */
            public DownstreamMessageProtoBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                DownstreamMessageProto parsedMessage = null;
                try {
                    parsedMessage = DownstreamMessageProto.PARSER
                            .parsePartialFrom(input, extensionRegistry);
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DownstreamMessageProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
            }

            public boolean hasType() {
                return (this.bitField0 & 0x1) == 1;
            }

            /**
             * Null is rejected with NullPointerException before the bit is set, so a failed call
             * leaves the builder unchanged.
             */
            public DownstreamMessageProtoBuilder setType(DownstreamMessageType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 1;
                this.type = value;
                return this;
            }

            public DownstreamMessageProtoBuilder setRatio(double value) {
                this.bitField0 |= 2;
                this.ratio = value;
                return this;
            }

            /**
             * The scalar setters mark presence with bits 2, 16, 32 and 64 and accept any value
             * without range checks.
             */
            public DownstreamMessageProtoBuilder setTimestamp(long value) {
                this.bitField0 |= 16;
                this.timestamp = value;
                return this;
            }

            public DownstreamMessageProtoBuilder setStartTime(int value) {
                this.bitField0 |= 32;
                this.startTime = value;
                return this;
            }

            public DownstreamMessageProtoBuilder setEndTime(int value) {
                this.bitField0 |= 64;
                this.endTime = value;
                return this;
            }

            /**
             * Copy-on-write: while ownership bit 256 is clear, codes may be the immutable empty
             * list or one shared with a built or merged message, so it is copied into a new
             * ArrayList before any change.
             */
            private void ensureCodesIsMutable() {
                if ((this.bitField0 & 0x100) != 256) {
                    this.codes = new ArrayList<Integer>(this.codes);
                    this.bitField0 |= 256;
                }
            }

            /**
             * Same copy-on-write rule for items, tracked by bit 1024.
             */
            private void ensureItemsIsMutable() {
                if ((this.bitField0 & 0x400) != 1024) {
                    this.items = new ArrayList<ResultItem>(this.items);
                    this.bitField0 |= 1024;
                }
            }

            public int getItemsCount() {
                return this.items.size();
            }

            public ResultItem getItems(int index) {
                return this.items.get(index);
            }

            /**
             * sequence uses the builder's bit 2048, which buildPartial maps to the message's 512.
             */
            public DownstreamMessageProtoBuilder setSequence(int value) {
                this.bitField0 |= 2048;
                this.sequence = value;
                return this;
            }

            /**
             * count uses bit 4096, mapped to the message's 1024.
             */
            public DownstreamMessageProtoBuilder setCount(int value) {
                this.bitField0 |= 4096;
                this.count = value;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }

    /**
     * Holds one upstream message: a required type (field 1), optional requestId, content, a raw
     * byte payload named audio and an int32 index (fields 2 to 5), and repeated TextProto entries
     * on field 6, each of which must carry both of its own required fields.
     */
    public static final class UpstreamMessageProto
            extends GeneratedMessageLite
            implements UpstreamMessageProtoOrBuilder {
        private static final UpstreamMessageProto DEFAULT_INSTANCE =
                new UpstreamMessageProto(true);
        public static Parser<UpstreamMessageProto> PARSER =
                new AbstractParser<UpstreamMessageProto>() {

                    public UpstreamMessageProto parsePartialFrom(CodedInputStream input,
                            ExtensionRegistryLite extensions)
                            throws InvalidProtocolBufferException {
                        return new UpstreamMessageProto(input, extensions);
                    }
                };
        private static final long serialVersionUID = 0L;
        /**
         * Presence bits: 1 type, 2 requestId, 4 content, 8 audio, 16 index; texts has none and
         * counts as present when non-empty. Unlike the downstream message, the builder uses the
         * same numbers for these.
         */
        private int bitField0;
        private UpstreamMessageType type;
        private Object requestId;
        /**
         * Holds a String or ByteString like requestId, but only a byte accessor is exposed for it.
         */
        private Object content;
        /**
         * Plain ByteString with no String form; parsing and merging store the object as is.
         */
        private ByteString audio;
        private int index;
        private List<ReciteProto.TextProto> texts;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            // Must run before the default instance is read; the no-init constructor leaves every
            // field null.
            DEFAULT_INSTANCE.initFields();
        }

        private UpstreamMessageProto(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private UpstreamMessageProto(boolean noInit) {
        }

        public static UpstreamMessageProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static UpstreamMessageProtoBuilder newBuilder() {
            return UpstreamMessageProtoBuilder.create();
        }

        public static UpstreamMessageProtoBuilder newBuilder(
                UpstreamMessageProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public MessageLite getDefaultInstanceForType() {
            return defaultInstance();
        }

        public MessageLite.Builder newBuilderForType() {
            return createBuilder();
        }

        public MessageLite.Builder toBuilder() {
            return createBuilderFrom();
        }

        public UpstreamMessageProto defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Tags handled: 8 type, 18 requestId, 26 content, 34 audio, 40 index and 50 texts;
         * anything else is skipped and dropped. mutable_bitField0_ bit 32 marks that texts was
         * replaced by a private list during this parse.
         */
        private UpstreamMessageProto(CodedInputStream input,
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
                            continue;
                        // Numbers outside 1 to 3 are dropped without setting bit 1, so type
                        // remains INIT and hasType reports false.
                        case 8:
                            int rawValue = input.readEnum();
                            UpstreamMessageType value =
                                    UpstreamMessageType.valueOf(rawValue);
                            if (value == null) {
                                continue;
                            }
                            this.bitField0 = this.bitField0 | 1;
                            this.type = value;
                            continue;
                        case 18:
                            this.bitField0 = this.bitField0 | 2;
                            this.requestId = input.readBytes();
                            continue;
                        case 26:
                            this.bitField0 = this.bitField0 | 4;
                            this.content = input.readBytes();
                            continue;
                        case 34:
                            this.bitField0 = this.bitField0 | 8;
                            this.audio = input.readBytes();
                            continue;
                        case 40:
                            this.bitField0 = this.bitField0 | 16;
                            this.index = input.readInt32();
                            continue;
                        // Each field 6 occurrence appends one TextProto parsed without its
                        // required-field check; the first occurrence swaps the shared empty list
                        // for an ArrayList.
                        case 50:
                            if ((mutable_bitField0_ & 32) != 32) {
                                this.texts = new ArrayList<ReciteProto.TextProto>();
                                mutable_bitField0_ |= 32;
                            }
                            this.texts.add(input.readMessage(
                                    ReciteProto.TextProto.PARSER, extensionRegistry));
                            continue;
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            continue;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // By the time the caller sees this exception, the finally block has already frozen
                // texts on the unfinished message.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 32) == 32) {
                    this.texts = Collections.unmodifiableList(this.texts);
                }
                makeExtensionsImmutable();
            }
        }

        public Parser<UpstreamMessageProto> getParserForType() {
            return PARSER;
        }

        /**
         * An absent type reads as INIT, so hasType is the only way to tell a sent INIT from none.
         */
        public boolean hasType() {
            return (this.bitField0 & 0x1) == 1;
        }

        public UpstreamMessageType getType() {
            return this.type;
        }

        public boolean hasRequestId() {
            return (this.bitField0 & 0x2) == 2;
        }

        /**
         * Lazy UTF-8 decode as in the downstream message: the String replaces the bytes only when
         * they are valid UTF-8.
         */
        public String getRequestId() {
            Object ref = this.requestId;
            if ((ref instanceof String)) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.requestId = s;
            }
            return s;
        }

        public ByteString getRequestIdBytes() {
            Object ref = this.requestId;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.requestId = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean hasContent() {
            return (this.bitField0 & 0x4) == 4;
        }

        /**
         * Encodes a String content once and caches the bytes; a parsed value is already a
         * ByteString and is returned as stored.
         */
        public ByteString getContentBytes() {
            Object ref = this.content;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.content = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean hasAudio() {
            return (this.bitField0 & 0x8) == 8;
        }

        /**
         * Returns the stored ByteString itself; ByteString is immutable, so callers cannot alter
         * the message through it.
         */
        public ByteString getAudio() {
            return this.audio;
        }

        public boolean hasIndex() {
            return (this.bitField0 & 0x10) == 16;
        }

        public int getIndex() {
            return this.index;
        }

        /**
         * Out-of-range indexes in getTexts raise the list's IndexOutOfBoundsException.
         */
        public int getTextsCount() {
            return this.texts.size();
        }

        public TextProto getTexts(int index) {
            return this.texts.get(index);
        }

        /**
         * Defaults: INIT, empty strings, ByteString.EMPTY and the shared immutable empty list.
         */
        private void initFields() {
            this.type = UpstreamMessageType.INIT;
            this.requestId = "";
            this.content = "";
            this.audio = ByteString.EMPTY;
            this.index = 0;
            this.texts = Collections.emptyList();
        }

        /**
         * Complete only with a type and with every TextProto carrying both text and extra; the
         * answer is cached in memoizedIsInitialized.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            if (!hasType()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getTextsCount(); i++) {
                if (!getTexts(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Fills the size cache and string bytes first, then writes present fields 1 to 5 in order,
         * followed by one length-delimited field 6 per text.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if ((this.bitField0 & 0x1) == 1) {
                output.writeEnum(1, this.type.getNumber());
            }
            if ((this.bitField0 & 0x2) == 2) {
                output.writeBytes(2, getRequestIdBytes());
            }
            if ((this.bitField0 & 0x4) == 4) {
                output.writeBytes(3, getContentBytes());
            }
            if ((this.bitField0 & 0x8) == 8) {
                output.writeBytes(4, this.audio);
            }
            if ((this.bitField0 & 0x10) == 16) {
                output.writeInt32(5, this.index);
            }
            for (int i = 0; i < this.texts.size(); i++) {
                output.writeMessage(6, (MessageLite) this.texts.get(i));
            }
        }

        /**
         * Same running-sum scheme as the downstream size. An audio payload of 300 bytes with bit 8
         * set adds 1 tag byte, 2 length bytes and 300 data bytes, 303 in all.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0 & 0x1) == 1) {
                size = 0 + CodedOutputStream
                        .computeEnumSize(1, this.type.getNumber());
            }
            int total = size;
            if ((this.bitField0 & 0x2) == 2) {
                total = size + CodedOutputStream
                        .computeBytesSize(2, getRequestIdBytes());
            }
            size = total;
            if ((this.bitField0 & 0x4) == 4) {
                size = total + CodedOutputStream
                        .computeBytesSize(3, getContentBytes());
            }
            total = size;
            if ((this.bitField0 & 0x8) == 8) {
                total = size + CodedOutputStream
                        .computeBytesSize(4, this.audio);
            }
            size = total;
            if ((this.bitField0 & 0x10) == 16) {
                size = total + CodedOutputStream
                        .computeInt32Size(5, this.index);
            }
            total = size;
            // Each text adds its tag, length prefix and nested size; size and total are kept equal
            // after every step so either holds the sum.
            for (int i = 0; i < this.texts.size(); i++) {
                total = size + CodedOutputStream
                        .computeMessageSize(6, (MessageLite) this.texts.get(i));
                size = total;
            }
            this.memoizedSerializedSize = total;
            return total;
        }

        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public UpstreamMessageProtoBuilder createBuilder() {
            return newBuilder();
        }

        public UpstreamMessageProtoBuilder createBuilderFrom() {
            return newBuilder(this);
        }

        /**
         * Wire numbers INIT 1, DATA 2, STOP 3; the first constructor argument is ignored, so
         * ordinals run one below the numbers.
         */
        public static enum UpstreamMessageType
                implements Internal.EnumLite {
            INIT(0, 1),
            DATA(1, 2),
            STOP(2, 3);

            public static final int INIT_VALUE = 1;
            public static final int DATA_VALUE = 2;
            public static final int STOP_VALUE = 3;
            private static Internal.EnumLiteMap<UpstreamMessageType> internalValueMap =
                    new Internal.EnumLiteMap<UpstreamMessageType>() {

                        public UpstreamMessageType findValueByNumber(int number) {
                            return UpstreamMessageType.valueOf(number);
                        }
                    };
            private final int value;

            private UpstreamMessageType(int index, int value) {
                this.value = value;
            }

            /**
             * Returns null outside 1 to 3, which the parser treats as an unknown value to drop.
             */
            public static UpstreamMessageType valueOf(int value) {
                switch (value) {
                    case 1:
                        return INIT;
                    case 2:
                        return DATA;
                    case 3:
                        return STOP;
                }
                return null;
            }

            public static Internal.EnumLiteMap<UpstreamMessageType> internalGetValueMap() {
                return internalValueMap;
            }

            public final int getNumber() {
                return this.value;
            }
        }

        /**
         * Mutable accumulator for UpstreamMessageProto. Its bits 1 to 16 match the message's
         * presence bits and pass through buildPartial one-to-one; bit 32 only records that texts
         * is a private ArrayList.
         */
        public static final class UpstreamMessageProtoBuilder
                extends GeneratedMessageLite.Builder<UpstreamMessageProto, UpstreamMessageProtoBuilder>
                implements UpstreamMessageProtoOrBuilder {
            private int bitField0;
            private UpstreamMessageType type;
            private Object requestId;
            private Object content;
            private ByteString audio;
            private int index;
            private List<ReciteProto.TextProto> texts;

            /**
             * Same defaults as the message, no bits set, texts the shared immutable empty list.
             */
            private UpstreamMessageProtoBuilder() {
                this.type = UpstreamMessageType.INIT;
                this.requestId = "";
                this.content = "";
                this.audio = ByteString.EMPTY;
                this.index = 0;
                this.texts = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private static UpstreamMessageProtoBuilder create() {
                return new UpstreamMessageProtoBuilder();
            }

            /**
             * Resets fields and bits, including ownership bit 32, so the next text added goes into
             * a fresh ArrayList.
             */
            public UpstreamMessageProtoBuilder clear() {
                super.clear();
                this.type = UpstreamMessageType.INIT;
                this.bitField0 &= -2;
                this.requestId = "";
                this.bitField0 &= -3;
                this.content = "";
                this.bitField0 &= -5;
                this.audio = ByteString.EMPTY;
                this.bitField0 &= -9;
                this.index = 0;
                this.bitField0 &= -17;
                this.texts = Collections.emptyList();
                this.bitField0 &= -33;
                return this;
            }

            /**
             * buildPartial freezes texts before the copy, so the clone and this builder share a
             * frozen list and each copies before appending.
             */
            public UpstreamMessageProtoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public UpstreamMessageProto getDefaultInstanceForType() {
                return UpstreamMessageProto.getDefaultInstance();
            }

            /**
             * Throws when type is missing or any text lacks text or extra.
             */
            public UpstreamMessageProto build() {
                UpstreamMessageProto result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies each field and keeps bits 1 to 16 unchanged; for bits 2 | 8 the message
             * reports requestId and audio present and nothing else.
             */
            public UpstreamMessageProto buildPartial() {
                UpstreamMessageProto result = new UpstreamMessageProto(this);
                int from_bitField0_ = this.bitField0;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 1) {
                    to_bitField0_ = 0x0 | 0x1;
                }
                result.type = this.type;
                if ((from_bitField0_ & 0x2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.requestId = this.requestId;
                if ((from_bitField0_ & 0x4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.content = this.content;
                if ((from_bitField0_ & 0x8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.audio = this.audio;
                if ((from_bitField0_ & 0x10) == 16) {
                    to_bitField0_ |= 16;
                }
                result.index = this.index;
                // An owned texts list is wrapped unmodifiable and ownership released, so a later
                // addAllTexts copies before appending and the built message keeps its list.
                if ((this.bitField0 & 0x20) == 32) {
                    this.texts = Collections.unmodifiableList(this.texts);
                    this.bitField0 &= -33;
                }
                result.texts = this.texts;
                result.bitField0 = to_bitField0_;
                return result;
            }

            /**
             * Overwrites present scalars and strings and appends texts; requestId and content copy
             * the stored object without conversion, and merging the default instance is a no-op.
             */
            public UpstreamMessageProtoBuilder mergeFrom(
                    UpstreamMessageProto other) {
                if (other == UpstreamMessageProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasRequestId()) {
                    this.bitField0 |= 2;
                    this.requestId = other.requestId;
                }
                if (other.hasContent()) {
                    this.bitField0 |= 4;
                    this.content = other.content;
                }
                if (other.hasAudio()) {
                    setAudio(other.getAudio());
                }
                if (other.hasIndex()) {
                    setIndex(other.getIndex());
                }
                // An empty builder adopts other.texts by reference; otherwise it copies if needed
                // and appends, so [a] merged with [b, c] gives [a, b, c].
                if (!other.texts.isEmpty()) {
                    if (this.texts.isEmpty()) {
                        this.texts = other.texts;
                        this.bitField0 &= -33;
                    } else {
                        ensureTextsIsMutable();
                        this.texts.addAll(other.texts);
                    }
                }
                return this;
            }

            /**
             * Uncached version of the message rule: type present and every text complete.
             */
            public final boolean isInitialized() {
                if (!hasType()) {
                    return false;
                }
                for (int i = 0; i < getTextsCount(); i++) {
                    if (!getTexts(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses and merges in finally; on failure the partial message is merged before the
             * exception is rethrown.
             */
            public UpstreamMessageProtoBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                UpstreamMessageProto parsedMessage = null;
                try {
                    parsedMessage = UpstreamMessageProto.PARSER
                            .parsePartialFrom(input, extensionRegistry);
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UpstreamMessageProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
            }

            public boolean hasType() {
                return (this.bitField0 & 0x1) == 1;
            }

            public UpstreamMessageProtoBuilder setType(UpstreamMessageType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 1;
                this.type = value;
                return this;
            }

            /**
             * Stores the String as is; it is encoded to UTF-8 only when a built message's
             * getRequestIdBytes is first called.
             */
            public UpstreamMessageProtoBuilder setRequestId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 2;
                this.requestId = value;
                return this;
            }

            /**
             * Same as setRequestId for content; null is rejected before any state changes.
             */
            public UpstreamMessageProtoBuilder setContent(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 4;
                this.content = value;
                return this;
            }

            /**
             * Rejects null; an empty ByteString is accepted and still marks audio present, so it
             * is written as a zero-length field 4.
             */
            public UpstreamMessageProtoBuilder setAudio(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 8;
                this.audio = value;
                return this;
            }

            /**
             * Any int32 is accepted; a negative index encodes as a 10-byte varint value.
             */
            public UpstreamMessageProtoBuilder setIndex(int value) {
                this.bitField0 |= 16;
                this.index = value;
                return this;
            }

            /**
             * Copy-on-write for texts: unless bit 32 is set, the current list may be immutable or
             * shared, so it is copied into a new ArrayList first.
             */
            private void ensureTextsIsMutable() {
                if ((this.bitField0 & 0x20) != 32) {
                    this.texts = new ArrayList<ReciteProto.TextProto>(this.texts);
                    this.bitField0 |= 32;
                }
            }

            public int getTextsCount() {
                return this.texts.size();
            }

            public ReciteProto.TextProto getTexts(int index) {
                return this.texts.get(index);
            }

            /**
             * Makes texts private first so appending never touches a frozen list shared with a
             * built message, then lets the library append every element of values.
             */
            public UpstreamMessageProtoBuilder addAllTexts(Iterable<? extends ReciteProto.TextProto> values) {
                ensureTextsIsMutable();
                GeneratedMessageLite.Builder.addAll(values, this.texts);
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }

    /**
     * Holds a pair of strings, text (field 1) and extra (field 2); both are required, and presence
     * is tracked by bits 1 and 2 rather than by emptiness, so an empty but set extra still counts.
     */
    public static final class TextProto
            extends GeneratedMessageLite
            implements TextProtoOrBuilder {
        private static final TextProto DEFAULT_INSTANCE =
                new TextProto(true);
        public static Parser<TextProto> PARSER =
                new AbstractParser<TextProto>() {

                    public TextProto parsePartialFrom(CodedInputStream input,
                            ExtensionRegistryLite extensions)
                            throws InvalidProtocolBufferException {
                        return new TextProto(input, extensions);
                    }
                };
        private static final long serialVersionUID = 0L;
        private int bitField0;
        private Object text;
        private Object extra;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            // Fills the default instance's two strings; until then they are null.
            DEFAULT_INSTANCE.initFields();
        }

        private TextProto(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private TextProto(boolean noInit) {
        }

        public static TextProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static TextProtoBuilder newBuilder() {
            return TextProtoBuilder.create();
        }

        public static TextProtoBuilder newBuilder(TextProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public MessageLite getDefaultInstanceForType() {
            return defaultInstance();
        }

        public MessageLite.Builder newBuilderForType() {
            return createBuilder();
        }

        public MessageLite.Builder toBuilder() {
            return createBuilderFrom();
        }

        public TextProto defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Reads tags 10 (text) and 18 (extra) as raw bytes and skips the rest. These cases end
         * with break; since nothing follows the switch, that behaves like the continue used in the
         * downstream parser.
         */
        private TextProto(CodedInputStream input,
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
                        case 10:
                            this.bitField0 = this.bitField0 | 1;
                            this.text = input.readBytes();
                            break;
                        case 18:
                            this.bitField0 = this.bitField0 | 2;
                            this.extra = input.readBytes();
                            break;
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                                break;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The unfinished message keeps whichever of the two fields were read before the
                // error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public Parser<TextProto> getParserForType() {
            return PARSER;
        }

        public boolean hasText() {
            return (this.bitField0 & 0x1) == 1;
        }

        /**
         * Encodes a String once and caches the ByteString; getExtraBytes below does the same for
         * extra, and neither field has a String getter here.
         */
        public ByteString getTextBytes() {
            Object ref = this.text;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.text = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean hasExtra() {
            return (this.bitField0 & 0x2) == 2;
        }

        public ByteString getExtraBytes() {
            Object ref = this.extra;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.extra = b;
                return b;
            }
            return (ByteString) ref;
        }

        private void initFields() {
            this.text = "";
            this.extra = "";
        }

        /**
         * Both text and extra must be present; missing either caches 0.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            if (!hasText()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasExtra()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if ((this.bitField0 & 0x1) == 1) {
                output.writeBytes(1, getTextBytes());
            }
            if ((this.bitField0 & 0x2) == 2) {
                output.writeBytes(2, getExtraBytes());
            }
        }

        /**
         * For text "ab" and an empty but present extra: 1 tag + 1 length + 2 bytes, plus 1 tag + 1
         * length, gives 6 bytes.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0 & 0x1) == 1) {
                size2 = 0 + CodedOutputStream
                        .computeBytesSize(1, getTextBytes());
            }
            int size3 = size2;
            if ((this.bitField0 & 0x2) == 2) {
                size3 = size2 + CodedOutputStream
                        .computeBytesSize(2, getExtraBytes());
            }
            this.memoizedSerializedSize = size3;
            return size3;
        }

        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public TextProtoBuilder createBuilder() {
            return newBuilder();
        }

        public TextProtoBuilder createBuilderFrom() {
            return newBuilder(this);
        }

        /**
         * Builder whose bits 1 and 2 map directly to the message's; it has no lists, so there is
         * no ownership bit.
         */
        public static final class TextProtoBuilder
                extends GeneratedMessageLite.Builder<TextProto, TextProtoBuilder>
                implements TextProtoOrBuilder {
            private int bitField0;
            private Object text;
            private Object extra;

            private TextProtoBuilder() {
                this.text = "";
                this.extra = "";
                maybeForceBuilderInitialization();
            }

            private static TextProtoBuilder create() {
                return new TextProtoBuilder();
            }

            /**
             * Returns both strings to empty and clears bits 1 and 2, so build() fails again until
             * both are set.
             */
            public TextProtoBuilder clear() {
                super.clear();
                this.text = "";
                this.bitField0 &= -2;
                this.extra = "";
                this.bitField0 &= -3;
                return this;
            }

            /**
             * Copies this builder's present fields into a fresh builder through a partial build.
             */
            public TextProtoBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public TextProto getDefaultInstanceForType() {
                return TextProto.getDefaultInstance();
            }

            /**
             * Throws unless both text and extra have been set.
             */
            public TextProto build() {
                TextProto result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies both values and both bits unchanged.
             */
            public TextProto buildPartial() {
                TextProto result = new TextProto(this);
                int from_bitField0_ = this.bitField0;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 1) {
                    to_bitField0_ = 0x0 | 0x1;
                }
                result.text = this.text;
                if ((from_bitField0_ & 0x2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.extra = this.extra;
                result.bitField0 = to_bitField0_;
                return result;
            }

            /**
             * Copies each present field's stored object, String or ByteString, without conversion.
             */
            public TextProtoBuilder mergeFrom(TextProto other) {
                if (other == TextProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasText()) {
                    this.bitField0 |= 1;
                    this.text = other.text;
                }
                if (other.hasExtra()) {
                    this.bitField0 |= 2;
                    this.extra = other.extra;
                }
                return this;
            }

            /**
             * Uncached check that both fields are set.
             */
            public final boolean isInitialized() {
                if (!hasText()) {
                    return false;
                }
                return hasExtra();
            }

            /**
             * Merges whatever was parsed, even on failure, then rethrows.
             */
            public TextProtoBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                TextProto parsedMessage = null;
                try {
                    parsedMessage = TextProto.PARSER
                            .parsePartialFrom(input, extensionRegistry);
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TextProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
            }

            public boolean hasText() {
                return (this.bitField0 & 0x1) == 1;
            }

            /**
             * setText and setExtra reject null before touching the bits.
             */
            public TextProtoBuilder setText(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 1;
                this.text = value;
                return this;
            }

            public boolean hasExtra() {
                return (this.bitField0 & 0x2) == 2;
            }

            public TextProtoBuilder setExtra(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 2;
                this.extra = value;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }

    /**
     * Describes one result entry: text (field 1), isMatch and isEnd booleans, startIndex and
     * endIndex int32s, a float confidence, pinyin and tag strings, and a float weight (field 9).
     * text and isMatch are required.
     */
    public static final class ResultItem
            extends GeneratedMessageLite
            implements ResultItemOrBuilder {
        private static final ResultItem DEFAULT_INSTANCE =
                new ResultItem(true);
        public static Parser<ResultItem> PARSER =
                new AbstractParser<ResultItem>() {

                    public ResultItem parsePartialFrom(CodedInputStream input,
                            ExtensionRegistryLite extensions)
                            throws InvalidProtocolBufferException {
                        return new ResultItem(input, extensions);
                    }
                };
        private static final long serialVersionUID = 0L;
        /**
         * Presence bits 1 text, 2 isMatch, 4 isEnd, 8 startIndex, 16 endIndex, 32 confidence, 64
         * pinyin, 128 tag, 256 weight; the builder uses the same layout.
         */
        private int bitField0;
        private Object text;
        private boolean isMatch;
        private boolean isEnd;
        private int startIndex;
        private int endIndex;
        private float confidence;
        private Object pinyin;
        private Object tag;
        private float weight;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private ResultItem(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private ResultItem(boolean noInit) {
        }

        public static ResultItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ResultItemBuilder newBuilder() {
            return ResultItemBuilder.create();
        }

        public static ResultItemBuilder newBuilder(ResultItem prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public MessageLite getDefaultInstanceForType() {
            return defaultInstance();
        }

        public MessageLite.Builder newBuilderForType() {
            return createBuilder();
        }

        public MessageLite.Builder toBuilder() {
            return createBuilderFrom();
        }

        public ResultItem defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Handles one tag per field: 10, 16, 24, 32, 40, 53, 58, 66 and 77. Floats use wire type
         * 5, so confidence on field 6 has tag 6 * 8 + 5 = 53 and weight on field 9 has tag 77.
         */
        private ResultItem(CodedInputStream input,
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
                        case 10:
                            this.bitField0 = this.bitField0 | 1;
                            this.text = input.readBytes();
                            break;
                        // Booleans arrive as varints; readBool treats any non-zero value as true.
                        case 16:
                            this.bitField0 = this.bitField0 | 2;
                            this.isMatch = input.readBool();
                            break;
                        case 24:
                            this.bitField0 = this.bitField0 | 4;
                            this.isEnd = input.readBool();
                            break;
                        case 32:
                            this.bitField0 = this.bitField0 | 8;
                            this.startIndex = input.readInt32();
                            break;
                        case 40:
                            this.bitField0 = this.bitField0 | 16;
                            this.endIndex = input.readInt32();
                            break;
                        // Wire type 5 is a fixed 4-byte little-endian float.
                        case 53:
                            this.bitField0 = this.bitField0 | 32;
                            this.confidence = input.readFloat();
                            break;
                        case 58:
                            this.bitField0 = this.bitField0 | 64;
                            this.pinyin = input.readBytes();
                            break;
                        // Field 8 is stored in this.tag; the local variable tag holds the current
                        // wire tag.
                        case 66:
                            this.bitField0 = this.bitField0 | 128;
                            this.tag = input.readBytes();
                            break;
                        case 77:
                            this.bitField0 = this.bitField0 | 256;
                            this.weight = input.readFloat();
                            break;
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                                break;
                            }
                            break;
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

        public Parser<ResultItem> getParserForType() {
            return PARSER;
        }

        public boolean hasText() {
            return (this.bitField0 & 0x1) == 1;
        }

        /**
         * Encodes a String text once and caches it; parsed text is already a ByteString.
         */
        public ByteString getTextBytes() {
            Object ref = this.text;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.text = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean hasIsMatch() {
            return (this.bitField0 & 0x2) == 2;
        }

        /**
         * Returns false when absent; hasIsMatch tells a sent false from a missing value, which
         * isInitialized rejects.
         */
        public boolean isMatch() {
            return this.isMatch;
        }

        public boolean hasIsEnd() {
            return (this.bitField0 & 0x4) == 4;
        }

        public boolean isEnd() {
            return this.isEnd;
        }

        public boolean hasStartIndex() {
            return (this.bitField0 & 0x8) == 8;
        }

        public int getStartIndex() {
            return this.startIndex;
        }

        public boolean hasEndIndex() {
            return (this.bitField0 & 0x10) == 16;
        }

        public int getEndIndex() {
            return this.endIndex;
        }

        public boolean hasConfidence() {
            return (this.bitField0 & 0x20) == 32;
        }

        public float getConfidence() {
            return this.confidence;
        }

        public boolean hasPinyin() {
            return (this.bitField0 & 0x40) == 64;
        }

        /**
         * Same caching encode for pinyin, field 7, and for tag below.
         */
        public ByteString getPinyinBytes() {
            Object ref = this.pinyin;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.pinyin = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean hasTag() {
            return (this.bitField0 & 0x80) == 128;
        }

        public ByteString getTagBytes() {
            Object ref = this.tag;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.tag = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean hasWeight() {
            return (this.bitField0 & 0x100) == 256;
        }

        public float getWeight() {
            return this.weight;
        }

        private void initFields() {
            this.text = "";
            this.isMatch = false;
            this.isEnd = false;
            this.startIndex = 0;
            this.endIndex = 0;
            this.confidence = 0.0F;
            this.pinyin = "";
            this.tag = "";
            this.weight = 0.0F;
        }

        /**
         * Requires text and isMatch; the other seven fields are optional.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            if (!hasText()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasIsMatch()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the present fields 1 to 9 in order after filling the size cache.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if ((this.bitField0 & 0x1) == 1) {
                output.writeBytes(1, getTextBytes());
            }
            if ((this.bitField0 & 0x2) == 2) {
                output.writeBool(2, this.isMatch);
            }
            if ((this.bitField0 & 0x4) == 4) {
                output.writeBool(3, this.isEnd);
            }
            if ((this.bitField0 & 0x8) == 8) {
                output.writeInt32(4, this.startIndex);
            }
            if ((this.bitField0 & 0x10) == 16) {
                output.writeInt32(5, this.endIndex);
            }
            if ((this.bitField0 & 0x20) == 32) {
                output.writeFloat(6, this.confidence);
            }
            if ((this.bitField0 & 0x40) == 64) {
                output.writeBytes(7, getPinyinBytes());
            }
            if ((this.bitField0 & 0x80) == 128) {
                output.writeBytes(8, getTagBytes());
            }
            if ((this.bitField0 & 0x100) == 256) {
                output.writeFloat(9, this.weight);
            }
        }

        /**
         * For an item with text "hi", isMatch true and a confidence, the sum is 4 (tag, length, 2
         * bytes) + 2 (tag, one-byte bool) + 5 (tag, 4-byte float) = 11 bytes.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0 & 0x1) == 1) {
                size = 0 + CodedOutputStream.computeBytesSize(1, getTextBytes());
            }
            int total = size;
            if ((this.bitField0 & 0x2) == 2) {
                total = size + CodedOutputStream
                        .computeBoolSize(2, this.isMatch);
            }
            size = total;
            if ((this.bitField0 & 0x4) == 4) {
                size = total + CodedOutputStream
                        .computeBoolSize(3, this.isEnd);
            }
            total = size;
            if ((this.bitField0 & 0x8) == 8) {
                total = size + CodedOutputStream
                        .computeInt32Size(4, this.startIndex);
            }
            size = total;
            if ((this.bitField0 & 0x10) == 16) {
                size = total + CodedOutputStream
                        .computeInt32Size(5, this.endIndex);
            }
            total = size;
            if ((this.bitField0 & 0x20) == 32) {
                total = size + CodedOutputStream
                        .computeFloatSize(6, this.confidence);
            }
            size = total;
            if ((this.bitField0 & 0x40) == 64) {
                size = total + CodedOutputStream
                        .computeBytesSize(7, getPinyinBytes());
            }
            total = size;
            if ((this.bitField0 & 0x80) == 128) {
                total = size + CodedOutputStream
                        .computeBytesSize(8, getTagBytes());
            }
            size = total;
            if ((this.bitField0 & 0x100) == 256) {
                size = total + CodedOutputStream
                        .computeFloatSize(9, this.weight);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public ResultItemBuilder createBuilder() {
            return newBuilder();
        }

        public ResultItemBuilder createBuilderFrom() {
            return newBuilder(this);
        }

        /**
         * Builder for ResultItem with the same bit layout as the message; it offers setters for
         * the non-string fields, while text, pinyin and tag arrive through mergeFrom.
         */
        public static final class ResultItemBuilder
                extends GeneratedMessageLite.Builder<ResultItem, ResultItemBuilder>
                implements ResultItemOrBuilder {
            private int bitField0;
            private Object text;
            private boolean isMatch;
            private boolean isEnd;
            private int startIndex;
            private int endIndex;
            private float confidence;
            private Object pinyin;
            private Object tag;
            private float weight;

            private ResultItemBuilder() {
                this.text = "";
                this.isMatch = false;
                this.isEnd = false;
                this.startIndex = 0;
                this.endIndex = 0;
                this.confidence = 0.0F;
                this.pinyin = "";
                this.tag = "";
                this.weight = 0.0F;
                maybeForceBuilderInitialization();
            }

            private static ResultItemBuilder create() {
                return new ResultItemBuilder();
            }

            /**
             * Resets all nine fields and their bits, which makes the builder incomplete again for
             * build().
             */
            public ResultItemBuilder clear() {
                super.clear();
                this.text = "";
                this.bitField0 &= -2;
                this.isMatch = false;
                this.bitField0 &= -3;
                this.isEnd = false;
                this.bitField0 &= -5;
                this.startIndex = 0;
                this.bitField0 &= -9;
                this.endIndex = 0;
                this.bitField0 &= -17;
                this.confidence = 0.0F;
                this.bitField0 &= -33;
                this.pinyin = "";
                this.bitField0 &= -65;
                this.tag = "";
                this.bitField0 &= -129;
                this.weight = 0.0F;
                this.bitField0 &= -257;
                return this;
            }

            public ResultItemBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ResultItem getDefaultInstanceForType() {
                return ResultItem.getDefaultInstance();
            }

            /**
             * Throws unless text and isMatch are both set.
             */
            public ResultItem build() {
                ResultItem result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies all nine values and passes the bits through unchanged.
             */
            public ResultItem buildPartial() {
                ResultItem result = new ResultItem(this);
                int from_bitField0_ = this.bitField0;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 1) {
                    to_bitField0_ = 0x0 | 0x1;
                }
                result.text = this.text;
                if ((from_bitField0_ & 0x2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.isMatch = this.isMatch;
                if ((from_bitField0_ & 0x4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.isEnd = this.isEnd;
                if ((from_bitField0_ & 0x8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.startIndex = this.startIndex;
                if ((from_bitField0_ & 0x10) == 16) {
                    to_bitField0_ |= 16;
                }
                result.endIndex = this.endIndex;
                if ((from_bitField0_ & 0x20) == 32) {
                    to_bitField0_ |= 32;
                }
                result.confidence = this.confidence;
                if ((from_bitField0_ & 0x40) == 64) {
                    to_bitField0_ |= 64;
                }
                result.pinyin = this.pinyin;
                if ((from_bitField0_ & 0x80) == 128) {
                    to_bitField0_ |= 128;
                }
                result.tag = this.tag;
                if ((from_bitField0_ & 0x100) == 256) {
                    to_bitField0_ |= 256;
                }
                result.weight = this.weight;
                result.bitField0 = to_bitField0_;
                return result;
            }

            /**
             * Overwrites each field the other item has; text, pinyin and tag copy the stored
             * String or ByteString object.
             */
            public ResultItemBuilder mergeFrom(ResultItem other) {
                if (other == ResultItem.getDefaultInstance()) {
                    return this;
                }
                if (other.hasText()) {
                    this.bitField0 |= 1;
                    this.text = other.text;
                }
                if (other.hasIsMatch()) {
                    setIsMatch(other.isMatch());
                }
                if (other.hasIsEnd()) {
                    setIsEnd(other.isEnd());
                }
                if (other.hasStartIndex()) {
                    setStartIndex(other.getStartIndex());
                }
                if (other.hasEndIndex()) {
                    setEndIndex(other.getEndIndex());
                }
                if (other.hasConfidence()) {
                    setConfidence(other.getConfidence());
                }
                if (other.hasPinyin()) {
                    this.bitField0 |= 64;
                    this.pinyin = other.pinyin;
                }
                if (other.hasTag()) {
                    this.bitField0 |= 128;
                    this.tag = other.tag;
                }
                if (other.hasWeight()) {
                    setWeight(other.getWeight());
                }
                return this;
            }

            /**
             * Uncached: text and isMatch must both be set.
             */
            public final boolean isInitialized() {
                if (!hasText()) {
                    return false;
                }
                return hasIsMatch();
            }

            /**
             * Partial results are merged before a parse error is rethrown, so fields read before
             * the failure remain.
             */
            public ResultItemBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ResultItem parsedMessage = null;
                try {
                    parsedMessage = ResultItem.PARSER
                            .parsePartialFrom(input, extensionRegistry);
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ResultItem) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
            }

            public boolean hasText() {
                return (this.bitField0 & 0x1) == 1;
            }

            public boolean hasIsMatch() {
                return (this.bitField0 & 0x2) == 2;
            }

            /**
             * Supplies one of the two required fields; a false value still counts as present.
             */
            public ResultItemBuilder setIsMatch(boolean value) {
                this.bitField0 |= 2;
                this.isMatch = value;
                return this;
            }

            public ResultItemBuilder setIsEnd(boolean value) {
                this.bitField0 |= 4;
                this.isEnd = value;
                return this;
            }

            public ResultItemBuilder setStartIndex(int value) {
                this.bitField0 |= 8;
                this.startIndex = value;
                return this;
            }

            public ResultItemBuilder setEndIndex(int value) {
                this.bitField0 |= 16;
                this.endIndex = value;
                return this;
            }

            /**
             * No range check: any float, NaN and negatives included, is kept and encoded as four
             * bytes.
             */
            public ResultItemBuilder setConfidence(float value) {
                this.bitField0 |= 32;
                this.confidence = value;
                return this;
            }

            public ResultItemBuilder setWeight(float value) {
                this.bitField0 |= 256;
                this.weight = value;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }

    /**
     * Carries an error report: a required type, numbered 101 or 102 on the wire, and an optional
     * detail string on field 2.
     */
    public static final class ExceptionMessage
            extends GeneratedMessageLite
            implements ExceptionMessageOrBuilder {
        private static final ExceptionMessage DEFAULT_INSTANCE =
                new ExceptionMessage(true);
        public static Parser<ExceptionMessage> PARSER =
                new AbstractParser<ExceptionMessage>() {

                    public ExceptionMessage parsePartialFrom(CodedInputStream input,
                            ExtensionRegistryLite extensions)
                            throws InvalidProtocolBufferException {
                        return new ExceptionMessage(input, extensions);
                    }
                };
        private static final long serialVersionUID = 0L;
        /**
         * Presence bits: 1 type, 2 detail.
         */
        private int bitField0;
        private ExceptionMessageType type;
        private Object detail;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        private ExceptionMessage(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private ExceptionMessage(boolean noInit) {
        }

        public static ExceptionMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ExceptionMessageBuilder newBuilder() {
            return ExceptionMessageBuilder.create();
        }

        public static ExceptionMessageBuilder newBuilder(
                ExceptionMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public MessageLite getDefaultInstanceForType() {
            return defaultInstance();
        }

        public MessageLite.Builder newBuilderForType() {
            return createBuilder();
        }

        public MessageLite.Builder toBuilder() {
            return createBuilderFrom();
        }

        public ExceptionMessage defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Reads tag 8 as the enum and 18 as the raw detail bytes; an enum number other than 101 or
         * 102, such as 103, leaves bit 1 clear and type at its default.
         */
        private ExceptionMessage(CodedInputStream input,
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
                            int rawValue = input.readEnum();
                            ExceptionMessageType value =
                                    ExceptionMessageType.valueOf(rawValue);
                            if (value == null) {
                                break;
                            }
                            this.bitField0 = this.bitField0 | 1;
                            this.type = value;
                            break;
                        case 18:
                            this.bitField0 = this.bitField0 | 2;
                            this.detail = input.readBytes();
                            break;
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                                break;
                            }
                            break;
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

        public Parser<ExceptionMessage> getParserForType() {
            return PARSER;
        }

        public boolean hasType() {
            return (this.bitField0 & 0x1) == 1;
        }

        public ExceptionMessageType getType() {
            return this.type;
        }

        public boolean hasDetail() {
            return (this.bitField0 & 0x2) == 2;
        }

        /**
         * Encodes a String detail once and caches the bytes; parsed detail is already a
         * ByteString.
         */
        public ByteString getDetailBytes() {
            Object ref = this.detail;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.detail = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Defaults type to PARSE_UPSTREAME_FAILED, which getType returns when the field was not
         * sent; hasType tells the two apart.
         */
        private void initFields() {
            this.type = ExceptionMessageType.PARSE_UPSTREAME_FAILED;
            this.detail = "";
        }

        /**
         * Only type is required; detail may be absent.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            if (!hasType()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if ((this.bitField0 & 0x1) == 1) {
                output.writeEnum(1, this.type.getNumber());
            }
            if ((this.bitField0 & 0x2) == 2) {
                output.writeBytes(2, getDetailBytes());
            }
        }

        /**
         * Both enum numbers are below 128, so a present type costs 2 bytes: one tag byte and one
         * varint byte. A 5-byte detail adds 1 + 1 + 5 = 7.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0 & 0x1) == 1) {
                size2 = 0 + CodedOutputStream
                        .computeEnumSize(1, this.type.getNumber());
            }
            int size3 = size2;
            if ((this.bitField0 & 0x2) == 2) {
                size3 = size2 + CodedOutputStream
                        .computeBytesSize(2, getDetailBytes());
            }
            this.memoizedSerializedSize = size3;
            return size3;
        }

        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public ExceptionMessageBuilder createBuilder() {
            return newBuilder();
        }

        public ExceptionMessageBuilder createBuilderFrom() {
            return newBuilder(this);
        }

        /**
         * Wire numbers are 101 and 102 while ordinals are 0 and 1; getNumber returns the wire
         * number.
         */
        public static enum ExceptionMessageType
                implements Internal.EnumLite {
            PARSE_UPSTREAME_FAILED(0, 101),
            SCORE_EXCEPTION(1, 102);

            public static final int PARSE_UPSTREAME_FAILED_VALUE = 101;
            public static final int SCORE_EXCEPTION_VALUE = 102;
            private static Internal.EnumLiteMap<ExceptionMessageType> internalValueMap =
                    new Internal.EnumLiteMap<ExceptionMessageType>() {

                        public ExceptionMessageType findValueByNumber(int number) {
                            return ExceptionMessageType.valueOf(number);
                        }
                    };
            private final int value;

            private ExceptionMessageType(int index, int value) {
                this.value = value;
            }

            /**
             * Returns null for any number other than 101 or 102.
             */
            public static ExceptionMessageType valueOf(int value) {
                switch (value) {
                    case 101:
                        return PARSE_UPSTREAME_FAILED;
                    case 102:
                        return SCORE_EXCEPTION;
                }
                return null;
            }

            public static Internal.EnumLiteMap<ExceptionMessageType> internalGetValueMap() {
                return internalValueMap;
            }

            public final int getNumber() {
                return this.value;
            }
        }

        /**
         * Builder with bits 1 type and 2 detail matching the message one-to-one; detail is filled
         * through mergeFrom.
         */
        public static final class ExceptionMessageBuilder
                extends GeneratedMessageLite.Builder<ExceptionMessage, ExceptionMessageBuilder>
                implements ExceptionMessageOrBuilder {
            private int bitField0;
            private ExceptionMessageType type;
            private Object detail;

            private ExceptionMessageBuilder() {
                this.type = ExceptionMessageType.PARSE_UPSTREAME_FAILED;
                this.detail = "";
                maybeForceBuilderInitialization();
            }

            private static ExceptionMessageBuilder create() {
                return new ExceptionMessageBuilder();
            }

            public ExceptionMessageBuilder clear() {
                super.clear();
                this.type = ExceptionMessageType.PARSE_UPSTREAME_FAILED;
                this.bitField0 &= -2;
                this.detail = "";
                this.bitField0 &= -3;
                return this;
            }

            public ExceptionMessageBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ExceptionMessage getDefaultInstanceForType() {
                return ExceptionMessage.getDefaultInstance();
            }

            /**
             * Throws when no type was set.
             */
            public ExceptionMessage build() {
                ExceptionMessage result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies both values and bits unchanged.
             */
            public ExceptionMessage buildPartial() {
                ExceptionMessage result = new ExceptionMessage(this);
                int from_bitField0_ = this.bitField0;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 1) {
                    to_bitField0_ = 0x0 | 0x1;
                }
                result.type = this.type;
                if ((from_bitField0_ & 0x2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.detail = this.detail;
                result.bitField0 = to_bitField0_;
                return result;
            }

            /**
             * Copies type through setType and detail as the stored object; merging the default
             * instance is a no-op.
             */
            public ExceptionMessageBuilder mergeFrom(ExceptionMessage other) {
                if (other == ExceptionMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasDetail()) {
                    this.bitField0 |= 2;
                    this.detail = other.detail;
                }
                return this;
            }

            /**
             * Not cached; returns true once setType or a merge has set bit 1.
             */
            public final boolean isInitialized() {
                if (!hasType()) {
                    return false;
                }
                return true;
            }

            /**
             * Merges the parsed or partially parsed message in finally; a parse error is rethrown
             * after the merge.
             */
            public ExceptionMessageBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ExceptionMessage parsedMessage = null;
                try {
                    parsedMessage = ExceptionMessage.PARSER
                            .parsePartialFrom(input, extensionRegistry);
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ExceptionMessage) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
            }

            public boolean hasType() {
                return (this.bitField0 & 0x1) == 1;
            }

            /**
             * Rejects null before setting bit 1, so a failed call leaves the builder unchanged.
             */
            public ExceptionMessageBuilder setType(ExceptionMessageType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 1;
                this.type = value;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }
}
