/*
 * Defines four small immutable protobuf-lite messages and their builders: three carry two optional
 * length-delimited text fields (numbers 1 and 2), and one carries a single enum field (number 1).
 * Each message is produced either by a builder, which copies its field values and presence bits
 * into a new instance, or by a static PARSER that reads tags from a CodedInputStream until the end
 * of input. Serialization writes only the fields whose presence bits are set, and both the encoded
 * size and the required-field check are computed once and memoized per instance. Field 1 is
 * required in EventAck, EventRecord and WDismissEnterLoading, while EventPayload has no required
 * field.
 */
package com.vallenix.tutor.live.jsinterface.proto.java;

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
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Holds no state of its own; it only groups the nested message types, their builders and the
 * marker interfaces they implement.
 */
public final class WebBizEventProto {

    /**
     * Declares no members; EventAck and its Builder both implement it, so code can accept either
     * through this one type.
     */
    public interface JsProtoOrBuilder41 extends com.google.protobuf.MessageLiteOrBuilder {
    }

    public interface JsProtoOrBuilder14 extends com.google.protobuf.MessageLiteOrBuilder {
    }

    public interface JsProtoOrBuilder68 extends com.google.protobuf.MessageLiteOrBuilder {
    }


    // messages
    public static final class EventAck extends GeneratedMessageLite
            implements
            JsProtoOrBuilder41 {
        // Use EventAck.newBuilder() to construct.
        private EventAck(GeneratedMessageLite.Builder builder) {
            // Used by buildPartialInternal, which assigns the field values and presence bits
            // directly after this call returns, so the instance is complete before any caller sees
            // it.
            super(builder);

        }

        /**
         * Used only by the static block for the shared default instance; the fields stay null
         * until initFields runs right after.
         */
        private EventAck(boolean noInit) {
        }

        /**
         * The shared empty instance: both text fields are "" and no presence bit is set, so it
         * encodes to zero bytes.
         */
        private static final EventAck defaultInstance;

        /**
         * Returns the same object on every call, which lets Builder.mergeFrom skip work with a
         * plain identity check.
         */
        public static EventAck getDefaultInstance() {
            return defaultInstance;
        }

        public EventAck getDefaultInstanceRef() {
            return defaultInstance;
        }

        /**
         * Presence bits: 0x1 means type_ was set and 0x2 means data_ was set; a field whose bit is
         * clear is neither written nor counted in the size.
         */
        private int bitField0;
        /**
         * Holds either a String or a ByteString; the getters below switch it between the two forms
         * on demand, so code reading it must handle both.
         */
        private Object type_;

        public boolean hasType() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        /**
         * Decodes the bytes as UTF-8 on first access; the decoded String is cached in type_ so
         * later calls skip the decode.
         */
        public String getType() {
            Object ref = type_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                // Invalid UTF-8 is decoded with replacement characters but not cached, so type_
                // keeps the raw bytes and a later writeTo still emits exactly what was parsed.
                if (bs.isValidUtf8()) {

                    type_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a cached String to UTF-8 and keeps the ByteString in its place, so serializing
         * the same message twice encodes the text only once.
         */
        public ByteString getTypeBytes() {
            Object ref = type_;

            if (ref instanceof String) {
                ByteString b
                        = ByteString.copyFromUtf8((String) ref);
                type_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private Object data_;

        public boolean hasData() {
            return ((bitField0 & 0x00000002) == 0x00000002);
        }

        /**
         * Works like getType: the String form is cached only when the stored bytes are valid
         * UTF-8.
         */
        public String getData() {
            Object ref = data_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {

                    data_ = s;
                }
                return s;
            }
        }

        public ByteString getDataBytes() {
            Object ref = data_;

            if (ref instanceof String) {
                ByteString b
                        = ByteString.copyFromUtf8((String) ref);
                data_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Gives absent fields "" rather than null, so the getters never hit a null reference even
         * when hasType or hasData is false.
         */
        private void initFields() {
            type_ = "";
            data_ = "";
        }

        /**
         * Three states: -1 not yet checked, 0 a required field is missing, 1 complete.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            // type is the only required field here; a message with only data set reports false,
            // and buildChecked throws for it.
            if (!hasType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills memoizedSerializedSize before any bytes are written; the write itself does not
            // read the returned value.
            getSerializedSize();
            // Fields go out in number order, type then data, and only when their presence bit is
            // set; a set but empty string still writes its tag and a zero length.
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getTypeBytes());
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getDataBytes());
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Each set field costs one tag byte, a varint length and the UTF-8 bytes; for example type
         * "ack" alone gives 1 + 1 + 3 = 5 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getTypeBytes());
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getDataBytes());
            }
            // The memo stays valid because nothing alters the presence bits or field contents once
            // the builder or parser hands the instance out; the getters' caching only swaps
            // between equal String and ByteString forms.
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Reads the stream to its end; the library's parser also rejects the result with
         * InvalidProtocolBufferException when type is missing.
         */
        public static EventAck parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderInstance() {
            return newBuilder();
        }

        /**
         * Starts from an empty builder and copies only the fields set in prototype; passing the
         * default instance yields an empty builder.
         */
        public static Builder newBuilder(
                EventAck prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilderInstance() {
            return newBuilder(this);
        }

        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceRef();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return this.newBuilderInstance();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderInstance();
        }

        static {
            // The noInit constructor leaves the fields null, so initFields must run here before
            // any code can read the default instance.
            defaultInstance = new EventAck(true);
            defaultInstance.initFields();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder
                implements JsProtoOrBuilder41 {
            // Construct using EventAck.newBuilder()
            private Builder() {
                // setDefaults has an empty body, so a new builder holds "" in both fields with no
                // presence bits set.
                setDefaults();

            }

            private static Builder create() {
                return new Builder();
            }


            /**
             * Resets both values to "" and clears each presence bit, so a later build reports
             * hasType false.
             */
            public Builder clear() {
                super.clear();
                type_ = "";
                bitField0 = (bitField0 & ~0x00000001);
                data_ = "";
                bitField0 = (bitField0 & ~0x00000002);
                return this;
            }

            /**
             * Snapshots the current state as an unchecked message and merges it into a fresh
             * builder; a missing required type does not make this throw.
             */
            public Builder clone() {
                return create().mergeFrom(
                        buildPartialInternal());

            }


            public EventAck getDefaultInstanceForType() {
                return getDefaultInstance();
            }

            public MessageLite build() {
                return buildChecked();
            }


            /**
             * Throws through newUninitializedMessageException when type is unset; buildPartial
             * returns the same incomplete instance without the check.
             */
            public EventAck buildChecked() {
                EventAck result = buildPartialInternal();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public MessageLite buildPartial() {
                return buildPartialInternal();
            }

            /**
             * Values are copied even when their bit is clear, which is harmless because an unset
             * field still holds "" from the builder's initializers or clear.
             */
            public EventAck buildPartialInternal() {
                EventAck result = new EventAck(this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                result.type_ = type_;
                if (((from_bitField0 & 0x00000002) == 0x00000002)) {
                    to_bitField0 |= 0x00000002;
                }
                result.data_ = data_;
                result.bitField0 = to_bitField0;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                // Throws ClassCastException when passed a message of another type.
                return mergeFrom((EventAck) other);
            }

            public Builder mergeFrom(EventAck other) {
                // An identity test on the shared empty instance, which has no set fields, so
                // returning early changes nothing.
                if (other == getDefaultInstance()) {
                    return this;
                }
                // A set field in other overwrites this builder's value; fields unset in other
                // leave the builder's current values untouched.
                if (other.hasType()) {
                    bitField0 |= 0x00000001;
                    type_ = other.type_;
                }
                if (other.hasData()) {
                    bitField0 |= 0x00000002;
                    data_ = other.data_;
                }

                return this;
            }

            /**
             * Checks the builder's own presence bit, not a built message, so it reflects exactly
             * what build would accept.
             */
            public final boolean isInitialized() {
                if (!hasType()) {

                    return false;
                }

                return true;
            }


            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                EventAck parsedMessage = null;
                try {
                    // parsePartialFrom does not check required fields, so input without type still
                    // parses and merges; only build catches that.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Keeps whatever was read before the failure so the finally block can merge it
                    // before the exception propagates.
                    parsedMessage = (EventAck) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Separate from the message's bitField0 and copied into it only by
             * buildPartialInternal.
             */
            private int bitField0;


            /**
             * Starts as "" so building without any merge gives the same values as the default
             * instance.
             */
            private Object type_ = "";

            public boolean hasType() {
                return ((bitField0 & 0x00000001) == 0x00000001);
            }

            private Object data_ = "";

            private void setDefaults() {
            }
        }


        /**
         * Every parse path in this class goes through this parser, which builds a new instance
         * with the stream-reading constructor.
         */
        public static Parser<EventAck> PARSER =
                new AbstractParser<EventAck>() {
                    public EventAck parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new EventAck(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<EventAck> getParserForType() {
            return PARSER;
        }

        private EventAck(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Runs first so that fields absent from the input read as "" rather than null.
            initFields();
            boolean done = false;

            try {
                while (!done) {
                    // readTag returns 0 at the end of the input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unknown fields are skipped and not kept, so re-serializing drops
                            // them; skipField returns false on an end-group tag, which also stops
                            // reading.
                            if (!input.skipField(tag)) {
                                done = true;
                            }

                            break;
                        }
                        // Cases match by value regardless of where default sits; tag 10 is field 1
                        // with wire type 2 ((1 << 3) | 2), a length-delimited value.
                        case 10: {

                            bitField0 |= 0x00000001;
                            // Stored as raw bytes and decoded only when getType is called; if the
                            // field repeats, the last occurrence wins.
                            type_ = input.readBytes();

                            break;
                        }
                        // Tag 18 is field 2 with wire type 2 ((2 << 3) | 2 = 18).
                        case 18: {

                            bitField0 |= 0x00000002;
                            data_ = input.readBytes();

                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled instance so Builder.mergeFrom can still merge the
                // fields read so far.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are rethrown as the protobuf exception type, carrying the
                // same partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {

                // Runs on success and failure alike, so the instance is finalized even when it is
                // handed out as an unfinished message.
                makeExtensionsImmutable();
            }
        }

    }

    public static final class EventPayload extends GeneratedMessageLite
            implements
            JsProtoOrBuilder14 {
        // Use EventPayload.newBuilder() to construct.
        private EventPayload(GeneratedMessageLite.Builder builder) {
            // Like EventAck's builder constructor, the fields are filled in by
            // buildPartialInternal right after this returns.
            super(builder);

        }

        private EventPayload(boolean noInit) {
        }

        private static final EventPayload defaultInstance;

        public static EventPayload getDefaultInstance() {
            return defaultInstance;
        }

        public EventPayload getDefaultInstanceRef() {
            return defaultInstance;
        }

        private int bitField0;

        /**
         * Same String-or-ByteString storage as EventAck.type_, under a name without the trailing
         * underscore; bit 0x1 marks it present.
         */
        private Object type;

        public boolean hasType() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        public String getType() {
            Object ref = type;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                // Only valid UTF-8 replaces the stored bytes, keeping the original encoding for
                // writeTo otherwise.
                if (bs.isValidUtf8()) {

                    type = s;
                }
                return s;
            }
        }

        public ByteString getTypeBytes() {
            Object ref = type;

            if (ref instanceof String) {
                ByteString b
                        = ByteString.copyFromUtf8((String) ref);
                type = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Bit 0x2 marks it present; like type it starts as "" and may later hold a ByteString
         * after getDataBytes.
         */
        private Object data;

        public boolean hasData() {
            return ((bitField0 & 0x00000002) == 0x00000002);
        }

        public String getData() {
            Object ref = data;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {

                    data = s;
                }
                return s;
            }
        }

        public ByteString getDataBytes() {
            Object ref = data;

            if (ref instanceof String) {
                ByteString b
                        = ByteString.copyFromUtf8((String) ref);
                data = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private void initFields() {
            type = "";
            data = "";
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Has no required field, so after the first call this always returns true, even for an
         * empty message.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size memo first, then writes field 1 and field 2 in that order, each only
            // when its bit is set.
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getTypeBytes());
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getDataBytes());
            }
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            // For example type "a" with data "xy" gives (1 + 1 + 1) + (1 + 1 + 2) = 7 bytes.
            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getTypeBytes());
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getDataBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * With no required field, a well-formed stream always yields a message; an empty stream
         * yields one with both fields unset.
         */
        public static EventPayload parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderInstance() {
            return newBuilder();
        }

        public static Builder newBuilder(
                EventPayload prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilderInstance() {
            return newBuilder(this);
        }

        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceRef();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return this.newBuilderInstance();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderInstance();
        }

        static {
            defaultInstance = new EventPayload(true);
            defaultInstance.initFields();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder
                implements JsProtoOrBuilder14 {
            // Construct using EventPayload.newBuilder()
            private Builder() {
                setDefaults();

            }

            private static Builder create() {
                return new Builder();
            }


            /**
             * Clears both presence bits along with the values, so a built message encodes to zero
             * bytes after this.
             */
            public Builder clear() {
                super.clear();
                type = "";
                bitField0 = (bitField0 & ~0x00000001);
                data = "";
                bitField0 = (bitField0 & ~0x00000002);
                return this;
            }

            /**
             * Copies through a partial build and a merge, giving an independent builder with the
             * same fields and bits.
             */
            public Builder clone() {
                return create().mergeFrom(
                        buildPartialInternal());

            }


            public EventPayload getDefaultInstanceForType() {
                return getDefaultInstance();
            }

            public MessageLite build() {
                return buildChecked();
            }


            /**
             * Cannot throw for a missing field, since isInitialized has no required field to
             * check.
             */
            public EventPayload buildChecked() {
                EventPayload result = buildPartialInternal();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public MessageLite buildPartial() {
                return buildPartialInternal();
            }

            public EventPayload buildPartialInternal() {
                EventPayload result = new EventPayload(this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                result.type = type;
                if (((from_bitField0 & 0x00000002) == 0x00000002)) {
                    to_bitField0 |= 0x00000002;
                }
                result.data = data;
                result.bitField0 = to_bitField0;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((EventPayload) other);
            }

            /**
             * Same overwrite rule as EventAck: only fields set in other are copied, and they
             * replace the current values.
             */
            public Builder mergeFrom(EventPayload other) {
                if (other == getDefaultInstance()) {
                    return this;
                }
                if (other.hasType()) {
                    bitField0 |= 0x00000001;
                    type = other.type;
                }
                if (other.hasData()) {
                    bitField0 |= 0x00000002;
                    data = other.data;
                }

                return this;
            }

            /**
             * Always true because no field is required; unlike the other builders this one has no
             * hasType.
             */
            public final boolean isInitialized() {

                return true;
            }


            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                EventPayload parsedMessage = null;
                try {
                    // Errors still merge the fields read before the failure, through the finally
                    // block below.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (EventPayload) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * The builder keeps its own presence bits, separate from those of any message it
             * builds.
             */
            private int bitField0;

            private Object type = "";

            private Object data = "";

            private void setDefaults() {
            }
        }


        public static Parser<EventPayload> PARSER =
                new AbstractParser<EventPayload>() {
                    public EventPayload parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new EventPayload(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<EventPayload> getParserForType() {
            return PARSER;
        }

        private EventPayload(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Absent fields keep "" after parsing because defaults are set before the tag loop
            // starts.
            initFields();
            boolean done = false;

            try {
                while (!done) {
                    int tag = input.readTag();
                    // Uses the same tag layout as EventAck: 10 for type, 18 for data, 0 for end of
                    // input, and unknown tags skipped and dropped.
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }

                            break;
                        }
                        case 10: {

                            bitField0 |= 0x00000001;
                            type = input.readBytes();

                            break;
                        }
                        case 18: {

                            bitField0 |= 0x00000002;
                            data = input.readBytes();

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

    }

    public static final class EventRecord extends GeneratedMessageLite
            implements
            JsProtoOrBuilder68 {
        // Use EventRecord.newBuilder() to construct.
        private EventRecord(GeneratedMessageLite.Builder builder) {
            // Field values are assigned directly by buildPartialInternal after this constructor
            // returns.
            super(builder);

        }

        private EventRecord(boolean noInit) {
        }

        private static final EventRecord defaultInstance;

        public static EventRecord getDefaultInstance() {
            return defaultInstance;
        }

        public EventRecord getDefaultInstanceRef() {
            return defaultInstance;
        }

        private int bitField0;
        /**
         * Holds a String or a ByteString; bit 0x1 in bitField0 says it is present, bit 0x2 does
         * the same for data.
         */
        private Object type;

        public boolean hasType() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        public String getType() {
            Object ref = type;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                // Invalid bytes stay stored as bytes so a later writeTo keeps them unchanged; the
                // returned String is decoded with replacement characters.
                if (bs.isValidUtf8()) {

                    type = s;
                }
                return s;
            }
        }

        /**
         * Swaps a cached String for its UTF-8 bytes so repeated serialization reuses the encoding.
         */
        public ByteString getTypeBytes() {
            Object ref = type;

            if (ref instanceof String) {
                ByteString b
                        = ByteString.copyFromUtf8((String) ref);
                type = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private Object data;

        public boolean hasData() {
            return ((bitField0 & 0x00000002) == 0x00000002);
        }

        public String getData() {
            Object ref = data;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {

                    data = s;
                }
                return s;
            }
        }

        public ByteString getDataBytes() {
            Object ref = data;

            if (ref instanceof String) {
                ByteString b
                        = ByteString.copyFromUtf8((String) ref);
                data = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Puts "" in both fields so getters on an empty or partly parsed message never return
         * null.
         */
        private void initFields() {
            type = "";
            data = "";
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            // As in EventAck, type is required: a record holding only data is incomplete and build
            // throws for it.
            if (!hasType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Makes sure the size memo is filled before writing; only fields whose presence bit is
            // set are emitted.
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getTypeBytes());
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getDataBytes());
            }
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getTypeBytes());
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getDataBytes());
            }
            // Cached once; for example type "ab" alone gives 1 + 1 + 2 = 4 bytes, and later calls
            // return that stored 4.
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * The stream is read to its end, and the library's parser rejects a result whose type is
         * missing.
         */
        public static EventRecord parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderInstance() {
            return newBuilder();
        }

        public static Builder newBuilder(
                EventRecord prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilderInstance() {
            return newBuilder(this);
        }

        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceRef();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return this.newBuilderInstance();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderInstance();
        }

        static {
            defaultInstance = new EventRecord(true);
            defaultInstance.initFields();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder
                implements JsProtoOrBuilder68 {
            // Construct using EventRecord.newBuilder()
            private Builder() {
                setDefaults();

            }

            private static Builder create() {
                return new Builder();
            }


            /**
             * Resets both fields to "" and drops both presence bits, returning this builder so
             * calls can be chained.
             */
            public Builder clear() {
                super.clear();
                type = "";
                bitField0 = (bitField0 & ~0x00000001);
                data = "";
                bitField0 = (bitField0 & ~0x00000002);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(
                        buildPartialInternal());

            }


            public EventRecord getDefaultInstanceForType() {
                return getDefaultInstance();
            }

            public MessageLite build() {
                return buildChecked();
            }


            /**
             * Rejects a builder without type by throwing; buildPartial skips this check.
             */
            public EventRecord buildChecked() {
                EventRecord result = buildPartialInternal();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public MessageLite buildPartial() {
                return buildPartialInternal();
            }

            /**
             * Copies presence bits only for set fields, while the values are copied
             * unconditionally because unset fields hold "".
             */
            public EventRecord buildPartialInternal() {
                EventRecord result = new EventRecord(this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                result.type = type;
                if (((from_bitField0 & 0x00000002) == 0x00000002)) {
                    to_bitField0 |= 0x00000002;
                }
                result.data = data;
                result.bitField0 = to_bitField0;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((EventRecord) other);
            }

            /**
             * Skips the shared empty instance; otherwise copies each field set in other, replacing
             * the builder's value.
             */
            public Builder mergeFrom(EventRecord other) {
                if (other == getDefaultInstance()) {
                    return this;
                }
                if (other.hasType()) {
                    bitField0 |= 0x00000001;
                    type = other.type;
                }
                if (other.hasData()) {
                    bitField0 |= 0x00000002;
                    data = other.data;
                }

                return this;
            }

            /**
             * Mirrors the built message's check, using this builder's own bit for type.
             */
            public final boolean isInitialized() {
                if (!hasType()) {

                    return false;
                }

                return true;
            }


            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                EventRecord parsedMessage = null;
                try {
                    // Does not enforce the required type; parsing succeeds without it and only
                    // build reports the gap.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the fields read before the error so they are merged into this
                    // builder before rethrowing.
                    parsedMessage = (EventRecord) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0;


            private Object type = "";

            /**
             * Reads the builder's own bit 0x1, which is set only by mergeFrom and cleared by
             * clear.
             */
            public boolean hasType() {
                return ((bitField0 & 0x00000001) == 0x00000001);
            }

            private Object data = "";

            private void setDefaults() {
            }
        }


        public static Parser<EventRecord> PARSER =
                new AbstractParser<EventRecord>() {
                    public EventRecord parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new EventRecord(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<EventRecord> getParserForType() {
            return PARSER;
        }

        private EventRecord(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults are set first, so any field missing from the input reads as "".
            initFields();
            boolean done = false;

            try {
                while (!done) {
                    int tag = input.readTag();
                    // Tag 10 fills type and tag 18 fills data; a repeated tag replaces the earlier
                    // value, and tag 0 ends the loop.
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }

                            break;
                        }
                        case 10: {

                            bitField0 |= 0x00000001;
                            type = input.readBytes();

                            break;
                        }
                        case 18: {

                            bitField0 |= 0x00000002;
                            data = input.readBytes();

                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly read record is attached so callers can still merge what was parsed.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {

                // Finalizes the instance on every path, including when it leaves as a partial
                // message.
                makeExtensionsImmutable();
            }
        }

    }

    public static final class WDismissEnterLoading extends GeneratedMessageLite
            implements
            PermissionScopeOrBuilder {
        // Use WDismissEnterLoading.newBuilder() to construct.
        private WDismissEnterLoading(GeneratedMessageLite.Builder builder) {
            // As with the other messages, the field and presence bit are assigned right after this
            // returns.
            super(builder);

        }

        private WDismissEnterLoading(boolean noInit) {
        }

        private static final WDismissEnterLoading defaultInstance;

        public static WDismissEnterLoading getDefaultInstance() {
            return defaultInstance;
        }

        public WDismissEnterLoading getDefaultInstanceRef() {
            return defaultInstance;
        }

        /**
         * Two values with wire numbers 0 and 1; the first constructor argument is not stored, only
         * the second becomes the number.
         */
        public enum DismissReason
                implements Internal.EnumLite {
            SUCCESS(0, 0),
            FAILURE(1, 1),
            ;

            public static final int SUCCESS_VALUE = 0;
            public static final int FAILURE_VALUE = 1;


            /**
             * This number is what writeTo puts on the wire, not the ordinal.
             */
            public final int getNumber() {
                return value;
            }

            /**
             * Returns null for any number other than 0 or 1; the parser relies on that null to
             * detect unknown values.
             */
            public static DismissReason valueOf(int value) {
                switch (value) {
                    case 0:
                        return SUCCESS;
                    case 1:
                        return FAILURE;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<DismissReason>
            internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Maps a wire number to a constant by delegating to valueOf, so it also yields null
             * for unknown numbers.
             */
            private static Internal.EnumLiteMap<DismissReason>
                    internalValueMap =
                    new Internal.EnumLiteMap<DismissReason>() {
                        public DismissReason findValueByNumber(int number) {
                            return DismissReason.valueOf(number);
                        }
                    };

            private final int value;

            private DismissReason(int index, int value) {
                this.value = value;
            }
        }

        /**
         * Only bit 0x1 is used, marking dismissReason as present.
         */
        private int bitField0;
        private DismissReason dismissReason;

        public boolean hasDismissReason() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        /**
         * Returns SUCCESS when the field was never set, so hasDismissReason is the only way to
         * tell an absent field from an explicit SUCCESS.
         */
        public DismissReason getDismissReason() {
            return dismissReason;
        }

        /**
         * SUCCESS is the default because it carries the number 0.
         */
        private void initFields() {
            dismissReason = DismissReason.SUCCESS;
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            // The single field is required: a message without it, for example one whose only value
            // was an unknown enum number, is incomplete.
            if (!hasDismissReason()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                // Written as tag 8 and a varint; for example FAILURE encodes as the two bytes 0x08
                // 0x01.
                output.writeEnum(1, dismissReason.getNumber());
            }
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                // An enum value of 0 or 1 fits in one varint byte, so a set field always adds 1 +
                // 1 = 2 bytes.
                size += CodedOutputStream
                        .computeEnumSize(1, dismissReason.getNumber());
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses the whole stream; the library's parser throws when no valid dismissReason was
         * read.
         */
        public static WDismissEnterLoading parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        /**
         * Returns the builder type of this message, whose name differs from the Builder used by
         * the other three messages.
         */
        public static DismissEnterLoadingBuilder newBuilder() {
            return DismissEnterLoadingBuilder.create();
        }

        public DismissEnterLoadingBuilder newBuilderInstance() {
            return newBuilder();
        }

        public static DismissEnterLoadingBuilder newBuilder(
                WDismissEnterLoading prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public DismissEnterLoadingBuilder toBuilderInstance() {
            return newBuilder(this);
        }

        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceRef();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return this.newBuilderInstance();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderInstance();
        }

        static {
            defaultInstance = new WDismissEnterLoading(true);
            defaultInstance.initFields();
        }

        /**
         * Unlike the other builders, this one has a public setter, so callers can set the reason
         * directly instead of only merging.
         */
        public static final class DismissEnterLoadingBuilder extends
                GeneratedMessageLite.Builder
                implements PermissionScopeOrBuilder {
            // Construct using WDismissEnterLoading.newBuilder()
            private DismissEnterLoadingBuilder() {
                setDefaults();

            }

            private static DismissEnterLoadingBuilder create() {
                return new DismissEnterLoadingBuilder();
            }


            /**
             * Returns the reason to SUCCESS and clears its presence bit, so build would then
             * throw.
             */
            public DismissEnterLoadingBuilder clear() {
                super.clear();
                dismissReason = DismissReason.SUCCESS;
                bitField0 = (bitField0 & ~0x00000001);
                return this;
            }

            /**
             * Snapshots through an unchecked build, so it works even while the required reason is
             * unset.
             */
            public DismissEnterLoadingBuilder clone() {
                return create().mergeFrom(
                        buildPartialInternal());

            }


            public WDismissEnterLoading getDefaultInstanceForType() {
                return getDefaultInstance();
            }

            public MessageLite build() {
                return buildChecked();
            }


            /**
             * Throws through newUninitializedMessageException unless a reason has been set.
             */
            public WDismissEnterLoading buildChecked() {
                WDismissEnterLoading result = buildPartialInternal();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public MessageLite buildPartial() {
                return buildPartialInternal();
            }

            /**
             * Copies the value even when unset; it is then SUCCESS, matching what the message's
             * getter returns for an absent field.
             */
            public WDismissEnterLoading buildPartialInternal() {
                WDismissEnterLoading result = new WDismissEnterLoading(this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                result.dismissReason = dismissReason;
                result.bitField0 = to_bitField0;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((WDismissEnterLoading) other);
            }

            public DismissEnterLoadingBuilder mergeFrom(WDismissEnterLoading other) {
                if (other == getDefaultInstance()) {
                    return this;
                }
                if (other.hasDismissReason()) {
                    // Goes through the setter, so the presence bit is set along with the value.
                    setDismissReason(other.getDismissReason());
                }

                return this;
            }

            /**
             * Checks the builder's own presence bit, the same condition the built message checks.
             */
            public final boolean isInitialized() {
                if (!isDismissReasonSet()) {

                    return false;
                }

                return true;
            }


            public DismissEnterLoadingBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                WDismissEnterLoading parsedMessage = null;
                try {
                    // Parsing does not require the reason, so an input without one still merges
                    // and fails only at build.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Keeps the partly parsed message so its fields are merged before the
                    // exception propagates.
                    parsedMessage = (WDismissEnterLoading) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0;


            /**
             * Starts at SUCCESS with no presence bit, matching the default instance.
             */
            private DismissReason dismissReason = DismissReason.SUCCESS;

            public boolean isDismissReasonSet() {
                return ((bitField0 & 0x00000001) == 0x00000001);
            }


            public DismissEnterLoadingBuilder setDismissReason(DismissReason
                                                                       value) {
                // Rejects null up front, so dismissReason never holds null and writeTo can call
                // getNumber on it.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000001;
                dismissReason = value;

                return this;
            }

            private void setDefaults() {
            }
        }


        public static Parser<WDismissEnterLoading> PARSER =
                new AbstractParser<WDismissEnterLoading>() {
                    public WDismissEnterLoading parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new WDismissEnterLoading(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<WDismissEnterLoading> getParserForType() {
            return PARSER;
        }

        private WDismissEnterLoading(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Sets SUCCESS first, so a stream without field 1 still yields a non-null value with
            // the presence bit clear.
            initFields();
            boolean done = false;

            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }

                            break;
                        }
                        // Tag 8 is field 1 with wire type 0 ((1 << 3) | 0), a varint.
                        case 8: {

                            // readEnum returns the raw number, so values other than 0 and 1 reach
                            // the code here and must be checked.
                            int rawValue = input.readEnum();
                            DismissReason value = DismissReason
                                    .valueOf(rawValue);
                            // unknown enum numbers are skipped
                            if (value != null) {
                                // The bit is set only for a known value; an unknown number leaves
                                // any earlier valid value and its bit as they were.
                                bitField0 |= 0x00000001;
                                dismissReason = value;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly read message is attached so a builder can merge what was read before
                // the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {

                // Runs on both success and failure, finalizing the instance before it is returned
                // or attached to an exception.
                makeExtensionsImmutable();
            }
        }

    }
}
