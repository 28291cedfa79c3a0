/*
 * Defines five lite protocol-buffer messages with their builders. WebSocketData is the envelope:
 * it holds a DataType plus a Head, an EntryProto, or both. Head carries device and app fields and
 * repeated HeadEntry key/value pairs. EntryProto carries typed value slots and repeated
 * PropertyProto pairs. Each PARSER runs a private stream constructor that reads tags until end of
 * input, and every message is immutable once made; builders create new messages through
 * buildPartial. Each optional field has a presence bit in bitField0_, and writeTo and
 * getSerializedSize emit only the fields whose bit is set, in field-number order.
 */
package com.vallenix.tutor.live.engine.lark.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/**
 * Holder for the lark live-room user-data wire messages.
 */
public final class LarkProto {

    /**
     * Never instantiated; the class only scopes the nested message types.
     */
    private LarkProto() {
    }

    /**
     * Immutable message with thirteen fields. Every field except the repeated properties has a
     * presence bit, assigned in field order and skipping properties. So url is bit 1 and logLevel
     * bit 16, then duration, which is field 7, takes bit 32, and stringValue ends at bit 2048.
     * properties has no bit and counts as present when it is non-empty.
     */
    public static final class EntryProto extends GeneratedMessageLite {
        /**
         * Built with the no-init constructor and filled by the static block below.
         * getDefaultInstance returns this one object, and the builders' mergeFrom compare against
         * it by identity to skip work.
         */
        private static final EntryProto DEFAULT_INSTANCE = new EntryProto(true);
        /**
         * Every static parseFrom overload goes through this parser; parsePartialFrom simply runs
         * the stream constructor, and the library wrappers then apply their checks, of which
         * isInitialized here always passes.
         */
        public static Parser<EntryProto> PARSER = new AbstractParser<EntryProto>() {
            public EntryProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new EntryProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        /**
         * One presence bit per optional field; a set bit is what makes writeTo emit the field,
         * even when its value equals the default.
         */
        private int bitField0_;
        /**
         * Holds either a String or a ByteString. Parsing stores bytes, and the two getters convert
         * it in place on first use, in whichever direction they need.
         */
        private Object url_;
        private int type_;
        private long timestamp_;
        private long seqId_;
        private int logLevel_;
        /**
         * The shared empty list until a property is parsed or built, after which it is an
         * unmodifiable list, so the message never exposes a list it could grow.
         */
        private java.util.List<LarkProto.PropertyProto> properties_;
        private long duration_;
        private int valueType_;
        private int intValue_;
        private long longValue_;
        private double doubleValue_;
        private boolean boolValue_;
        private Object stringValue_;
        /**
         * -1 means not yet computed and 1 means initialized. With no required fields the answer is
         * always true, and it is cached after the first call.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * -1 until the first getSerializedSize call. The cache stays valid because no method
         * changes a field's encoded content after construction; the string getters only swap
         * between String and ByteString forms of the same bytes.
         */
        private int memoizedSerializedSize = -1;

        static {
            // The no-init constructor leaves every field null; running initFields here makes the
            // default instance report empty strings, zeros and an empty list instead of nulls.
            DEFAULT_INSTANCE.initFields();
        }

        /**
         * The builder's buildPartial fills the fields and the bit mask after this returns.
         */
        private EntryProto(Builder builder) {
            super(builder);
        }

        /**
         * Used only to create DEFAULT_INSTANCE, whose fields the static block then fills.
         */
        private EntryProto(boolean noInit) {
        }

        /**
         * Reads one message from the stream, field by field, until readTag returns 0 at end of
         * input or skipField meets an end-group tag.
         */
        private EntryProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Sets defaults first, so fields absent from the stream read as empty or zero.
            initFields();
            // Local marker showing that properties_ has been swapped for a fresh ArrayList in this
            // parse. Its bit 32 has nothing to do with duration's bit 32 in bitField0_.
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    // A tag is the field number shifted left three bits OR'd with the wire type:
                    // 10 = 1<<3|2 is the length-delimited url, and 16 = 2<<3|0 is the varint type.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            bitField0_ |= 1;
                            // Kept as raw bytes; no UTF-8 check is done until getUrl is called.
                            url_ = input.readBytes();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            // If the same scalar tag appears twice, the later value overwrites the
                            // earlier one while the bit stays set, so the last occurrence wins.
                            type_ = input.readInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            // Tag 24 = 3<<3|0, a varint int64; a value such as 1000 takes two
                            // bytes on the wire.
                            timestamp_ = input.readInt64();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 8;
                            seqId_ = input.readInt64();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 16;
                            logLevel_ = input.readInt32();
                            break;
                        }
                        case 50: {
                            // Tag 50 = 6<<3|2. The first property found replaces the shared empty
                            // list with an ArrayList; every occurrence then appends, so wire order
                            // and duplicate keys are both kept.
                            if ((mutable_bitField0_ & 32) != 32) {
                                properties_ = new java.util.ArrayList<LarkProto.PropertyProto>();
                                mutable_bitField0_ |= 32;
                            }
                            properties_.add(input.readMessage(LarkProto.PropertyProto.PARSER, extensionRegistry));
                            break;
                        }
                        case 56: {
                            bitField0_ |= 32;
                            // Tag 56 = 7<<3|0. Because the repeated field 6 has no bit, this field
                            // 7 takes bit 32.
                            duration_ = input.readInt64();
                            break;
                        }
                        case 64: {
                            bitField0_ |= 64;
                            valueType_ = input.readInt32();
                            break;
                        }
                        case 72: {
                            bitField0_ |= 128;
                            intValue_ = input.readInt32();
                            break;
                        }
                        case 80: {
                            bitField0_ |= 256;
                            longValue_ = input.readInt64();
                            break;
                        }
                        case 89: {
                            bitField0_ |= 512;
                            // Tag 89 = 11<<3|1, wire type 1 being a fixed eight-byte value, which
                            // is how a double is read.
                            doubleValue_ = input.readDouble();
                            break;
                        }
                        case 96: {
                            bitField0_ |= 1024;
                            // Tag 96 = 12<<3|0; any non-zero varint reads as true.
                            boolValue_ = input.readBool();
                            break;
                        }
                        case 106: {
                            bitField0_ |= 2048;
                            // Tag 106 = 13<<3|2, a length-delimited field kept as bytes just like
                            // url.
                            stringValue_ = input.readBytes();
                            break;
                        }
                        default:
                            // Unknown fields are skipped and not kept, so parsing and then writing
                            // a message drops them. skipField returns false only for an end-group
                            // tag, and that ends the loop.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the fields read so far to the exception, so
                // Builder.mergeFrom(CodedInputStream) can still merge them before rethrowing.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Any other stream failure is rethrown as InvalidProtocolBufferException, with the
                // partly read message attached as well.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even a partly parsed message never
                // holds a growable list.
                if ((mutable_bitField0_ & 32) == 32) { properties_ = java.util.Collections.unmodifiableList(properties_); }
                makeExtensionsImmutable();
            }
        }

        public static EntryProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public EntryProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<EntryProto> getParserForType() {
            return PARSER;
        }

        /**
         * getUrl returns an empty string both when url is absent and when it was set to empty;
         * only this bit tells the two apart.
         */
        public boolean hasUrl() { return (bitField0_ & 1) == 1; }
        /**
         * Decodes the stored bytes on first call. It caches the String only when the bytes are
         * valid UTF-8; otherwise each call decodes again with replacement characters, and
         * getUrlBytes keeps returning the original bytes.
         */
        public String getUrl() {
            Object ref = url_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                url_ = s;
            }
            return s;
        }
        /**
         * Converts a cached String back to UTF-8 bytes and stores them. writeTo and
         * getSerializedSize call this, so after serialization the field holds bytes until getUrl
         * caches a String again.
         */
        public ByteString getUrlBytes() {
            Object ref = url_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                url_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasType() { return (bitField0_ & 2) == 2; }
        /**
         * Scalar getters return the initFields default (0, 0L, 0.0 or false) when the bit is
         * clear; use the matching has method to tell absent from zero.
         */
        public int getType() { return type_; }
        public boolean hasTimestamp() { return (bitField0_ & 4) == 4; }
        public long getTimestamp() { return timestamp_; }
        public boolean hasSeqId() { return (bitField0_ & 8) == 8; }
        public long getSeqId() { return seqId_; }
        public boolean hasLogLevel() { return (bitField0_ & 16) == 16; }
        public int getLogLevel() { return logLevel_; }
        /**
         * Returns the stored list itself, which is either the shared empty list or an unmodifiable
         * one, so callers cannot add to it.
         */
        public java.util.List<LarkProto.PropertyProto> getPropertiesList() { return properties_; }
        public int getPropertiesCount() { return properties_.size(); }
        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to count-1.
         */
        public LarkProto.PropertyProto getProperties(int index) { return properties_.get(index); }
        /**
         * Bit 32 here belongs to duration, field 7, because properties takes no bit.
         */
        public boolean hasDuration() { return (bitField0_ & 32) == 32; }
        public long getDuration() { return duration_; }
        public boolean hasValueType() { return (bitField0_ & 64) == 64; }
        public int getValueType() { return valueType_; }
        public boolean hasIntValue() { return (bitField0_ & 128) == 128; }
        public int getIntValue() { return intValue_; }
        public boolean hasLongValue() { return (bitField0_ & 256) == 256; }
        public long getLongValue() { return longValue_; }
        public boolean hasDoubleValue() { return (bitField0_ & 512) == 512; }
        public double getDoubleValue() { return doubleValue_; }
        public boolean hasBoolValue() { return (bitField0_ & 1024) == 1024; }
        public boolean getBoolValue() { return boolValue_; }
        public boolean hasStringValue() { return (bitField0_ & 2048) == 2048; }
        /**
         * Same lazy decoding as getUrl: it caches the String only for valid UTF-8, and invalid
         * bytes are decoded again on each call.
         */
        public String getStringValue() {
            Object ref = stringValue_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                stringValue_ = s;
            }
            return s;
        }
        /**
         * Same conversion as getUrlBytes; serialization leaves this field in byte form.
         */
        public ByteString getStringValueBytes() {
            Object ref = stringValue_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                stringValue_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Strings start as String "" rather than bytes, so the first getter call needs no
         * decoding.
         */
        private void initFields() {
            url_ = "";
            type_ = 0;
            timestamp_ = 0L;
            seqId_ = 0L;
            logLevel_ = 0;
            properties_ = java.util.Collections.emptyList();
            duration_ = 0L;
            valueType_ = 0;
            intValue_ = 0;
            longValue_ = 0L;
            doubleValue_ = 0D;
            boolValue_ = false;
            stringValue_ = "";
        }

        /**
         * No field is required, so the first call stores 1 and every call returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Calls getSerializedSize first, so this message's size and those of its nested properties
         * are already cached when writeMessage writes their length prefixes. Fields are then
         * written in field-number order.
         */
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeBytes(1, getUrlBytes()); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(2, type_); }
            if ((bitField0_ & 4) == 4) { output.writeInt64(3, timestamp_); }
            if ((bitField0_ & 8) == 8) { output.writeInt64(4, seqId_); }
            if ((bitField0_ & 16) == 16) { output.writeInt32(5, logLevel_); }
            // No presence check for the repeated field; an empty list writes nothing, and each
            // element is written as its own length-prefixed field 6.
            for (int i = 0; i < properties_.size(); i++) { output.writeMessage(6, properties_.get(i)); }
            if ((bitField0_ & 32) == 32) { output.writeInt64(7, duration_); }
            if ((bitField0_ & 64) == 64) { output.writeInt32(8, valueType_); }
            if ((bitField0_ & 128) == 128) { output.writeInt32(9, intValue_); }
            if ((bitField0_ & 256) == 256) { output.writeInt64(10, longValue_); }
            if ((bitField0_ & 512) == 512) { output.writeDouble(11, doubleValue_); }
            if ((bitField0_ & 1024) == 1024) { output.writeBool(12, boolValue_); }
            if ((bitField0_ & 2048) == 2048) { output.writeBytes(13, getStringValueBytes()); }
        }

        /**
         * Sums the tag size and payload size of every set field. Example: with only type=5 set,
         * that is one tag byte for 16 plus one varint byte, so 2. With type=-1 it is 11, because a
         * negative int32 is written as a ten-byte varint.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeBytesSize(1, getUrlBytes()); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(2, type_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeInt64Size(3, timestamp_); }
            if ((bitField0_ & 8) == 8) { size += CodedOutputStream.computeInt64Size(4, seqId_); }
            if ((bitField0_ & 16) == 16) { size += CodedOutputStream.computeInt32Size(5, logLevel_); }
            for (int i = 0; i < properties_.size(); i++) { size += CodedOutputStream.computeMessageSize(6, properties_.get(i)); }
            if ((bitField0_ & 32) == 32) { size += CodedOutputStream.computeInt64Size(7, duration_); }
            if ((bitField0_ & 64) == 64) { size += CodedOutputStream.computeInt32Size(8, valueType_); }
            if ((bitField0_ & 128) == 128) { size += CodedOutputStream.computeInt32Size(9, intValue_); }
            if ((bitField0_ & 256) == 256) { size += CodedOutputStream.computeInt64Size(10, longValue_); }
            if ((bitField0_ & 512) == 512) { size += CodedOutputStream.computeDoubleSize(11, doubleValue_); }
            if ((bitField0_ & 1024) == 1024) { size += CodedOutputStream.computeBoolSize(12, boolValue_); }
            if ((bitField0_ & 2048) == 2048) { size += CodedOutputStream.computeBytesSize(13, getStringValueBytes()); }
            // Caching is possible because the message is immutable; later calls return the same
            // number at once.
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * All parseFrom overloads hand off to PARSER and throw InvalidProtocolBufferException for
         * malformed bytes. The stream forms read until end of input, so one stream holds one
         * message.
         */
        public static EntryProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EntryProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EntryProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EntryProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EntryProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static EntryProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static EntryProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * follow each other on one stream. It returns null when the stream is already at its end.
         */
        public static EntryProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        /**
         * Reads until a zero tag or the stream's current limit; the caller positions the
         * CodedInputStream.
         */
        public static EntryProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        /**
         * A fresh builder whose fields all equal the defaults and whose bits are all clear.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies only the fields whose bits are set in prototype, plus all its properties; passing
         * the default instance returns an empty builder because of mergeFrom's identity check.
         */
        public static Builder newBuilder(EntryProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Leaves this message unchanged; changes go into the builder and come out as a new message
         * from build.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(EntryProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        /**
         * Mutable counterpart of EntryProto, with the same fields and bit layout. Its string
         * fields also switch between String and ByteString forms.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<EntryProto, Builder> {
            private int bitField0_;
            private Object url_ = "";
            private int type_;
            private long timestamp_;
            private long seqId_;
            private int logLevel_;
            /**
             * Starts as the shared empty list; ensurePropertiesIsMutable swaps in an ArrayList
             * before the first edit.
             */
            private java.util.List<LarkProto.PropertyProto> properties_ = java.util.Collections.emptyList();
            private long duration_;
            private int valueType_;
            private int intValue_;
            private long longValue_;
            private double doubleValue_;
            private boolean boolValue_;
            private Object stringValue_ = "";

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every value and all bits. properties_ goes back to the shared empty list
             * instead of being cleared in place, so lists already handed to built messages are
             * untouched.
             */
            public Builder clear() {
                super.clear();
                url_ = "";
                type_ = 0;
                timestamp_ = 0L;
                seqId_ = 0L;
                logLevel_ = 0;
                properties_ = java.util.Collections.emptyList();
                duration_ = 0L;
                valueType_ = 0;
                intValue_ = 0;
                longValue_ = 0L;
                doubleValue_ = 0D;
                boolValue_ = false;
                stringValue_ = "";
                bitField0_ = 0;
                return this;
            }

            /**
             * Goes through buildPartial, which also freezes this builder's properties list; the
             * next edit on either builder copies it, so the two never share a growable list.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public EntryProto getDefaultInstanceForType() {
                return EntryProto.getDefaultInstance();
            }

            /**
             * isInitialized always returns true here, so this never throws and returns the same
             * result as buildPartial.
             */
            public EntryProto build() {
                EntryProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies each bit only when set in the builder, and copies each value regardless. A
             * clear bit always sits with a default value because clearX resets both, so the result
             * matches the builder's state.
             */
            public EntryProto buildPartial() {
                EntryProto result = new EntryProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.url_ = url_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.type_ = type_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.timestamp_ = timestamp_;
                if ((from_bitField0_ & 8) == 8) { to_bitField0_ |= 8; }
                result.seqId_ = seqId_;
                if ((from_bitField0_ & 16) == 16) { to_bitField0_ |= 16; }
                result.logLevel_ = logLevel_;
                // Collections.emptyList() returns the EMPTY_LIST singleton, so an untouched list
                // is left as it is. Otherwise the list is wrapped read-only and shared with the
                // result; later builder edits first copy it through ensurePropertiesIsMutable, so
                // the built message never changes.
                if (properties_ != java.util.Collections.EMPTY_LIST) { properties_ = java.util.Collections.unmodifiableList(properties_); }
                result.properties_ = properties_;
                if ((from_bitField0_ & 32) == 32) { to_bitField0_ |= 32; }
                result.duration_ = duration_;
                if ((from_bitField0_ & 64) == 64) { to_bitField0_ |= 64; }
                result.valueType_ = valueType_;
                if ((from_bitField0_ & 128) == 128) { to_bitField0_ |= 128; }
                result.intValue_ = intValue_;
                if ((from_bitField0_ & 256) == 256) { to_bitField0_ |= 256; }
                result.longValue_ = longValue_;
                if ((from_bitField0_ & 512) == 512) { to_bitField0_ |= 512; }
                result.doubleValue_ = doubleValue_;
                if ((from_bitField0_ & 1024) == 1024) { to_bitField0_ |= 1024; }
                result.boolValue_ = boolValue_;
                if ((from_bitField0_ & 2048) == 2048) { to_bitField0_ |= 2048; }
                result.stringValue_ = stringValue_;
                // The mask goes on last, after all values, so the result's has methods reflect
                // exactly the builder's set bits.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Field-wise merge: each field set in other overwrites this builder's value, fields
             * unset in other are kept, and properties are appended. Example: a builder with seqId
             * 3 and property a, merged with seqId 5 and property b, ends with seqId 5 and
             * properties [a, b].
             */
            public Builder mergeFrom(EntryProto other) {
                if (other == EntryProto.getDefaultInstance()) {
                    return this;
                }
                // Copies other's stored object as it is, String or ByteString, without decoding
                // it.
                if (other.hasUrl()) { bitField0_ |= 1; url_ = other.url_; }
                if (other.hasType()) { setType(other.getType()); }
                if (other.hasTimestamp()) { setTimestamp(other.getTimestamp()); }
                if (other.hasSeqId()) { setSeqId(other.getSeqId()); }
                if (other.hasLogLevel()) { setLogLevel(other.getLogLevel()); }
                // Appends rather than replaces; merging the same message twice duplicates its
                // properties.
                if (!other.properties_.isEmpty()) { ensurePropertiesIsMutable(); properties_.addAll(other.properties_); }
                if (other.hasDuration()) { setDuration(other.getDuration()); }
                if (other.hasValueType()) { setValueType(other.getValueType()); }
                if (other.hasIntValue()) { setIntValue(other.getIntValue()); }
                if (other.hasLongValue()) { setLongValue(other.getLongValue()); }
                if (other.hasDoubleValue()) { setDoubleValue(other.getDoubleValue()); }
                if (other.hasBoolValue()) { setBoolValue(other.getBoolValue()); }
                if (other.hasStringValue()) { bitField0_ |= 2048; stringValue_ = other.stringValue_; }
                return this;
            }

            /**
             * With no required fields, a builder is always ready to build.
             */
            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(EntryProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(EntryProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public EntryProto buildResult() {
                return build();
            }

            /** Same as build. */
            public EntryProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public EntryProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public EntryProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public EntryProto buildPartialImpl() {
                return buildPartial();
            }

            /**
             * Merges a message read from the stream into this builder instead of replacing its
             * contents. If parsing fails, the finally block still merges the fields read before
             * the error, and only then does the exception propagate.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                EntryProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (EntryProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasUrl() { return (bitField0_ & 1) == 1; }
            /**
             * Same lazy decoding as the message's getUrl, with the type check inverted; the
             * builder caches the String only for valid UTF-8.
             */
            public String getUrl() {
                Object ref = url_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        url_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getUrlBytes() {
                Object ref = url_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    url_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            /**
             * Stores the bytes without checking UTF-8; getUrl decodes invalid bytes with
             * replacement characters later.
             */
            public Builder setUrlBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                url_ = value;
                return this;
            }
            /**
             * An empty string still sets the bit, so the url is written as a two-byte field: tag
             * 10 and a length of 0. Use clearUrl to leave it out.
             */
            public Builder setUrl(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                url_ = value;
                return this;
            }
            /**
             * Clears both bit and value, so hasUrl is false and writeTo skips field 1.
             */
            public Builder clearUrl() {
                bitField0_ &= ~1;
                url_ = "";
                return this;
            }
            public boolean hasType() { return (bitField0_ & 2) == 2; }
            public int getType() { return type_; }
            /**
             * No range check; any int is stored, and setting 0 still sets the bit, so the field is
             * written.
             */
            public Builder setType(int value) {
                
                bitField0_ |= 2;
                type_ = value;
                return this;
            }
            /**
             * Clearing restores 0 and drops the field from the output.
             */
            public Builder clearType() {
                bitField0_ &= ~2;
                type_ = 0;
                return this;
            }
            public boolean hasTimestamp() { return (bitField0_ & 4) == 4; }
            public long getTimestamp() { return timestamp_; }
            /**
             * Written as a varint int64. Negative values take ten bytes on the wire.
             */
            public Builder setTimestamp(long value) {
                
                bitField0_ |= 4;
                timestamp_ = value;
                return this;
            }
            public Builder clearTimestamp() {
                bitField0_ &= ~4;
                timestamp_ = 0L;
                return this;
            }
            public boolean hasSeqId() { return (bitField0_ & 8) == 8; }
            public long getSeqId() { return seqId_; }
            /**
             * Stored as any long; the builder does nothing to order or check sequence values.
             */
            public Builder setSeqId(long value) {
                
                bitField0_ |= 8;
                seqId_ = value;
                return this;
            }
            public Builder clearSeqId() {
                bitField0_ &= ~8;
                seqId_ = 0L;
                return this;
            }
            public boolean hasLogLevel() { return (bitField0_ & 16) == 16; }
            public int getLogLevel() { return logLevel_; }
            /**
             * Accepts any int. Only the bit decides whether the field is written.
             */
            public Builder setLogLevel(int value) {
                
                bitField0_ |= 16;
                logLevel_ = value;
                return this;
            }
            public Builder clearLogLevel() {
                bitField0_ &= ~16;
                logLevel_ = 0;
                return this;
            }
            /**
             * Copies into a new ArrayList whenever the list is the shared empty one or a wrapper
             * frozen by buildPartial. Once it is an ArrayList, edits happen in place.
             */
            private void ensurePropertiesIsMutable() {
                if (!(properties_ instanceof java.util.ArrayList)) {
                    properties_ = new java.util.ArrayList<LarkProto.PropertyProto>(properties_);
                }
            }
            /**
             * Read-only view over the current list, so callers must go through the add and set
             * methods to change it.
             */
            public java.util.List<LarkProto.PropertyProto> getPropertiesList() { return java.util.Collections.unmodifiableList(properties_); }
            public int getPropertiesCount() { return properties_.size(); }
            public LarkProto.PropertyProto getProperties(int index) { return properties_.get(index); }
            /**
             * Replaces the element at index; an index outside 0 to count-1 throws
             * IndexOutOfBoundsException after the list has been made mutable.
             */
            public Builder setProperties(int index, LarkProto.PropertyProto value) {
                if (value == null) { throw new NullPointerException(); }
                ensurePropertiesIsMutable();
                properties_.set(index, value);
                return this;
            }
            /**
             * Appends to the end; a null value throws before the list is touched.
             */
            public Builder addProperties(LarkProto.PropertyProto value) {
                if (value == null) { throw new NullPointerException(); }
                ensurePropertiesIsMutable();
                properties_.add(value);
                return this;
            }
            /**
             * Inserts at index and shifts later entries right; an index equal to the count
             * appends.
             */
            public Builder addProperties(int index, LarkProto.PropertyProto value) {
                ensurePropertiesIsMutable();
                properties_.add(index, value);
                return this;
            }
            /**
             * Adds elements one at a time while checking them, so a null partway through throws
             * with the earlier elements already added.
             */
            public Builder addAllProperties(Iterable<? extends LarkProto.PropertyProto> values) {
                ensurePropertiesIsMutable();
                for (LarkProto.PropertyProto v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    properties_.add(v);
                }
                return this;
            }
            /**
             * The repeated field has no presence bit; going back to the shared empty list is all
             * it takes for writeTo to emit no field 6.
             */
            public Builder clearProperties() {
                properties_ = java.util.Collections.emptyList();
                return this;
            }
            /**
             * Builds the given builder now, so later changes to that builder do not affect the
             * element added here.
             */
            public Builder addProperties(LarkProto.PropertyProto.Builder builderForValue) {
                ensurePropertiesIsMutable();
                properties_.add(builderForValue.build());
                return this;
            }
            /**
             * Builds now and inserts at index, like the plain-value insert.
             */
            public Builder addProperties(int index, LarkProto.PropertyProto.Builder builderForValue) {
                ensurePropertiesIsMutable();
                properties_.add(index, builderForValue.build());
                return this;
            }
            /**
             * Builds now and replaces the element at index; an index out of range throws.
             */
            public Builder setProperties(int index, LarkProto.PropertyProto.Builder builderForValue) {
                ensurePropertiesIsMutable();
                properties_.set(index, builderForValue.build());
                return this;
            }
            public boolean hasDuration() { return (bitField0_ & 32) == 32; }
            public long getDuration() { return duration_; }
            /**
             * Sets bit 32, which belongs to duration's field 7.
             */
            public Builder setDuration(long value) {
                
                bitField0_ |= 32;
                duration_ = value;
                return this;
            }
            public Builder clearDuration() {
                bitField0_ &= ~32;
                duration_ = 0L;
                return this;
            }
            public boolean hasValueType() { return (bitField0_ & 64) == 64; }
            public int getValueType() { return valueType_; }
            /**
             * Stored on its own; nothing here links valueType to which of the int, long, double,
             * bool or string slots is set.
             */
            public Builder setValueType(int value) {
                
                bitField0_ |= 64;
                valueType_ = value;
                return this;
            }
            public Builder clearValueType() {
                bitField0_ &= ~64;
                valueType_ = 0;
                return this;
            }
            public boolean hasIntValue() { return (bitField0_ & 128) == 128; }
            public int getIntValue() { return intValue_; }
            /**
             * Setting one value slot leaves the others and valueType as they are, so a message can
             * carry several slots at once.
             */
            public Builder setIntValue(int value) {
                
                bitField0_ |= 128;
                intValue_ = value;
                return this;
            }
            public Builder clearIntValue() {
                bitField0_ &= ~128;
                intValue_ = 0;
                return this;
            }
            public boolean hasLongValue() { return (bitField0_ & 256) == 256; }
            public long getLongValue() { return longValue_; }
            /**
             * Written as a varint int64, independent of intValue.
             */
            public Builder setLongValue(long value) {
                
                bitField0_ |= 256;
                longValue_ = value;
                return this;
            }
            public Builder clearLongValue() {
                bitField0_ &= ~256;
                longValue_ = 0L;
                return this;
            }
            public boolean hasDoubleValue() { return (bitField0_ & 512) == 512; }
            public double getDoubleValue() { return doubleValue_; }
            /**
             * Written as a fixed eight-byte double under tag 89, so the size is always 9 bytes
             * when set.
             */
            public Builder setDoubleValue(double value) {
                
                bitField0_ |= 512;
                doubleValue_ = value;
                return this;
            }
            public Builder clearDoubleValue() {
                bitField0_ &= ~512;
                doubleValue_ = 0D;
                return this;
            }
            public boolean hasBoolValue() { return (bitField0_ & 1024) == 1024; }
            public boolean getBoolValue() { return boolValue_; }
            /**
             * Setting false still sets the bit, and writeTo emits field 12 with value 0.
             */
            public Builder setBoolValue(boolean value) {
                
                bitField0_ |= 1024;
                boolValue_ = value;
                return this;
            }
            public Builder clearBoolValue() {
                bitField0_ &= ~1024;
                boolValue_ = false;
                return this;
            }
            public boolean hasStringValue() { return (bitField0_ & 2048) == 2048; }
            /**
             * Same lazy decoding as getUrl in this builder.
             */
            public String getStringValue() {
                Object ref = stringValue_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        stringValue_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getStringValueBytes() {
                Object ref = stringValue_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    stringValue_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            /**
             * Stores the bytes without checking UTF-8, like setUrlBytes.
             */
            public Builder setStringValueBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2048;
                stringValue_ = value;
                return this;
            }
            /**
             * An empty string sets the bit, so field 13 is written with length 0.
             */
            public Builder setStringValue(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2048;
                stringValue_ = value;
                return this;
            }
            /**
             * Clears the bit and restores "", so field 13 is left out.
             */
            public Builder clearStringValue() {
                bitField0_ &= ~2048;
                stringValue_ = "";
                return this;
            }
        }
    }

    /**
     * Immutable message with one repeated HeadEntry field and fifteen optional fields. The
     * repeated field 1 has no bit, so bits start at versionCode, field 2, with 1 and double for
     * each field up to userId, field 16, with 16384 = 1<<14.
     */
    public static final class Head extends GeneratedMessageLite {
        /**
         * The no-init instance, filled by the static block and compared by identity in
         * Builder.mergeFrom.
         */
        private static final Head DEFAULT_INSTANCE = new Head(true);
        /**
         * All static parseFrom overloads use this parser, which runs the stream constructor.
         */
        public static Parser<Head> PARSER = new AbstractParser<Head>() {
            public Head parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Head(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        /**
         * Presence bits for the fifteen optional fields, in field order.
         */
        private int bitField0_;
        /**
         * The shared empty list until an entry is parsed or built, then an unmodifiable list.
         */
        private java.util.List<LarkProto.HeadEntry> customEntry_;
        private long versionCode_;
        private int platform_;
        /**
         * The String fields below hold either a String or a ByteString and are converted in place
         * by their getters.
         */
        private Object osVersion_;
        private Object model_;
        private Object manufacturer_;
        private double screenWidth_;
        private double screenHeight_;
        private Object deviceId_;
        private Object appVersion_;
        private int productId_;
        private Object channel_;
        private float density_;
        private Object networkType_;
        private int episodeId_;
        private int userId_;
        /**
         * Caches the isInitialized answer: -1 until the first call, 1 after it.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Caches the encoded size; valid for the life of the message because its content never
         * changes.
         */
        private int memoizedSerializedSize = -1;

        static {
            // Gives the default instance empty strings, zeros and an empty list instead of the
            // nulls left by the no-init constructor.
            DEFAULT_INSTANCE.initFields();
        }

        private Head(Builder builder) {
            super(builder);
        }

        private Head(boolean noInit) {
        }

        /**
         * Reads one Head field by field until a zero tag or an end-group tag.
         */
        private Head(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Fields absent from the stream keep these defaults.
            initFields();
            // Local marker for whether customEntry_ has become a fresh ArrayList during this
            // parse; bit 1 here is not versionCode's bit.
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
                            // Tag 10 = 1<<3|2. The first entry swaps in an ArrayList and later
                            // entries append, so order and duplicate keys are kept.
                            if ((mutable_bitField0_ & 1) != 1) {
                                customEntry_ = new java.util.ArrayList<LarkProto.HeadEntry>();
                                mutable_bitField0_ |= 1;
                            }
                            customEntry_.add(input.readMessage(LarkProto.HeadEntry.PARSER, extensionRegistry));
                            break;
                        }
                        case 16: {
                            bitField0_ |= 1;
                            // Tag 16 = 2<<3|0. As the first optional field, versionCode takes bit
                            // 1.
                            versionCode_ = input.readInt64();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 2;
                            // A repeated platform tag overwrites the earlier value, so the last
                            // one wins.
                            platform_ = input.readInt32();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 4;
                            // Tag 34 = 4<<3|2, kept as raw bytes until getOsVersion decodes them.
                            osVersion_ = input.readBytes();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 8;
                            model_ = input.readBytes();
                            break;
                        }
                        case 50: {
                            bitField0_ |= 16;
                            manufacturer_ = input.readBytes();
                            break;
                        }
                        case 57: {
                            bitField0_ |= 32;
                            // Tag 57 = 7<<3|1; wire type 1 is a fixed eight-byte value, read here
                            // as a double.
                            screenWidth_ = input.readDouble();
                            break;
                        }
                        case 65: {
                            bitField0_ |= 64;
                            // Tag 65 = 8<<3|1, another fixed eight-byte double.
                            screenHeight_ = input.readDouble();
                            break;
                        }
                        case 74: {
                            bitField0_ |= 128;
                            deviceId_ = input.readBytes();
                            break;
                        }
                        case 82: {
                            bitField0_ |= 256;
                            appVersion_ = input.readBytes();
                            break;
                        }
                        case 88: {
                            bitField0_ |= 512;
                            productId_ = input.readInt32();
                            break;
                        }
                        case 98: {
                            bitField0_ |= 1024;
                            channel_ = input.readBytes();
                            break;
                        }
                        case 109: {
                            bitField0_ |= 2048;
                            // Tag 109 = 13<<3|5; wire type 5 is a fixed four-byte value, read as a
                            // float.
                            density_ = input.readFloat();
                            break;
                        }
                        case 114: {
                            bitField0_ |= 4096;
                            networkType_ = input.readBytes();
                            break;
                        }
                        case 120: {
                            bitField0_ |= 8192;
                            // Tag 120 = 15<<3|0, a varint int32.
                            episodeId_ = input.readInt32();
                            break;
                        }
                        case 128: {
                            bitField0_ |= 16384;
                            // Tag 128 = 16<<3|0. Being above 127, it takes two varint bytes on the
                            // wire, but readTag still returns the whole value.
                            userId_ = input.readInt32();
                            break;
                        }
                        default:
                            // Unknown fields are skipped and not kept, so writing a parsed Head
                            // drops them; false from skipField means an end-group tag and ends the
                            // loop.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly read Head so Builder.mergeFrom can still merge what arrived
                // before the error.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other stream failures are rethrown as InvalidProtocolBufferException with the
                // partial message attached.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on every exit path, so a partly parsed Head also holds only a read-only
                // list.
                if ((mutable_bitField0_ & 1) == 1) { customEntry_ = java.util.Collections.unmodifiableList(customEntry_); }
                makeExtensionsImmutable();
            }
        }

        public static Head getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public Head getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<Head> getParserForType() {
            return PARSER;
        }

        /**
         * Returns the stored read-only list itself; never null, and empty when no entries were
         * read.
         */
        public java.util.List<LarkProto.HeadEntry> getCustomEntryList() { return customEntry_; }
        public int getCustomEntryCount() { return customEntry_.size(); }
        /**
         * Throws IndexOutOfBoundsException for an index outside the list.
         */
        public LarkProto.HeadEntry getCustomEntry(int index) { return customEntry_.get(index); }
        /**
         * getVersionCode returns 0 when the bit is clear; this bit tells absent from zero.
         */
        public boolean hasVersionCode() { return (bitField0_ & 1) == 1; }
        public long getVersionCode() { return versionCode_; }
        public boolean hasPlatform() { return (bitField0_ & 2) == 2; }
        public int getPlatform() { return platform_; }
        public boolean hasOsVersion() { return (bitField0_ & 4) == 4; }
        /**
         * Decodes the bytes on first use and caches the String only if they are valid UTF-8;
         * otherwise it decodes again on each call.
         */
        public String getOsVersion() {
            Object ref = osVersion_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                osVersion_ = s;
            }
            return s;
        }
        /**
         * Turns a cached String back into bytes and stores them; serialization calls this and
         * leaves the field in byte form.
         */
        public ByteString getOsVersionBytes() {
            Object ref = osVersion_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                osVersion_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasModel() { return (bitField0_ & 8) == 8; }
        /**
         * Same lazy UTF-8 decoding as getOsVersion.
         */
        public String getModel() {
            Object ref = model_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                model_ = s;
            }
            return s;
        }
        public ByteString getModelBytes() {
            Object ref = model_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                model_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasManufacturer() { return (bitField0_ & 16) == 16; }
        /**
         * Same lazy UTF-8 decoding; the has method tells an absent value from an empty one.
         */
        public String getManufacturer() {
            Object ref = manufacturer_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                manufacturer_ = s;
            }
            return s;
        }
        public ByteString getManufacturerBytes() {
            Object ref = manufacturer_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                manufacturer_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        /**
         * Like screenHeight below, a double that is 0.0 when the bit is clear.
         */
        public boolean hasScreenWidth() { return (bitField0_ & 32) == 32; }
        public double getScreenWidth() { return screenWidth_; }
        public boolean hasScreenHeight() { return (bitField0_ & 64) == 64; }
        public double getScreenHeight() { return screenHeight_; }
        public boolean hasDeviceId() { return (bitField0_ & 128) == 128; }
        /**
         * Same lazy decoding as the other string getters; an absent deviceId reads as "".
         */
        public String getDeviceId() {
            Object ref = deviceId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                deviceId_ = s;
            }
            return s;
        }
        public ByteString getDeviceIdBytes() {
            Object ref = deviceId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                deviceId_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasAppVersion() { return (bitField0_ & 256) == 256; }
        /**
         * Lazily decoded; returns "" when absent.
         */
        public String getAppVersion() {
            Object ref = appVersion_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                appVersion_ = s;
            }
            return s;
        }
        public ByteString getAppVersionBytes() {
            Object ref = appVersion_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                appVersion_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasProductId() { return (bitField0_ & 512) == 512; }
        /**
         * Returns 0 when the bit is clear.
         */
        public int getProductId() { return productId_; }
        public boolean hasChannel() { return (bitField0_ & 1024) == 1024; }
        /**
         * Lazily decoded like the other string fields.
         */
        public String getChannel() {
            Object ref = channel_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                channel_ = s;
            }
            return s;
        }
        public ByteString getChannelBytes() {
            Object ref = channel_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                channel_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasDensity() { return (bitField0_ & 2048) == 2048; }
        /**
         * Returns 0.0f when the bit is clear; set, it encodes as five bytes.
         */
        public float getDensity() { return density_; }
        public boolean hasNetworkType() { return (bitField0_ & 4096) == 4096; }
        /**
         * Lazily decoded; returns "" when absent.
         */
        public String getNetworkType() {
            Object ref = networkType_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                networkType_ = s;
            }
            return s;
        }
        public ByteString getNetworkTypeBytes() {
            Object ref = networkType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                networkType_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasEpisodeId() { return (bitField0_ & 8192) == 8192; }
        /**
         * episodeId and userId are int32 varints and read as 0 when their bits are clear.
         */
        public int getEpisodeId() { return episodeId_; }
        public boolean hasUserId() { return (bitField0_ & 16384) == 16384; }
        public int getUserId() { return userId_; }

        /**
         * Defaults: an empty list, zeros, and String "" for every string field.
         */
        private void initFields() {
            customEntry_ = java.util.Collections.emptyList();
            versionCode_ = 0L;
            platform_ = 0;
            osVersion_ = "";
            model_ = "";
            manufacturer_ = "";
            screenWidth_ = 0D;
            screenHeight_ = 0D;
            deviceId_ = "";
            appVersion_ = "";
            productId_ = 0;
            channel_ = "";
            density_ = 0F;
            networkType_ = "";
            episodeId_ = 0;
            userId_ = 0;
        }

        /**
         * No required fields, so the first call stores 1 and it always returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Sizes are computed and cached first so the length prefixes of nested HeadEntry messages
         * are ready. The repeated field 1 is written first because writing follows field-number
         * order.
         */
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            for (int i = 0; i < customEntry_.size(); i++) { output.writeMessage(1, customEntry_.get(i)); }
            if ((bitField0_ & 1) == 1) { output.writeInt64(2, versionCode_); }
            if ((bitField0_ & 2) == 2) { output.writeInt32(3, platform_); }
            if ((bitField0_ & 4) == 4) { output.writeBytes(4, getOsVersionBytes()); }
            if ((bitField0_ & 8) == 8) { output.writeBytes(5, getModelBytes()); }
            if ((bitField0_ & 16) == 16) { output.writeBytes(6, getManufacturerBytes()); }
            if ((bitField0_ & 32) == 32) { output.writeDouble(7, screenWidth_); }
            if ((bitField0_ & 64) == 64) { output.writeDouble(8, screenHeight_); }
            if ((bitField0_ & 128) == 128) { output.writeBytes(9, getDeviceIdBytes()); }
            if ((bitField0_ & 256) == 256) { output.writeBytes(10, getAppVersionBytes()); }
            if ((bitField0_ & 512) == 512) { output.writeInt32(11, productId_); }
            if ((bitField0_ & 1024) == 1024) { output.writeBytes(12, getChannelBytes()); }
            // Written as a fixed four-byte float under tag 109.
            if ((bitField0_ & 2048) == 2048) { output.writeFloat(13, density_); }
            if ((bitField0_ & 4096) == 4096) { output.writeBytes(14, getNetworkTypeBytes()); }
            if ((bitField0_ & 8192) == 8192) { output.writeInt32(15, episodeId_); }
            // Field 16's tag needs two bytes, which getSerializedSize counts through
            // computeInt32Size.
            if ((bitField0_ & 16384) == 16384) { output.writeInt32(16, userId_); }
        }

        /**
         * Example: with only userId=7 set, the size is 3: two bytes for tag 128 and one for the
         * value. Adding density gives 5 more (one tag byte and four data bytes), and adding
         * screenWidth gives 9 more.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Each HeadEntry adds its tag byte, a length varint and its own cached size.
            for (int i = 0; i < customEntry_.size(); i++) { size += CodedOutputStream.computeMessageSize(1, customEntry_.get(i)); }
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeInt64Size(2, versionCode_); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeInt32Size(3, platform_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeBytesSize(4, getOsVersionBytes()); }
            if ((bitField0_ & 8) == 8) { size += CodedOutputStream.computeBytesSize(5, getModelBytes()); }
            if ((bitField0_ & 16) == 16) { size += CodedOutputStream.computeBytesSize(6, getManufacturerBytes()); }
            if ((bitField0_ & 32) == 32) { size += CodedOutputStream.computeDoubleSize(7, screenWidth_); }
            if ((bitField0_ & 64) == 64) { size += CodedOutputStream.computeDoubleSize(8, screenHeight_); }
            if ((bitField0_ & 128) == 128) { size += CodedOutputStream.computeBytesSize(9, getDeviceIdBytes()); }
            if ((bitField0_ & 256) == 256) { size += CodedOutputStream.computeBytesSize(10, getAppVersionBytes()); }
            if ((bitField0_ & 512) == 512) { size += CodedOutputStream.computeInt32Size(11, productId_); }
            if ((bitField0_ & 1024) == 1024) { size += CodedOutputStream.computeBytesSize(12, getChannelBytes()); }
            if ((bitField0_ & 2048) == 2048) { size += CodedOutputStream.computeFloatSize(13, density_); }
            if ((bitField0_ & 4096) == 4096) { size += CodedOutputStream.computeBytesSize(14, getNetworkTypeBytes()); }
            if ((bitField0_ & 8192) == 8192) { size += CodedOutputStream.computeInt32Size(15, episodeId_); }
            if ((bitField0_ & 16384) == 16384) { size += CodedOutputStream.computeInt32Size(16, userId_); }
            // Stored so that writeTo and a parent's computeMessageSize reuse this sum.
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * All parseFrom overloads hand off to PARSER; malformed bytes throw
         * InvalidProtocolBufferException.
         */
        public static Head parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Head parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Head parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Head parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Head parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Head parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static Head parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        /**
         * Reads a varint length and then that many bytes, returning null if the stream is already
         * at its end.
         */
        public static Head parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Head parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        /**
         * Fresh builder with all defaults and no bits set.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies only the set fields and all custom entries of prototype; the default instance
         * yields an empty builder.
         */
        public static Builder newBuilder(Head prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * This Head stays unchanged; the builder produces a new message.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(Head prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        /**
         * Mutable counterpart of Head with the same fields and bit layout.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Head, Builder> {
            private int bitField0_;
            /**
             * Starts as the shared empty list and becomes an ArrayList on first edit.
             */
            private java.util.List<LarkProto.HeadEntry> customEntry_ = java.util.Collections.emptyList();
            private long versionCode_;
            private int platform_;
            private Object osVersion_ = "";
            private Object model_ = "";
            private Object manufacturer_ = "";
            private double screenWidth_;
            private double screenHeight_;
            private Object deviceId_ = "";
            private Object appVersion_ = "";
            private int productId_;
            private Object channel_ = "";
            private float density_;
            private Object networkType_ = "";
            private int episodeId_;
            private int userId_;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every value and every bit. The entry list goes back to the shared empty list,
             * so messages already built keep their own.
             */
            public Builder clear() {
                super.clear();
                customEntry_ = java.util.Collections.emptyList();
                versionCode_ = 0L;
                platform_ = 0;
                osVersion_ = "";
                model_ = "";
                manufacturer_ = "";
                screenWidth_ = 0D;
                screenHeight_ = 0D;
                deviceId_ = "";
                appVersion_ = "";
                productId_ = 0;
                channel_ = "";
                density_ = 0F;
                networkType_ = "";
                episodeId_ = 0;
                userId_ = 0;
                bitField0_ = 0;
                return this;
            }

            /**
             * Clones through buildPartial, which also freezes this builder's list; both builders
             * copy before their next edit.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Head getDefaultInstanceForType() {
                return Head.getDefaultInstance();
            }

            /**
             * Never throws here, because isInitialized is always true.
             */
            public Head build() {
                Head result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies each value and only the set bits; clear bits always carry defaults, since
             * every clear method resets the value too.
             */
            public Head buildPartial() {
                Head result = new Head(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // Leaves the EMPTY_LIST singleton alone, otherwise freezes the list and shares it
                // with the result; ensureCustomEntryIsMutable copies it before any later builder
                // edit.
                if (customEntry_ != java.util.Collections.EMPTY_LIST) { customEntry_ = java.util.Collections.unmodifiableList(customEntry_); }
                result.customEntry_ = customEntry_;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.versionCode_ = versionCode_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.platform_ = platform_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.osVersion_ = osVersion_;
                if ((from_bitField0_ & 8) == 8) { to_bitField0_ |= 8; }
                result.model_ = model_;
                if ((from_bitField0_ & 16) == 16) { to_bitField0_ |= 16; }
                result.manufacturer_ = manufacturer_;
                if ((from_bitField0_ & 32) == 32) { to_bitField0_ |= 32; }
                result.screenWidth_ = screenWidth_;
                if ((from_bitField0_ & 64) == 64) { to_bitField0_ |= 64; }
                result.screenHeight_ = screenHeight_;
                if ((from_bitField0_ & 128) == 128) { to_bitField0_ |= 128; }
                result.deviceId_ = deviceId_;
                if ((from_bitField0_ & 256) == 256) { to_bitField0_ |= 256; }
                result.appVersion_ = appVersion_;
                if ((from_bitField0_ & 512) == 512) { to_bitField0_ |= 512; }
                result.productId_ = productId_;
                if ((from_bitField0_ & 1024) == 1024) { to_bitField0_ |= 1024; }
                result.channel_ = channel_;
                if ((from_bitField0_ & 2048) == 2048) { to_bitField0_ |= 2048; }
                result.density_ = density_;
                if ((from_bitField0_ & 4096) == 4096) { to_bitField0_ |= 4096; }
                result.networkType_ = networkType_;
                if ((from_bitField0_ & 8192) == 8192) { to_bitField0_ |= 8192; }
                result.episodeId_ = episodeId_;
                if ((from_bitField0_ & 16384) == 16384) { to_bitField0_ |= 16384; }
                result.userId_ = userId_;
                // The mask is set last, so the result's has methods match the builder's set bits.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Field-wise merge: set fields in other overwrite, unset ones leave this builder's
             * values, and custom entries are appended. Example: platform 2 with entry a, merged
             * with platform 3 and entry b, gives platform 3 and entries [a, b].
             */
            public Builder mergeFrom(Head other) {
                if (other == Head.getDefaultInstance()) {
                    return this;
                }
                // Appending means merging the same Head twice repeats its entries.
                if (!other.customEntry_.isEmpty()) { ensureCustomEntryIsMutable(); customEntry_.addAll(other.customEntry_); }
                if (other.hasVersionCode()) { setVersionCode(other.getVersionCode()); }
                if (other.hasPlatform()) { setPlatform(other.getPlatform()); }
                // String fields copy other's stored object, String or ByteString, without decoding
                // it.
                if (other.hasOsVersion()) { bitField0_ |= 4; osVersion_ = other.osVersion_; }
                if (other.hasModel()) { bitField0_ |= 8; model_ = other.model_; }
                if (other.hasManufacturer()) { bitField0_ |= 16; manufacturer_ = other.manufacturer_; }
                if (other.hasScreenWidth()) { setScreenWidth(other.getScreenWidth()); }
                if (other.hasScreenHeight()) { setScreenHeight(other.getScreenHeight()); }
                if (other.hasDeviceId()) { bitField0_ |= 128; deviceId_ = other.deviceId_; }
                if (other.hasAppVersion()) { bitField0_ |= 256; appVersion_ = other.appVersion_; }
                if (other.hasProductId()) { setProductId(other.getProductId()); }
                if (other.hasChannel()) { bitField0_ |= 1024; channel_ = other.channel_; }
                if (other.hasDensity()) { setDensity(other.getDensity()); }
                if (other.hasNetworkType()) { bitField0_ |= 4096; networkType_ = other.networkType_; }
                if (other.hasEpisodeId()) { setEpisodeId(other.getEpisodeId()); }
                if (other.hasUserId()) { setUserId(other.getUserId()); }
                return this;
            }

            /**
             * No required fields, so this is always true.
             */
            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(Head other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(Head other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public Head buildResult() {
                return build();
            }

            /** Same as build. */
            public Head buildMessage() {
                return build();
            }

            /** Same as build. */
            public Head buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public Head buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public Head buildPartialImpl() {
                return buildPartial();
            }

            /**
             * Merges the parsed fields into this builder. On a parse error the partial message is
             * merged in the finally block before the exception propagates, so the builder keeps
             * everything read up to that point.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                Head parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Head) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Copies the shared empty list or a list frozen by buildPartial into a new ArrayList;
             * an existing ArrayList is edited in place.
             */
            private void ensureCustomEntryIsMutable() {
                if (!(customEntry_ instanceof java.util.ArrayList)) {
                    customEntry_ = new java.util.ArrayList<LarkProto.HeadEntry>(customEntry_);
                }
            }
            /**
             * Read-only view, so changes go through the add and set methods.
             */
            public java.util.List<LarkProto.HeadEntry> getCustomEntryList() { return java.util.Collections.unmodifiableList(customEntry_); }
            public int getCustomEntryCount() { return customEntry_.size(); }
            public LarkProto.HeadEntry getCustomEntry(int index) { return customEntry_.get(index); }
            /**
             * Replaces the entry at index; throws for null or an out-of-range index.
             */
            public Builder setCustomEntry(int index, LarkProto.HeadEntry value) {
                if (value == null) { throw new NullPointerException(); }
                ensureCustomEntryIsMutable();
                customEntry_.set(index, value);
                return this;
            }
            /**
             * Appends; null throws before the list changes.
             */
            public Builder addCustomEntry(LarkProto.HeadEntry value) {
                if (value == null) { throw new NullPointerException(); }
                ensureCustomEntryIsMutable();
                customEntry_.add(value);
                return this;
            }
            /**
             * Inserts at index and shifts later entries right; an index equal to the count
             * appends.
             */
            public Builder addCustomEntry(int index, LarkProto.HeadEntry value) {
                ensureCustomEntryIsMutable();
                customEntry_.add(index, value);
                return this;
            }
            /**
             * Checks each element as it adds it, so a null midway throws with the earlier elements
             * already in the list.
             */
            public Builder addAllCustomEntry(Iterable<? extends LarkProto.HeadEntry> values) {
                ensureCustomEntryIsMutable();
                for (LarkProto.HeadEntry v : values) {
                    if (v == null) { throw new NullPointerException(); }
                    customEntry_.add(v);
                }
                return this;
            }
            /**
             * No presence bit to clear; the empty list alone stops field 1 from being written.
             */
            public Builder clearCustomEntry() {
                customEntry_ = java.util.Collections.emptyList();
                return this;
            }
            /**
             * Builds the given builder now, so later changes to it are not seen here.
             */
            public Builder addCustomEntry(LarkProto.HeadEntry.Builder builderForValue) {
                ensureCustomEntryIsMutable();
                customEntry_.add(builderForValue.build());
                return this;
            }
            public Builder addCustomEntry(int index, LarkProto.HeadEntry.Builder builderForValue) {
                ensureCustomEntryIsMutable();
                customEntry_.add(index, builderForValue.build());
                return this;
            }
            /**
             * Builds now and replaces at index; an index outside the list throws.
             */
            public Builder setCustomEntry(int index, LarkProto.HeadEntry.Builder builderForValue) {
                ensureCustomEntryIsMutable();
                customEntry_.set(index, builderForValue.build());
                return this;
            }
            public boolean hasVersionCode() { return (bitField0_ & 1) == 1; }
            public long getVersionCode() { return versionCode_; }
            /**
             * Any long is accepted; setting 0 still sets bit 1, so field 2 is written.
             */
            public Builder setVersionCode(long value) {
                
                bitField0_ |= 1;
                versionCode_ = value;
                return this;
            }
            /**
             * Clears the bit and value, so field 2 is left out of the output.
             */
            public Builder clearVersionCode() {
                bitField0_ &= ~1;
                versionCode_ = 0L;
                return this;
            }
            public boolean hasPlatform() { return (bitField0_ & 2) == 2; }
            public int getPlatform() { return platform_; }
            /**
             * No range check on platform; the value is stored as given.
             */
            public Builder setPlatform(int value) {
                
                bitField0_ |= 2;
                platform_ = value;
                return this;
            }
            public Builder clearPlatform() {
                bitField0_ &= ~2;
                platform_ = 0;
                return this;
            }
            public boolean hasOsVersion() { return (bitField0_ & 4) == 4; }
            /**
             * Builder version of the lazy decode, caching the String only when the bytes are valid
             * UTF-8.
             */
            public String getOsVersion() {
                Object ref = osVersion_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        osVersion_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            /**
             * Turns a cached String into bytes and keeps them.
             */
            public ByteString getOsVersionBytes() {
                Object ref = osVersion_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    osVersion_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            /**
             * Stores the bytes without checking UTF-8.
             */
            public Builder setOsVersionBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 4;
                osVersion_ = value;
                return this;
            }
            /**
             * Null throws; an empty string sets bit 4, so field 4 is written with length 0.
             */
            public Builder setOsVersion(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 4;
                osVersion_ = value;
                return this;
            }
            /**
             * Clears bit 4 and restores "".
             */
            public Builder clearOsVersion() {
                bitField0_ &= ~4;
                osVersion_ = "";
                return this;
            }
            public boolean hasModel() { return (bitField0_ & 8) == 8; }
            public String getModel() {
                Object ref = model_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        model_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getModelBytes() {
                Object ref = model_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    model_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            /**
             * Stores raw bytes for model without checking UTF-8.
             */
            public Builder setModelBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 8;
                model_ = value;
                return this;
            }
            /**
             * An empty model still sets bit 8 and is written.
             */
            public Builder setModel(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 8;
                model_ = value;
                return this;
            }
            public Builder clearModel() {
                bitField0_ &= ~8;
                model_ = "";
                return this;
            }
            public boolean hasManufacturer() { return (bitField0_ & 16) == 16; }
            public String getManufacturer() {
                Object ref = manufacturer_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        manufacturer_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getManufacturerBytes() {
                Object ref = manufacturer_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    manufacturer_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            /**
             * Raw bytes are stored without validation.
             */
            public Builder setManufacturerBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 16;
                manufacturer_ = value;
                return this;
            }
            public Builder setManufacturer(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 16;
                manufacturer_ = value;
                return this;
            }
            public Builder clearManufacturer() {
                bitField0_ &= ~16;
                manufacturer_ = "";
                return this;
            }
            public boolean hasScreenWidth() { return (bitField0_ & 32) == 32; }
            public double getScreenWidth() { return screenWidth_; }
            /**
             * Any double, including NaN or a negative one, is stored and written as eight bytes.
             */
            public Builder setScreenWidth(double value) {
                
                bitField0_ |= 32;
                screenWidth_ = value;
                return this;
            }
            public Builder clearScreenWidth() {
                bitField0_ &= ~32;
                screenWidth_ = 0D;
                return this;
            }
            public boolean hasScreenHeight() { return (bitField0_ & 64) == 64; }
            public double getScreenHeight() { return screenHeight_; }
            /**
             * Stored as given, with no check against screenWidth.
             */
            public Builder setScreenHeight(double value) {
                
                bitField0_ |= 64;
                screenHeight_ = value;
                return this;
            }
            public Builder clearScreenHeight() {
                bitField0_ &= ~64;
                screenHeight_ = 0D;
                return this;
            }
            public boolean hasDeviceId() { return (bitField0_ & 128) == 128; }
            public String getDeviceId() {
                Object ref = deviceId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        deviceId_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getDeviceIdBytes() {
                Object ref = deviceId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    deviceId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            /**
             * deviceId bytes are stored without checking UTF-8.
             */
            public Builder setDeviceIdBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 128;
                deviceId_ = value;
                return this;
            }
            /**
             * An empty deviceId sets bit 128 and is written as a zero-length field 9.
             */
            public Builder setDeviceId(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 128;
                deviceId_ = value;
                return this;
            }
            public Builder clearDeviceId() {
                bitField0_ &= ~128;
                deviceId_ = "";
                return this;
            }
            public boolean hasAppVersion() { return (bitField0_ & 256) == 256; }
            public String getAppVersion() {
                Object ref = appVersion_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        appVersion_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getAppVersionBytes() {
                Object ref = appVersion_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    appVersion_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public Builder setAppVersionBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 256;
                appVersion_ = value;
                return this;
            }
            /**
             * Null throws; an empty string still marks the field present.
             */
            public Builder setAppVersion(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 256;
                appVersion_ = value;
                return this;
            }
            public Builder clearAppVersion() {
                bitField0_ &= ~256;
                appVersion_ = "";
                return this;
            }
            public boolean hasProductId() { return (bitField0_ & 512) == 512; }
            public int getProductId() { return productId_; }
            /**
             * productId is written as an int32 varint, so negative values take ten bytes.
             */
            public Builder setProductId(int value) {
                
                bitField0_ |= 512;
                productId_ = value;
                return this;
            }
            public Builder clearProductId() {
                bitField0_ &= ~512;
                productId_ = 0;
                return this;
            }
            public boolean hasChannel() { return (bitField0_ & 1024) == 1024; }
            public String getChannel() {
                Object ref = channel_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        channel_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getChannelBytes() {
                Object ref = channel_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    channel_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public Builder setChannelBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1024;
                channel_ = value;
                return this;
            }
            /**
             * An empty channel still sets bit 1024 and is written.
             */
            public Builder setChannel(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1024;
                channel_ = value;
                return this;
            }
            public Builder clearChannel() {
                bitField0_ &= ~1024;
                channel_ = "";
                return this;
            }
            public boolean hasDensity() { return (bitField0_ & 2048) == 2048; }
            public float getDensity() { return density_; }
            /**
             * Any float is stored and written as four bytes under tag 109.
             */
            public Builder setDensity(float value) {
                
                bitField0_ |= 2048;
                density_ = value;
                return this;
            }
            public Builder clearDensity() {
                bitField0_ &= ~2048;
                density_ = 0F;
                return this;
            }
            public boolean hasNetworkType() { return (bitField0_ & 4096) == 4096; }
            public String getNetworkType() {
                Object ref = networkType_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        networkType_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getNetworkTypeBytes() {
                Object ref = networkType_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    networkType_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            public Builder setNetworkTypeBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 4096;
                networkType_ = value;
                return this;
            }
            /**
             * An empty string sets bit 4096 and is written as field 14 with length 0.
             */
            public Builder setNetworkType(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 4096;
                networkType_ = value;
                return this;
            }
            public Builder clearNetworkType() {
                bitField0_ &= ~4096;
                networkType_ = "";
                return this;
            }
            public boolean hasEpisodeId() { return (bitField0_ & 8192) == 8192; }
            public int getEpisodeId() { return episodeId_; }
            /**
             * An int32 varint; setting 0 still writes the field.
             */
            public Builder setEpisodeId(int value) {
                
                bitField0_ |= 8192;
                episodeId_ = value;
                return this;
            }
            public Builder clearEpisodeId() {
                bitField0_ &= ~8192;
                episodeId_ = 0;
                return this;
            }
            public boolean hasUserId() { return (bitField0_ & 16384) == 16384; }
            public int getUserId() { return userId_; }
            /**
             * Sets bit 16384; when written, field 16 costs a two-byte tag plus the varint.
             */
            public Builder setUserId(int value) {
                
                bitField0_ |= 16384;
                userId_ = value;
                return this;
            }
            /**
             * Clears bit 16384 and restores 0, so field 16 is left out.
             */
            public Builder clearUserId() {
                bitField0_ &= ~16384;
                userId_ = 0;
                return this;
            }
        }
    }

    /**
     * Immutable key/value pair carried in Head's repeated field 1: key is field 1 with bit 1,
     * value is field 2 with bit 2. Both are strings decoded lazily, and nothing here removes
     * duplicate keys across entries.
     */
    public static final class HeadEntry extends GeneratedMessageLite {
        /**
         * Filled by the static block and compared by identity in Builder.mergeFrom.
         */
        private static final HeadEntry DEFAULT_INSTANCE = new HeadEntry(true);
        /**
         * Used by Head's stream constructor through readMessage for every custom entry, and by the
         * static parseFrom overloads.
         */
        public static Parser<HeadEntry> PARSER = new AbstractParser<HeadEntry>() {
            public HeadEntry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new HeadEntry(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        /**
         * key_ and value_ hold a String or a ByteString and are converted in place by their
         * getters.
         */
        private Object key_;
        private Object value_;
        private byte memoizedIsInitialized = -1;
        /**
         * -1 until the first getSerializedSize call; Head's size calculation fills it through
         * computeMessageSize.
         */
        private int memoizedSerializedSize = -1;

        static {
            // Replaces the nulls left by the no-init constructor with empty strings.
            DEFAULT_INSTANCE.initFields();
        }

        private HeadEntry(Builder builder) {
            super(builder);
        }

        private HeadEntry(boolean noInit) {
        }

        /**
         * Reads one pair until a zero tag; unknown fields are skipped and dropped.
         */
        private HeadEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            bitField0_ |= 1;
                            // Tag 10 = 1<<3|2. A repeated key tag overwrites the earlier one, so
                            // the last wins.
                            key_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 2;
                            // Tag 18 = 2<<3|2, kept as bytes until getValue decodes them.
                            value_ = input.readBytes();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial pair so a builder merge can keep what was read.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs whether parsing succeeds or fails.
                makeExtensionsImmutable();
            }
        }

        public static HeadEntry getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public HeadEntry getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<HeadEntry> getParserForType() {
            return PARSER;
        }

        /**
         * getKey returns "" both for an absent key and an empty one; this bit tells them apart.
         */
        public boolean hasKey() { return (bitField0_ & 1) == 1; }
        /**
         * Caches the decoded String only when the bytes are valid UTF-8; otherwise it decodes
         * again on every call.
         */
        public String getKey() {
            Object ref = key_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                key_ = s;
            }
            return s;
        }
        /**
         * Converts a cached String to bytes and stores them, leaving the field in byte form after
         * serialization.
         */
        public ByteString getKeyBytes() {
            Object ref = key_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                key_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasValue() { return (bitField0_ & 2) == 2; }
        /**
         * Same lazy decoding as getKey.
         */
        public String getValue() {
            Object ref = value_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                value_ = s;
            }
            return s;
        }
        /**
         * Same in-place conversion as getKeyBytes.
         */
        public ByteString getValueBytes() {
            Object ref = value_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                value_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        private void initFields() {
            key_ = "";
            value_ = "";
        }

        /**
         * Nothing is required, so this always ends up true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Sizes are cached first; key is then written before value, in field order.
         */
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeBytes(1, getKeyBytes()); }
            if ((bitField0_ & 2) == 2) { output.writeBytes(2, getValueBytes()); }
        }

        /**
         * Example: key "ab" with no value gives 4 bytes: tag 10, a length byte of 2, and the two
         * bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeBytesSize(1, getKeyBytes()); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeBytesSize(2, getValueBytes()); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * All parseFrom overloads hand off to PARSER and throw on malformed bytes.
         */
        public static HeadEntry parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HeadEntry parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HeadEntry parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HeadEntry parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HeadEntry parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static HeadEntry parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static HeadEntry parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        /**
         * Reads one length-prefixed pair, or returns null at the end of the stream.
         */
        public static HeadEntry parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static HeadEntry parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the set fields of prototype; the default instance yields an empty builder.
         */
        public static Builder newBuilder(HeadEntry prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * The pair stays unchanged; the builder makes a new one.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(HeadEntry prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        /**
         * Mutable counterpart of HeadEntry with the same two string fields and bits.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<HeadEntry, Builder> {
            private int bitField0_;
            private Object key_ = "";
            private Object value_ = "";

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets both strings to "" and clears both bits.
             */
            public Builder clear() {
                super.clear();
                key_ = "";
                value_ = "";
                bitField0_ = 0;
                return this;
            }

            /**
             * Clones by building a partial copy and merging it into a new builder.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public HeadEntry getDefaultInstanceForType() {
                return HeadEntry.getDefaultInstance();
            }

            /**
             * isInitialized is always true, so this returns what buildPartial does.
             */
            public HeadEntry build() {
                HeadEntry result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies both values and only the set bits; clear bits always hold "".
             */
            public HeadEntry buildPartial() {
                HeadEntry result = new HeadEntry(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.key_ = key_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.value_ = value_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Overwrites key and/or value with the ones set in other and keeps the rest; the
             * stored object is copied without decoding.
             */
            public Builder mergeFrom(HeadEntry other) {
                if (other == HeadEntry.getDefaultInstance()) {
                    return this;
                }
                if (other.hasKey()) { bitField0_ |= 1; key_ = other.key_; }
                if (other.hasValue()) { bitField0_ |= 2; value_ = other.value_; }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(HeadEntry other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(HeadEntry other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public HeadEntry buildResult() {
                return build();
            }

            /** Same as build. */
            public HeadEntry buildMessage() {
                return build();
            }

            /** Same as build. */
            public HeadEntry buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public HeadEntry buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public HeadEntry buildPartialImpl() {
                return buildPartial();
            }

            /**
             * Merges the parsed pair into this builder and, on a parse error, still merges the
             * partial pair before rethrowing.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                HeadEntry parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (HeadEntry) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasKey() { return (bitField0_ & 1) == 1; }
            /**
             * Lazy decode that caches the String only for valid UTF-8.
             */
            public String getKey() {
                Object ref = key_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        key_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getKeyBytes() {
                Object ref = key_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    key_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            /**
             * Stores the bytes without checking UTF-8.
             */
            public Builder setKeyBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                key_ = value;
                return this;
            }
            /**
             * Null throws; an empty key still sets bit 1, so it is written.
             */
            public Builder setKey(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                key_ = value;
                return this;
            }
            /**
             * Clears bit 1 and restores "", so field 1 is left out.
             */
            public Builder clearKey() {
                bitField0_ &= ~1;
                key_ = "";
                return this;
            }
            public boolean hasValue() { return (bitField0_ & 2) == 2; }
            public String getValue() {
                Object ref = value_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        value_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getValueBytes() {
                Object ref = value_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    value_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            /**
             * Raw bytes are stored as given.
             */
            public Builder setValueBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                value_ = value;
                return this;
            }
            /**
             * An empty value sets bit 2 and is written with length 0.
             */
            public Builder setValue(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                value_ = value;
                return this;
            }
            /**
             * Clears bit 2 and restores "".
             */
            public Builder clearValue() {
                bitField0_ &= ~2;
                value_ = "";
                return this;
            }
        }
    }

    /**
     * Immutable key/value pair carried in EntryProto's repeated field 6. It has the same layout as
     * HeadEntry, with key as field 1 on bit 1 and value as field 2 on bit 2, but is a separate
     * type, so the two cannot be swapped.
     */
    public static final class PropertyProto extends GeneratedMessageLite {
        /**
         * Filled by the static block and compared by identity when merging.
         */
        private static final PropertyProto DEFAULT_INSTANCE = new PropertyProto(true);
        /**
         * EntryProto's stream constructor reads every property through this parser.
         */
        public static Parser<PropertyProto> PARSER = new AbstractParser<PropertyProto>() {
            public PropertyProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PropertyProto(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        /**
         * key_ and value_ hold a String or a ByteString and are converted in place by their
         * getters.
         */
        private Object key_;
        private Object value_;
        private byte memoizedIsInitialized = -1;
        /**
         * -1 until computed. EntryProto's size calculation fills it through computeMessageSize.
         */
        private int memoizedSerializedSize = -1;

        static {
            // Replaces the nulls left by the no-init constructor with empty strings.
            DEFAULT_INSTANCE.initFields();
        }

        private PropertyProto(Builder builder) {
            super(builder);
        }

        private PropertyProto(boolean noInit) {
        }

        /**
         * Reads one property until a zero tag or an end-group tag; unknown fields are skipped and
         * not kept.
         */
        private PropertyProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                            bitField0_ |= 1;
                            // Tag 10 = 1<<3|2. If it repeats, the last key read wins.
                            key_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 2;
                            // Tag 18 = 2<<3|2; the bytes are kept until getValue decodes them.
                            value_ = input.readBytes();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial property travels with the exception so that a merge can keep it.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on both success and failure.
                makeExtensionsImmutable();
            }
        }

        public static PropertyProto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public PropertyProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<PropertyProto> getParserForType() {
            return PARSER;
        }

        /**
         * Absent and empty keys both read as ""; only this bit separates them.
         */
        public boolean hasKey() { return (bitField0_ & 1) == 1; }
        /**
         * Caches the decoded String only when the bytes are valid UTF-8.
         */
        public String getKey() {
            Object ref = key_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                key_ = s;
            }
            return s;
        }
        /**
         * Stores the byte form, which is the form serialization leaves behind.
         */
        public ByteString getKeyBytes() {
            Object ref = key_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                key_ = b;
                return b;
            }
            return (ByteString) ref;
        }
        public boolean hasValue() { return (bitField0_ & 2) == 2; }
        /**
         * Same lazy decoding as getKey.
         */
        public String getValue() {
            Object ref = value_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                value_ = s;
            }
            return s;
        }
        /**
         * Same in-place conversion as getKeyBytes.
         */
        public ByteString getValueBytes() {
            Object ref = value_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                value_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        private void initFields() {
            key_ = "";
            value_ = "";
        }

        /**
         * No required fields, so always true after the first call.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Caches the size first, then writes key before value.
         */
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeBytes(1, getKeyBytes()); }
            if ((bitField0_ & 2) == 2) { output.writeBytes(2, getValueBytes()); }
        }

        /**
         * Example: key "k" and value "vv" give 3 + 4 = 7 bytes, each field being one tag byte, one
         * length byte and its text.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeBytesSize(1, getKeyBytes()); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeBytesSize(2, getValueBytes()); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * All parseFrom overloads hand off to PARSER.
         */
        public static PropertyProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PropertyProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PropertyProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PropertyProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PropertyProto parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PropertyProto parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static PropertyProto parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        /**
         * Reads one length-prefixed property, or returns null at the end of the stream.
         */
        public static PropertyProto parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PropertyProto parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the set fields of prototype into a new builder.
         */
        public static Builder newBuilder(PropertyProto prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * The property stays unchanged; the builder makes a new one.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(PropertyProto prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        /**
         * Mutable counterpart of PropertyProto.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<PropertyProto, Builder> {
            private int bitField0_;
            private Object key_ = "";
            private Object value_ = "";

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Clears both bits and restores "" for key and value.
             */
            public Builder clear() {
                super.clear();
                key_ = "";
                value_ = "";
                bitField0_ = 0;
                return this;
            }

            /**
             * Clones by merging a partial build into a new builder.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public PropertyProto getDefaultInstanceForType() {
                return PropertyProto.getDefaultInstance();
            }

            /**
             * Never throws here, since isInitialized is always true.
             */
            public PropertyProto build() {
                PropertyProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies both values and the bits that are set.
             */
            public PropertyProto buildPartial() {
                PropertyProto result = new PropertyProto(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.key_ = key_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.value_ = value_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Each field set in other overwrites this builder's value; the stored String or
             * ByteString is copied as it is.
             */
            public Builder mergeFrom(PropertyProto other) {
                if (other == PropertyProto.getDefaultInstance()) {
                    return this;
                }
                if (other.hasKey()) { bitField0_ |= 1; key_ = other.key_; }
                if (other.hasValue()) { bitField0_ |= 2; value_ = other.value_; }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(PropertyProto other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(PropertyProto other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public PropertyProto buildResult() {
                return build();
            }

            /** Same as build. */
            public PropertyProto buildMessage() {
                return build();
            }

            /** Same as build. */
            public PropertyProto buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public PropertyProto buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public PropertyProto buildPartialImpl() {
                return buildPartial();
            }

            /**
             * Merges the parsed fields and, if parsing fails, still merges the partial property
             * before rethrowing.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                PropertyProto parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PropertyProto) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasKey() { return (bitField0_ & 1) == 1; }
            /**
             * Caches the decoded key only when it is valid UTF-8.
             */
            public String getKey() {
                Object ref = key_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        key_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getKeyBytes() {
                Object ref = key_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    key_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            /**
             * Stores key bytes without checking UTF-8.
             */
            public Builder setKeyBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                key_ = value;
                return this;
            }
            /**
             * An empty key sets bit 1 and is written.
             */
            public Builder setKey(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                key_ = value;
                return this;
            }
            /**
             * Clears bit 1 so field 1 is left out.
             */
            public Builder clearKey() {
                bitField0_ &= ~1;
                key_ = "";
                return this;
            }
            public boolean hasValue() { return (bitField0_ & 2) == 2; }
            public String getValue() {
                Object ref = value_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        value_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }
            public ByteString getValueBytes() {
                Object ref = value_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    value_ = b;
                    return b;
                }
                return (ByteString) ref;
            }
            /**
             * Stores value bytes without checking UTF-8.
             */
            public Builder setValueBytes(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                value_ = value;
                return this;
            }
            /**
             * An empty value still sets bit 2 and is written with length 0.
             */
            public Builder setValue(String value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                value_ = value;
                return this;
            }
            /**
             * Clears bit 2 and restores "".
             */
            public Builder clearValue() {
                bitField0_ &= ~2;
                value_ = "";
                return this;
            }
        }
    }

    /**
     * Envelope message with three optional fields: dataType is field 1 on bit 1, head is field 2
     * on bit 2, and entry is field 3 on bit 4. Nothing ties dataType to which of head and entry is
     * present, so readers check the has methods.
     */
    public static final class WebSocketData extends GeneratedMessageLite {
        /**
         * Filled by the static block and compared by identity in Builder.mergeFrom.
         */
        private static final WebSocketData DEFAULT_INSTANCE = new WebSocketData(true);
        /**
         * Every static parseFrom overload runs the stream constructor through this parser.
         */
        public static Parser<WebSocketData> PARSER = new AbstractParser<WebSocketData>() {
            public WebSocketData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new WebSocketData(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        /**
         * HEAD until a known number is read or set; HEAD is also the default.
         */
        private LarkProto.WebSocketData.DataType dataType_;
        /**
         * Never null: it holds Head's default instance until a head is read or set.
         */
        private LarkProto.Head head_;
        /**
         * Never null: it holds EntryProto's default instance until an entry is read or set.
         */
        private LarkProto.EntryProto entry_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            // Gives the default instance a HEAD type and empty nested messages instead of nulls.
            DEFAULT_INSTANCE.initFields();
        }

        private WebSocketData(Builder builder) {
            super(builder);
        }

        private WebSocketData(boolean noInit) {
        }

        /**
         * Reads one envelope until a zero tag; unknown fields are skipped and dropped.
         */
        private WebSocketData(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                        case 8: {
                            // Tag 8 = 1<<3|0. A number valueOf does not know gives null, which
                            // leaves dataType and its bit as they were, and the number itself is
                            // dropped.
                            LarkProto.WebSocketData.DataType value = LarkProto.WebSocketData.DataType.valueOf(input.readEnum());
                            if (value != null) {
                                bitField0_ |= 1;
                                dataType_ = value;
                            }
                            break;
                        }
                        case 18: {
                            LarkProto.Head.Builder subBuilder = null;
                            // Tag 18 = 2<<3|2. If a head was already read, the earlier one is
                            // turned into a builder so the new one can be merged into it.
                            if ((bitField0_ & 2) == 2) {
                                subBuilder = head_.toBuilder();
                            }
                            // readMessage reads a length prefix and parses exactly that many bytes
                            // with Head's parser.
                            head_ = input.readMessage(LarkProto.Head.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                // Field-wise merge: later set fields win, earlier ones not
                                // repeated stay, and custom entries are concatenated. Example: a
                                // first head with userId 1 and platform 2, then a second with
                                // userId 3, gives userId 3 and platform 2.
                                subBuilder.mergeFrom(head_);
                                head_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 2;
                            break;
                        }
                        case 26: {
                            LarkProto.EntryProto.Builder subBuilder = null;
                            if ((bitField0_ & 4) == 4) {
                                subBuilder = entry_.toBuilder();
                            }
                            // Tag 26 = 3<<3|2, handled like head: a second entry merges into the
                            // first, and their properties are concatenated.
                            entry_ = input.readMessage(LarkProto.EntryProto.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(entry_);
                                entry_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 4;
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial envelope is attached to the exception so a builder can merge it.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on every exit path.
                makeExtensionsImmutable();
            }
        }

        public static WebSocketData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public WebSocketData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<WebSocketData> getParserForType() {
            return PARSER;
        }

        /**
         * getDataType returns HEAD when nothing was read, so only this bit tells an explicit HEAD
         * from an absent one.
         */
        public boolean hasDataType() { return (bitField0_ & 1) == 1; }
        public LarkProto.WebSocketData.DataType getDataType() { return dataType_; }
        /**
         * getHead never returns null; an absent head reads as the empty default instance.
         */
        public boolean hasHead() { return (bitField0_ & 2) == 2; }
        public LarkProto.Head getHead() { return head_; }
        public boolean hasEntry() { return (bitField0_ & 4) == 4; }
        public LarkProto.EntryProto getEntry() { return entry_; }

        /**
         * Defaults: HEAD and both nested default instances.
         */
        private void initFields() {
            dataType_ = LarkProto.WebSocketData.DataType.HEAD;
            head_ = LarkProto.Head.getDefaultInstance();
            entry_ = LarkProto.EntryProto.getDefaultInstance();
        }

        /**
         * Always true, cached after the first call.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Caches sizes first, so the nested head and entry already have their length prefixes
         * computed. The enum is written as its number.
         */
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) { output.writeEnum(1, dataType_.getNumber()); }
            if ((bitField0_ & 2) == 2) { output.writeMessage(2, head_); }
            if ((bitField0_ & 4) == 4) { output.writeMessage(3, entry_); }
        }

        /**
         * Example: dataType ENTRY plus an entry holding only type=5 gives 2 bytes for field 1,
         * then 4 for field 3 (tag, length byte 2, and the entry's 2 bytes), so 6 in total.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) { size += CodedOutputStream.computeEnumSize(1, dataType_.getNumber()); }
            if ((bitField0_ & 2) == 2) { size += CodedOutputStream.computeMessageSize(2, head_); }
            if ((bitField0_ & 4) == 4) { size += CodedOutputStream.computeMessageSize(3, entry_); }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * All parseFrom overloads hand off to PARSER.
         */
        public static WebSocketData parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WebSocketData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WebSocketData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WebSocketData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WebSocketData parseFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static WebSocketData parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /** Same as parseFrom(InputStream). */
        public static WebSocketData parseFromStream(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        /**
         * Reads one length-prefixed envelope, or returns null at the end of the stream.
         */
        public static WebSocketData parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static WebSocketData parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the set fields of prototype; the nested messages are merged into the builder's
         * defaults.
         */
        public static Builder newBuilder(WebSocketData prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * The envelope stays unchanged; the builder makes a new one.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /** Same as newBuilder(prototype). */
        public static Builder newBuilderFrom(WebSocketData prototype) {
            return newBuilder(prototype);
        }

        /** Same as toBuilder; the name that the other generated holders call. */
        public Builder copyBuilder() {
            return toBuilder();
        }

        /** Same as toBuilder. */
        public Builder toBuilderImpl() {
            return toBuilder();
        }

        /** Same as newBuilderForType. */
        public Builder createBuilder() {
            return newBuilder();
        }

        /**
         * Mutable counterpart of WebSocketData. The nested messages are held as built, immutable
         * values and replaced, never edited.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<WebSocketData, Builder> {
            private int bitField0_;
            private LarkProto.WebSocketData.DataType dataType_ = LarkProto.WebSocketData.DataType.HEAD;
            private LarkProto.Head head_ = LarkProto.Head.getDefaultInstance();
            private LarkProto.EntryProto entry_ = LarkProto.EntryProto.getDefaultInstance();

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Restores HEAD and both default instances and clears every bit.
             */
            public Builder clear() {
                super.clear();
                dataType_ = LarkProto.WebSocketData.DataType.HEAD;
                head_ = LarkProto.Head.getDefaultInstance();
                entry_ = LarkProto.EntryProto.getDefaultInstance();
                bitField0_ = 0;
                return this;
            }

            /**
             * Clones through a partial build; the nested messages are immutable, so sharing them
             * is harmless.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public WebSocketData getDefaultInstanceForType() {
                return WebSocketData.getDefaultInstance();
            }

            /**
             * Never throws, since isInitialized is always true.
             */
            public WebSocketData build() {
                WebSocketData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the values and set bits; head_ and entry_ go to the result as the same
             * immutable objects.
             */
            public WebSocketData buildPartial() {
                WebSocketData result = new WebSocketData(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) { to_bitField0_ |= 1; }
                result.dataType_ = dataType_;
                if ((from_bitField0_ & 2) == 2) { to_bitField0_ |= 2; }
                result.head_ = head_;
                if ((from_bitField0_ & 4) == 4) { to_bitField0_ |= 4; }
                result.entry_ = entry_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * dataType is overwritten when set in other, while head and entry go through mergeHead
             * and mergeEntry, so their fields combine instead of being replaced.
             */
            public Builder mergeFrom(WebSocketData other) {
                if (other == WebSocketData.getDefaultInstance()) {
                    return this;
                }
                if (other.hasDataType()) { setDataType(other.getDataType()); }
                if (other.hasHead()) { mergeHead(other.getHead()); }
                if (other.hasEntry()) { mergeEntry(other.getEntry()); }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /** Same as mergeFrom. */
            public Builder merge(WebSocketData other) {
                return mergeFrom(other);
            }

            /** Same as mergeFrom. */
            public Builder mergeFromMessage(WebSocketData other) {
                return mergeFrom(other);
            }

            /** Same as build. */
            public WebSocketData buildResult() {
                return build();
            }

            /** Same as build. */
            public WebSocketData buildMessage() {
                return build();
            }

            /** Same as build. */
            public WebSocketData buildChecked() {
                return build();
            }

            /** Same as buildPartial. */
            public WebSocketData buildUnchecked() {
                return buildPartial();
            }

            /** Same as buildPartial. */
            public WebSocketData buildPartialImpl() {
                return buildPartial();
            }

            /**
             * Merges the parsed envelope into this builder and, if parsing fails, still merges the
             * partial envelope before rethrowing.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                WebSocketData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (WebSocketData) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasDataType() { return (bitField0_ & 1) == 1; }
            public LarkProto.WebSocketData.DataType getDataType() { return dataType_; }
            /**
             * Null throws. Setting HEAD sets bit 1, so field 1 is written even though HEAD is the
             * default.
             */
            public Builder setDataType(LarkProto.WebSocketData.DataType value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                dataType_ = value;
                return this;
            }
            /**
             * Clears bit 1 and restores HEAD, so field 1 is left out.
             */
            public Builder clearDataType() {
                bitField0_ &= ~1;
                dataType_ = LarkProto.WebSocketData.DataType.HEAD;
                return this;
            }
            public boolean hasHead() { return (bitField0_ & 2) == 2; }
            public LarkProto.Head getHead() { return head_; }
            /**
             * Replaces any earlier head as a whole; use mergeHead to combine fields.
             */
            public Builder setHead(LarkProto.Head value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                head_ = value;
                return this;
            }
            /**
             * Clears bit 2 and restores the default head, which mergeHead's check below depends
             * on.
             */
            public Builder clearHead() {
                bitField0_ &= ~2;
                head_ = LarkProto.Head.getDefaultInstance();
                return this;
            }
            /**
             * Builds the given builder now, so later changes to that builder are not seen.
             */
            public Builder setHead(LarkProto.Head.Builder builderForValue) {
                head_ = builderForValue.build();
                bitField0_ |= 2;
                return this;
            }
            /**
             * Builds the given builder now and merges the result.
             */
            public Builder mergeHead(LarkProto.Head.Builder builderForValue) {
                return mergeHead(builderForValue.build());
            }
            public Builder mergeHead(LarkProto.Head value) {
                // Merges field by field only when a non-default head is already present; otherwise
                // the value is stored as it is. Example: a stored head with platform 2, merged
                // with one carrying userId 9, ends with both fields; with no stored head, the
                // given one is kept unchanged.
                if ((bitField0_ & 2) == 2 && head_ != LarkProto.Head.getDefaultInstance()) {
                    head_ = LarkProto.Head.newBuilder(head_).mergeFrom(value).buildPartial();
                } else {
                    head_ = value;
                }
                bitField0_ |= 2;
                return this;
            }
            public boolean hasEntry() { return (bitField0_ & 4) == 4; }
            public LarkProto.EntryProto getEntry() { return entry_; }
            /**
             * Replaces any earlier entry as a whole; use mergeEntry to combine fields.
             */
            public Builder setEntry(LarkProto.EntryProto value) {
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 4;
                entry_ = value;
                return this;
            }
            /**
             * Clears bit 4 and restores the default entry, which mergeEntry's check depends on.
             */
            public Builder clearEntry() {
                bitField0_ &= ~4;
                entry_ = LarkProto.EntryProto.getDefaultInstance();
                return this;
            }
            /**
             * Builds now; later changes to the given builder are not seen.
             */
            public Builder setEntry(LarkProto.EntryProto.Builder builderForValue) {
                entry_ = builderForValue.build();
                bitField0_ |= 4;
                return this;
            }
            public Builder mergeEntry(LarkProto.EntryProto.Builder builderForValue) {
                return mergeEntry(builderForValue.build());
            }
            public Builder mergeEntry(LarkProto.EntryProto value) {
                // Like mergeHead: with a stored non-default entry, fields merge and properties are
                // concatenated; otherwise the value replaces it.
                if ((bitField0_ & 4) == 4 && entry_ != LarkProto.EntryProto.getDefaultInstance()) {
                    entry_ = LarkProto.EntryProto.newBuilder(entry_).mergeFrom(value).buildPartial();
                } else {
                    entry_ = value;
                }
                bitField0_ |= 4;
                return this;
            }
        }
        /**
         * Wire numbers are 0 for HEAD and 1 for ENTRY; getNumber gives the value that is written,
         * and valueOf maps it back.
         */
        public enum DataType implements Internal.EnumLite {
            HEAD(0, 0),
            ENTRY(1, 1);
            public static final int HEAD_VALUE = 0;
            public static final int ENTRY_VALUE = 1;
            /**
             * Delegates to valueOf, so a lookup through the map also gives null for unknown
             * numbers.
             */
            private static final Internal.EnumLiteMap<DataType> internalValueMap =
                    new Internal.EnumLiteMap<DataType>() {
                        public DataType findValueByNumber(int number) {
                            return DataType.valueOf(number);
                        }
                    };
            private final int value;

            private DataType(int index, int value) {
                this.value = value;
            }

            public final int getNumber() {
                return value;
            }

            /** Returns null for a number that this code does not know. */
            public static DataType valueOf(int value) {
                // The WebSocketData stream constructor depends on this null to leave dataType
                // unset for an unknown number.
                switch (value) {
                    case 0: return HEAD;
                    case 1: return ENTRY;
                    default: return null;
                }
            }

            public static Internal.EnumLiteMap<DataType> internalGetValueMap() {
                return internalValueMap;
            }
        }

    }

}
